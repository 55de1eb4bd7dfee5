/*
 * Serializable holder for one url string, which may be omitted when decoding.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiUrl(
    val url: String = ""
)
