/*
 * Groups user, revenue, best-seller, payer, recent-receipt, AI and crash statistics into one
 * serializable snapshot.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills absent JSON fields with empty or zero values.
 */
@Serializable data class ApiStats(
    val users: ApiStatsUsers = ApiStatsUsers(),
    val revenue: ApiStatsRevenue = ApiStatsRevenue(),

    val bestSellers: List<ApiStatsSeller> = emptyList(),

    val payers: Int = 0,
    val recent: List<ApiPaymentReceipt> = emptyList(),

    val ai: ApiStatsAi = ApiStatsAi(),
    val crashes: ApiStatsCrashes = ApiStatsCrashes()
)
