/*
 * Pairs one product id with its purchase token, and neither field has a default.
 */
package com.example.myapplication.data.billing

data class VerifyPurchaseRequest(
    val productId: String,
    val purchaseToken: String
)
