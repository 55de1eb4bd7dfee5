/*
 * Holds one decoded story: title, summary and url must be present, while the other fields fall
 * back to their defaults.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * The field name when needs backticks because it is a Kotlin keyword.
 */
@Serializable
data class ApiStory(
    val title: String,
    val summary: String,
    val source: String = "",
    val url: String,
    val `when`: String = "",
    val image: String? = null
)
