/*
 * Serializable body with a required name and url; token may be omitted and then defaults to null.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiMcpAdd(
    val name: String,
    val url: String,
    val token: String? = null
)
