/*
 * Serializable ad settings; any missing JSON key decodes to disabled, empty or zero defaults.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiAds(
    val enabled: Boolean = false,
    val banner: String = "",
    val rewarded: String = "",
    val reward: Int = 0,
    val leftToday: Int = 0,
    val user: String = ""
)
