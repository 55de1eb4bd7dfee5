/*
 * Serializable subscription record; absent keys decode to empty strings and a zero since.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiSubscription(
    val item: String = "",
    val status: String = "",
    val since: Long = 0L
)
