/*
 * Serializable pair of team name and kind; decoding requires both fields.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiNewTeam(
    val name: String,
    val kind: String
)
