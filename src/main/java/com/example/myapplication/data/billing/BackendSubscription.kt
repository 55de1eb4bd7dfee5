/*
 * Subscription record whose defaults describe an active free plan with no period end.
 */
package com.example.myapplication.data.billing

data class BackendSubscription(
    val plan_id: String = BillingConstants.PLAN_FREE,
    val status: String = "ACTIVE",
    val current_period_end: String? = null
)
