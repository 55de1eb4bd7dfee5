/*
 * Serializable holder for four integer counts, each decoding to zero when the field is absent.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStatsUsers(
    val total: Int = 0,
    val today: Int = 0,
    val week: Int = 0,
    val month: Int = 0,
)
