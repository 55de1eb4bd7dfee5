package com.example.myapplication.data.db

/** One message-body search hit. */
data class MessageHit(
    val messageId: String,
    val chatId: String,
    val title: String,
    val text: String,
    val time: Long,
)
