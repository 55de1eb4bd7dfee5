/*
 * Serializable request body that pairs a list of URL strings with one query string.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiSourcesRequest(
    val urls: List<String>,
    val query: String,
)
