package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Идентификатор и имя приложения. */
@Serializable
data class ApkStart(
    val id: String,
    val appName: String = "",
)
