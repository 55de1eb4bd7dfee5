package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** AI-расходы за день бэка. */
@Serializable
data class ApiStatsAi(
    val day: String = "",
    val usd: Double = 0.0,
    val freeUsd: Double = 0.0,
    val calls: Int = 0,
    val limit: Double = 0.0,
    val freeLimit: Double = 0.0,
    val freePaused: Boolean = false,
)
