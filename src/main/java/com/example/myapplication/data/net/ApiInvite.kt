package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** An invite code together with the team it belongs to. */
@Serializable
data class ApiInvite(
    val code: String = "",
    val team: ApiTeam = ApiTeam(),
)
