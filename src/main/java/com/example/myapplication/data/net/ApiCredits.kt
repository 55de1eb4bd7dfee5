/*
 * Models the credits account as one kotlinx.serialization data class that nests plan, pack, cost,
 * payment, promo, referral and ad types. Because every property has a default, ApiCredits() alone
 * is a valid empty account. A decoded network payload gets offline false unless it sends true,
 * which sets live data apart from the built-in fallback in the companion.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Credits account payload. Every field is optional and falls back to its
 * default when missing. Prices are plain USD (no currency fields).
 */
@Serializable
data class ApiCredits(
    val enabled: Boolean = false,
    val unlimited: Boolean = false,
    /** Current credits plan key, e.g. "free" | "fast" | "pro" | "ultra". */
    val plan: String = "free",
    /** Expiry of [plan], or null when none. */
    val planUntil: Long? = null,
    val balance: Int = 0,
    val extra: Int = 0,
    val left: Int = 0,
    val used: Int = 0,
    val history: List<ApiCreditEvent> = emptyList(),
    val payments: List<ApiPaymentReceipt> = emptyList(),
    val subscription: ApiSubscription? = null,
    val plans: List<ApiPlan> = emptyList(),
    val packs: List<ApiPack> = emptyList(),
    val costs: ApiCosts = ApiCosts(),
    val payment: ApiPayment = ApiPayment(),
    val promo: ApiPromo? = null,
    val referral: ApiReferral? = null,
    val ads: ApiAds = ApiAds(),
    val videoCredits: Map<String, Int> = emptyMap(),
    val musicCredits: Map<String, Int> = emptyMap(),
    val offline: Boolean = false,
) {
    /**
     * The fallback keeps every account field at its constructor default, so it reads as plan
     * "free" with zero balance, extra, left and used. Its plan keys "free", "fast", "pro" and
     * "ultra" are the same strings the plan field can hold, and its promo pairs 50 with a label
     * reading 50% off.
     */
    companion object {
        /** Built-in plan and pack catalog with a neutral account, marked [offline]. */
        val default = ApiCredits(
            plans = listOf(
                ApiPlan("free", "Free", 0.0, 100, 0, listOf("fast")),
                ApiPlan("fast", "Fast", 5.0, 2000, 30, listOf("fast", "thinking")),
                ApiPlan("pro", "Pro", 15.0, 7000, 30, listOf("fast", "thinking", "pro", "gpt")),
                ApiPlan("ultra", "Ultra", 25.0, 15000, 30, listOf("fast", "thinking", "pro", "gpt")),
            ),
            packs = listOf(ApiPack("topup", "Top-up", 3.0, 1000)),
            promo = ApiPromo(50, "Launch offer · 50% off"),
            offline = true,
        )
    }
}
