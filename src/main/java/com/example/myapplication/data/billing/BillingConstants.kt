/*
 * Maps subscription product IDs to plan IDs, and plan IDs to monthly credit allowances; a non-null
 * result of planIdForProduct can be passed to creditsForPlan.
 */
package com.example.myapplication.data.billing

/**
 * Plan and product IDs used for billing.
 */
object BillingConstants {
    /**
     * Kept upper-case because creditsForPlan uppercases its input before comparing.
     */
    const val PLAN_FREE = "FREE"
    const val PLAN_PLUS = "PLUS"
    const val PLAN_PRO = "PRO"
    const val PLAN_ULTRA = "ULTRA"

    const val SUB_PLUS_MONTHLY = "zolai_sub_plus_monthly"
    const val SUB_PRO_MONTHLY = "zolai_sub_pro_monthly"
    const val SUB_ULTRA_MONTHLY = "zolai_sub_ultra_monthly"
    const val INAPP_CREDITS_PACK_100 = "zolai_credits_100"

    /** All subscription product IDs. */
    val SUBSCRIPTION_PRODUCT_IDS = listOf(
        SUB_PLUS_MONTHLY,
        SUB_PRO_MONTHLY,
        SUB_ULTRA_MONTHLY
    )

    /** All in-app product IDs. */
    val INAPP_PRODUCT_IDS = listOf(INAPP_CREDITS_PACK_100)

    /** Monthly credit allowance per plan. */
    const val PLUS_CREDITS_MONTHLY = 500
    const val PRO_CREDITS_MONTHLY = 1000
    const val ULTRA_CREDITS_MONTHLY = 2500
    const val FREE_CREDITS_DEFAULT = 0

    /**
     * Any unlisted ID, including the in-app credits pack, yields null.
     */
    fun planIdForProduct(productId: String): String? = when (productId) {
        SUB_PLUS_MONTHLY -> PLAN_PLUS
        SUB_PRO_MONTHLY -> PLAN_PRO
        SUB_ULTRA_MONTHLY -> PLAN_ULTRA
        else -> null
    }

    /**
     * Matching ignores case, so "pro" yields 1000; FREE and unknown IDs fall back to 0.
     */
    fun creditsForPlan(planId: String): Int = when (planId.uppercase()) {
        PLAN_PLUS -> PLUS_CREDITS_MONTHLY
        PLAN_PRO -> PRO_CREDITS_MONTHLY
        PLAN_ULTRA -> ULTRA_CREDITS_MONTHLY
        else -> FREE_CREDITS_DEFAULT
    }
}
