/*
 * Serializable error payload whose two string fields fall back to empty when missing from input.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val error: String = "",
    val message: String = "",
)
