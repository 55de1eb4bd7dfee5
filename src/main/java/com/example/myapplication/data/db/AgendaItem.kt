package com.example.myapplication.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row in the agenda list: an event or a task. Items without a time (time = 0) are
 * listed after the timed ones.
 */
@Entity(tableName = "agenda")
data class AgendaItem(
    @PrimaryKey val id: String,
    val kind: AgendaKind,
    val title: String,
    /** Start time in epoch millis; 0 = anytime (an untimed item). */
    val time: Long = 0,
    /** End time in epoch millis; 0 = no end time set. */
    val endTime: Long = 0,
    val location: String = "",
    val notes: String = "",
    val done: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
)
