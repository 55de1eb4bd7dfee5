/*
 * Serializable sync index whose fields all have defaults, so keys absent from the input decode as
 * empty, zero or false.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiSyncIndex(
    val on: Boolean = false,
    val memory: List<String> = emptyList(),
    val memoryUpdated: Long = 0L,
    val chats: List<ApiChatMeta> = emptyList(),
)
