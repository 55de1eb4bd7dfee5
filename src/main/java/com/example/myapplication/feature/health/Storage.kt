package com.example.myapplication.feature.health

/**
 * Storage usage split into [chats], [pictures], [files], [cache] and [free].
 */
data class Storage(
    val chats: Long = 0,
    val pictures: Long = 0,
    val files: Long = 0,
    val cache: Long = 0,
    val free: Long = 0,
)
