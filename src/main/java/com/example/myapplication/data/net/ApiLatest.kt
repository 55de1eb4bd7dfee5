/*
 * Holds serializable latest-release details; every field has a default, so missing JSON keys
 * decode as empty strings or zero.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiLatest(
    val versionName: String = "",
    val versionCode: Int = 0,
    val url: String = "",
    val notes: String = "",
    val minVersionCode: Int = 0
)
