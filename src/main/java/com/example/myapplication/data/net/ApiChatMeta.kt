/*
 * Holds one chat's metadata for kotlinx.serialization; only id is required when decoding.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiChatMeta(
    val id: String,
    val title: String = "",
    val updated: Long = 0L,
    val deleted: Boolean = false
)
