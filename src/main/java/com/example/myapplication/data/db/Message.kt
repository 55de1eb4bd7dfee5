package com.example.myapplication.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One turn in a chat. */
@Entity(tableName = "messages")
data class Message(
    @PrimaryKey val id: String,
    val chatId: String,
    val role: Role,
    val text: String = "",
    val thoughts: String = "",
    val sources: List<Source> = emptyList(),
    val actions: List<ToolAction> = emptyList(),
    val images: List<String> = emptyList(),
    val fromLive: Boolean = false,
    val status: MessageStatus = MessageStatus.DONE,
    val feedback: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val model: String = "",                    // which model answered ("" = n/a)
    val aspect: String = "",                   // which aspect answered ("" = n/a)
)
