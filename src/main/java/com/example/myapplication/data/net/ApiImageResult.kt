/*
 * Serializable image result in which only url is required and every other field defaults to an
 * empty string.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiImageResult(
    val url: String,
    val thumb: String = "",
    val title: String = "",
    val page: String = "",
    val site: String = ""
)
