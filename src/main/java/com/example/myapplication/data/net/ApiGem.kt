/*
 * Serializable pair of a name and its instructions, both required when decoding.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiGem(
    val name: String,
    val instructions: String
)
