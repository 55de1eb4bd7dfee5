/*
 * Serializable wrapper for a plugin list, which decodes to empty when absent.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiPlugins(
    val plugins: List<ApiPlugin> = emptyList()
)
