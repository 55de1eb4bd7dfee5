/*
 * Holds one provider's readiness, connection, account and plugin list; every field has a default,
 * so absent keys decode as empty or false.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiProvider(
    val id: String = "",
    val ready: Boolean = false,
    val connected: Boolean = false,
    val account: String = "",
    val plugins: List<String> = emptyList(),
)
