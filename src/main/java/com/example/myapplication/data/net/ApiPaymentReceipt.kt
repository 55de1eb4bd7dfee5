package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Reçu de paiement. */
@Serializable
data class ApiPaymentReceipt(
    val at: Long = 0,
    val item: String = "",
    val name: String = "",
    val amount: Double = 0.0,
    val currency: String = "USD",
    val via: String = "",
    val ref: String = "",
    val credits: Int = 0,
)
