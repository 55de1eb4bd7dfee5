package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * One crash report. Defaults so a minimal payload still deserializes.
 */
@Serializable
data class ApiCrash(
    val at: Long = 0L,
    val version: String = "",
    val versionCode: Int = 0,
    val device: String = "",
    val android: String = "",
    val thread: String = "",
    val stack: String = "",
)
