/*
 * Holds a usage summary decoded with kotlinx.serialization; every property has a default, so
 * fields missing from the input decode as zero or empty lists.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiUsage(
    val requests: Int = 0,
    val errors: Int = 0,
    val features: List<ApiFeatureUse> = emptyList(),
    val recentErrors: List<ApiRecentError> = emptyList(),
    val activeLastHour: Int = 0,
    val busiest: List<ApiBusy> = emptyList(),
    val abuse: List<ApiBusy> = emptyList(),
    val blocked: List<String> = emptyList()
)
