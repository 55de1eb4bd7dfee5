package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Wire shape of a shared-gem payload. */
@Serializable
data class ApiShareGem(
    val name: String,
    val tagline: String,
    val instructions: String,
    val category: String,
    val color: Long,
    val voice: String,
    val by: String,
)
