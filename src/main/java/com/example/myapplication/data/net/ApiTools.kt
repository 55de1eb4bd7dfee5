/*
 * Serializable boolean flags, one per tool category.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Calendar, tasks and websites must be present when decoding; any other flag that is missing
 * defaults to true.
 */
@Serializable
data class ApiTools(
    val calendar: Boolean,
    val tasks: Boolean,
    val websites: Boolean,
    val phone: Boolean = true,
    val messages: Boolean = true,
    val email: Boolean = true,
    val maps: Boolean = true,
    val alarms: Boolean = true,
    val media: Boolean = true
)
