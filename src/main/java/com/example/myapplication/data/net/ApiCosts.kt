package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Costs per request type; missing fields fall back to the defaults below. */
@Serializable
data class ApiCosts(
    val free: Int = 1,
    val fast: Int = 3,
    val thinking: Int = 8,
    val pro: Int = 15,
    val gpt: Int = 20,
    val live: Int = 2,
    val image: Int = 10,
    val voice: Int = 2,
    val app: Int = 30,
)
