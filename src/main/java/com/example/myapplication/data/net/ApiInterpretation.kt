/*
 * Holds a serializable record of three strings, each with a default.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a field is missing.
 */
@Serializable
data class ApiInterpretation(
    val heard: String = "",
    val from: String = "a",
    val text: String = "",
)
