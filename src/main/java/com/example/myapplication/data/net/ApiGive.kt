/*
 * Serializable record that pairs an email with a whole-number credit count.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiGive(
    val email: String,
    val credits: Int
)
