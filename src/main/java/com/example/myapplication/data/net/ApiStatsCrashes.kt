/*
 * Holds crash counts for today and the week plus top crashes; missing JSON fields decode as zero
 * or an empty list.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStatsCrashes(
    val today: Int = 0,
    val week: Int = 0,
    val top: List<ApiStatsCrash> = emptyList(),
)
