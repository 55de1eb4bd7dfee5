/*
 * Serializable count plus string-keyed doubles; omitted fields decode as zero or an empty map.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStatsSum(
    val count: Int = 0,
    val amount: Map<String, Double> = emptyMap(),
)
