/*
 * Wraps one ApiTeam under the team key; a missing key decodes to ApiTeam().
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiTeamOne(val team: ApiTeam = ApiTeam())
