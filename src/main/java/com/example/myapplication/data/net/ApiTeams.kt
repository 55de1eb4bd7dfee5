/*
 * Serializable wrapper for a list of teams; a missing list decodes as empty.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTeams(val teams: List<ApiTeam> = emptyList())
