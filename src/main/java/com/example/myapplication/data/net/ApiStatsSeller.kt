/*
 * Serializable record pairing a name with a count; both default, so either may be absent when
 * decoding.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStatsSeller(
    val name: String = "",
    val count: Int = 0,
)
