/*
 * Serializable title and URL pair; decoding fails unless both fields are present.
 */
package com.example.myapplication.data.db

import kotlinx.serialization.Serializable

@Serializable
data class Source(
    val title: String,
    val url: String
)
