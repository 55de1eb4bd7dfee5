/*
 * Serializable request body for a task; messages, language, user name and local time default to
 * empty.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiAgentRequest(
    val task: String,
    val messages: List<ApiMessage> = emptyList(),
    val language: String = "",
    val userName: String = "",
    val localTime: String = "",
)
