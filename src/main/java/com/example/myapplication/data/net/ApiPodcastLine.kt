/*
 * Serializable line of two string fields, each defaulted when missing from input.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiPodcastLine(
    val s: String = "A",
    val t: String = ""
)
