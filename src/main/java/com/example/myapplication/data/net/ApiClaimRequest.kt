/*
 * Serializable request body pairing a wallet with an item and a ref.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable data class ApiClaimRequest(
    val wallet: String,
    val item: String,
    val ref: String,
)
