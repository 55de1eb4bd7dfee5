/*
 * Holds revenue sums for today, week, month and quarter; any period missing from the JSON decodes
 * as a default-constructed ApiStatsSum.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStatsRevenue(
    val today: ApiStatsSum = ApiStatsSum(),
    val week: ApiStatsSum = ApiStatsSum(),
    val month: ApiStatsSum = ApiStatsSum(),
    val quarter: ApiStatsSum = ApiStatsSum(),
)
