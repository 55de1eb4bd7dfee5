/*
 * Serializable record where only email is required; missing plan, credits and note take their
 * defaults.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiGrant(
    val email: String,
    val plan: String? = null,
    val credits: Int = 0,
    val note: String = ""
)
