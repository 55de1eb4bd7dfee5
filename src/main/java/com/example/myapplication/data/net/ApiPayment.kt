/*
 * Payment settings decoded with kotlinx.serialization.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to these defaults, so decoding an empty object gives USD with tng and
 * paypal true.
 */
@Serializable
data class ApiPayment(
    val whatsapp: String = "",
    val tng: Boolean = true,
    val paypal: Boolean = true,
    val paypalLink: String = "",
    val currency: String = "USD",
    val note: String = "",
    val auto: Boolean = false,
    val subscribe: Boolean = false,
    val local: List<ApiWallet> = emptyList(),
    val mmkRate: Double = 0.0,
)
