/*
 * Serializable team record that carries its members, a count, and an optional role and code.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when the JSON leaves a field out.
 */
@Serializable
data class ApiTeam(
    val id: String = "",
    val name: String = "",
    val kind: String = "team",
    val instructions: String = "",
    val role: String? = null,
    val members: List<ApiMember> = emptyList(),
    val count: Int = 0,
    val code: String? = null,
)
