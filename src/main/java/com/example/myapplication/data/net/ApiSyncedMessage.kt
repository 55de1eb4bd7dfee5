/*
 * Serializable message record with role, text, and an optional `at` value that defaults to null
 * when absent.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiSyncedMessage(
    val role: String,
    val text: String,
    val at: Long? = null
)
