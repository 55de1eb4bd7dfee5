/*
 * Serializable url, name and sizeMb record; missing fields decode to empty or zero.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiOfflineModel(
    val url: String = "",
    val name: String = "",
    val sizeMb: Int = 0
)
