/*
 * Serializable list of tasks; a missing tasks field decodes to an empty list.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTasks(
    val tasks: List<ApiTask> = emptyList()
)
