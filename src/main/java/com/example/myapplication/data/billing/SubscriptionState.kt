/*
 * Immutable snapshot of billing and credit status, whose defaults describe an unverified FREE
 * plan, no billing connection and no loaded plans.
 */
package com.example.myapplication.data.billing

data class SubscriptionState(
    val currentPlanId: String = "FREE",
    val isVerifiedActive: Boolean = false,
    val creditsRemaining: Int = 0,
    val monthlyUsageCredits: Int = 28,
    val isBillingConnected: Boolean = false,
    val isLoading: Boolean = false,
    val message: String? = null,
    val error: String? = null,
    val availablePlans: List<PlanOffer> = emptyList()
)
