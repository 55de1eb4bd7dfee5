package com.example.myapplication.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A project: a named folder of chats with its own icon, colour, instructions and memory.
 */
@Entity(tableName = "projects")
data class Project(
    @PrimaryKey val id: String,
    val name: String,
    /** Icon key from ProjectIcons. */
    val icon: String = "folder",
    /** Packed ARGB colour of the icon tile. */
    val color: Long = 0xFFA8C7FAL,
    /** Instructions added to every chat of the project. */
    val instructions: String = "",
    /** What the assistant remembers across the project's chats. */
    val memory: String = "",
    val folderId: Long = 0,
    val updatedAt: Long = System.currentTimeMillis(),
)
