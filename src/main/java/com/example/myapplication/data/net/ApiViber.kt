/*
 * Serializable readiness flag and URI; absent fields decode as false and empty.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiViber(
    val ready: Boolean = false,
    val uri: String = "",
)
