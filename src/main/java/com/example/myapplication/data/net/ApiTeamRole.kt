/*
 * Serializable pair of email and role strings, both required when decoding.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiTeamRole(val email: String, val role: String)
