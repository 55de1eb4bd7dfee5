/*
 * Claim record carried in network API payloads.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent.
 */
@Serializable
data class ApiClaim(
    val id: String = "",
    val wallet: String = "",
    val name: String = "",
    val amount: Double = 0.0,
    val currency: String = "",
    val status: String = "",
    val at: Long = 0,
    val email: String = "",
    val ref: String = ""
)
