/*
 * Wraps one claim; a missing key yields an all-default ApiClaim.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiClaimOne(
    val claim: ApiClaim = ApiClaim()
)
