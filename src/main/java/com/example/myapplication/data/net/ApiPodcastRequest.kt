/*
 * Serializable podcast request: source is required, while language and minutes (four) have
 * defaults.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiPodcastRequest(
    val source: String,
    val language: String = "",
    val minutes: Int = 4
)
