/*
 * Describes one store gem record with kotlinx.serialization, so the network layer can decode and
 * encode it.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from incoming data decode to those defaults
 * instead of failing.
 */
@Serializable
data class ApiStoreGem(
    val id: String = "", val name: String = "", val tagline: String = "",
    val instructions: String = "", val category: String = "Other",
    val color: Long = 0xFFA8C7FAL, val voice: String = "Aoede",
    val by: String = "", val uses: Int = 0, val likes: Int = 0,
    val created: Long = 0, val mine: Boolean = false,
)
