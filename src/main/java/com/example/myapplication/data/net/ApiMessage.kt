/*
 * Serializable message pairing a required role with optional text, images and screen flag.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiMessage(
    val role: String,
    val text: String = "",
    val images: List<ApiImage> = emptyList(),
    val screen: Boolean? = null
)
