/*
 * Serializable data class describing a scheduled task with its latest run result (ApiTaskResult,
 * in its own file); every property has a default, so kotlinx decoding accepts objects missing any
 * key.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

// ──────────────────────────── Scheduled tasks ────────────────────────────
/**
 * The nested last result, `when` and hourly all default to null.
 */
@Serializable data class ApiTask(
    val id: String = "", val title: String = "", val prompt: String = "",
    val time: String = "07:00", val days: List<Int> = listOf(), val tz: String = "UTC",
    val on: Boolean = true, val created: Long = 0, val last: ApiTaskResult? = null,
    val `when`: String? = null, val hourly: Boolean? = null,
)
