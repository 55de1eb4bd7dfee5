/*
 * Serializable list of task runs; a missing results field decodes to an empty list.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTaskRuns(
    val results: List<ApiTaskRun> = emptyList()
)
