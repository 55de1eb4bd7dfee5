/*
 * Describes one plan as a serializable record.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Decoding fails without id or name; other missing fields take their defaults.
 */
@Serializable
data class ApiPlan(
    val id: String,
    val name: String,
    val price: Double = 0.0,
    val credits: Int = 0,
    val days: Int = 0,
    val models: List<String> = emptyList(),
)
