/*
 * Serializable team message; every field has a default, so JSON missing a key still decodes.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTeamMessage(
    val at: Long = 0L,
    val by: String = "",
    val name: String = "",
    val text: String = "",
    val ai: Boolean = false,
    val mine: Boolean = false,
)
