package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Plugin entry. Only id and name are required; every other field is
 * optional and falls back to its default when absent.
 */
@Serializable
data class ApiPlugin(
    val id: String,
    val name: String,
    val blurb: String = "",
    val kind: String = "app",
    val category: String = "",
    val color: String = "#444444",
    val mark: String = "",
    val popular: Boolean = false,
    val isNew: Boolean = false,
    val ready: Boolean = true,
    val logo: String? = null,
)
