/*
 * Every field has a default, so a response built without values reads as unverified, inactive FREE
 * with zero credits.
 */
package com.example.myapplication.data.billing

data class VerifyPurchaseResponse(
    val verified: Boolean = false,
    val active: Boolean = false,
    val plan_id: String = "FREE",
    val credits: Int = 0,
    val monthly_usage: Int = 0,
    val message: String = ""
)
