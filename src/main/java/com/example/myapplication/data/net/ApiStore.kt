/*
 * Holds a decoded store response of gem entries and category names.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Missing fields decode as empty lists through the defaults.
 */
@Serializable
data class ApiStore(
    val gems: List<ApiStoreGem> = emptyList(),
    val categories: List<String> = emptyList()
)
