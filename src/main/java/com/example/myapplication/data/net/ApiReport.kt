/*
 * Serializable report of a message with version, device and Android details; errors defaults to an
 * empty list.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiReport(
    val message: String,
    val version: String,
    val device: String,
    val android: String,
    val errors: List<String> = emptyList(),
)
