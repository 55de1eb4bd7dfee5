/*
 * Serializable wrapper that holds a single instructions string.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * The field has no default, so decoding requires it.
 */
@Serializable
data class ApiTeamEdit(
    val instructions: String,
)
