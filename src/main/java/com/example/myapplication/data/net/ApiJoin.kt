package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Holds the invite code used to join a team; the code is required. */
@Serializable
data class ApiJoin(val code: String)
