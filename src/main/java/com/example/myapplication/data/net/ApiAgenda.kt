/*
 * Serializable agenda item whose title is required, while when and done have defaults.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiAgenda(
    val title: String,
    val `when`: String = "",
    val done: Boolean = false
)
