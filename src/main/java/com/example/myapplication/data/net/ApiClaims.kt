/*
 * Serializable list of ApiClaim entries; a missing claims key decodes as empty.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable data class ApiClaims(
    val claims: List<ApiClaim> = emptyList(),
)
