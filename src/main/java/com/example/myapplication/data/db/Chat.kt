package com.example.myapplication.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A conversation in the sidebar.
 */
@Entity(tableName = "chats")
data class Chat(
    @PrimaryKey val id: String,
    val title: String,
    /** Bound Gem, when the chat was started from a Gem. */
    val gemId: String? = null,
    val pinned: Boolean = false,
    /** True for conversations started from Live. */
    val fromLive: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val archived: Boolean = false,
    val locked: Boolean = false,
    /** Project this chat belongs to, null = none. */
    val projectId: String? = null
)
