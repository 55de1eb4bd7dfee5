/*
 * Referral settings, reward figures and friend counts held as one immutable value for
 * kotlinx.serialization.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that omits any key still decodes, leaving it false,
 * zero or empty.
 */
@Serializable
data class ApiReferral(
    val enabled: Boolean = false,
    val code: String = "",
    val link: String = "",
    val percent: Int = 0,
    val plans: List<String> = emptyList(),
    val reward: Int = 0,
    val joinBonus: Int = 0,
    val friends: Int = 0,
    val joinedWith: String = "",
    val discount: Int = 0,
    val canJoin: Boolean = false
)
