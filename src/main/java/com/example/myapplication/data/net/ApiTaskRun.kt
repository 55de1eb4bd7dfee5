/*
 * Serializable task run that adds an id and title to the result fields, and its alert stays null
 * unless the input sets it.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTaskRun(
    val id: String = "",
    val title: String = "",
    val at: Long = 0,
    val text: String = "",
    val sources: List<ApiSource> = emptyList(),
    val alert: Boolean? = null,
)
