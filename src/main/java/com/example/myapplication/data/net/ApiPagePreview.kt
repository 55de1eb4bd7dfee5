/*
 * Serializable link preview where only url is required; text fields default empty, image null.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiPagePreview(
    val url: String,
    val site: String = "",
    val title: String = "",
    val snippet: String = "",
    val image: String? = null,
    val icon: String = ""
)
