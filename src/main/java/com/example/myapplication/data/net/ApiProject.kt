/*
 * Serializable project record whose name is required; instructions fall back to an empty string
 * when missing.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiProject(
    val name: String,
    val instructions: String = "",
)
