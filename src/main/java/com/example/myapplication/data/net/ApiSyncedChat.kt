/*
 * Serializable synced chat with its messages; every field has a default, so a decode still
 * succeeds when any key is absent.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiSyncedChat(
    val id: String = "",
    val title: String = "",
    val updated: Long = 0L,
    val pinned: Boolean = false,
    val messages: List<ApiSyncedMessage> = emptyList(),
)
