/*
 * Serializable APK build status, where state defaults to "building", size to zero, and message and
 * log are optional.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApkStatus(
    val state: String = "building",
    val message: String? = null,
    val log: String? = null,
    val size: Long = 0L,
)
