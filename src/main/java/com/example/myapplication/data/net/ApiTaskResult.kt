/*
 * Serializable task result holding a timestamp, text and sources, where every field has a default
 * for when it is missing from the input.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTaskResult(
    val at: Long = 0,
    val text: String = "",
    val sources: List<ApiSource> = emptyList(),
    val alert: Boolean? = null,
)
