package com.example.myapplication.data.billing

/** Subscription state together with the profile's credits and monthly usage. */
data class BackendSubscriptionResponse(
    val subscription: BackendSubscription = BackendSubscription(),
    val profile_credits: Int = BillingConstants.FREE_CREDITS_DEFAULT,
    val monthly_usage: Int = 0
)
