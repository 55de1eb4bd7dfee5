/*
 * Serializable request body with a required task and an optional language, defaulting to empty.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable data class ApiComputerRequest(
    val task: String,
    val language: String = "",
)
