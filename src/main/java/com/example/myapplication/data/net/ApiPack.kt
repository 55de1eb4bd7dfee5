package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

// --- Packs ---
@Serializable
data class ApiPack(
    val id: String,
    val name: String,
    val price: Double = 0.0,
    val credits: Int = 0
)
