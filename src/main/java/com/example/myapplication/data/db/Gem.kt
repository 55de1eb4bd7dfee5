package com.example.myapplication.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A custom agent persona, either premade or user-created. */
@Entity(tableName = "gems")
data class Gem(
    @PrimaryKey val id: String,
    val name: String,
    val tagline: String,
    val instructions: String,
    val voice: String = "Aoede",
    val color: Long = 0xFFA8C7FAL,
    val premade: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
)
