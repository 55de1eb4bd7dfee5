/*
 * Holds the context sent with API requests, including the user, time, language, agenda items, tool
 * switches and project. Every field has a default, so kotlinx.serialization accepts JSON that
 * leaves any of them out.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * The tools field defaults to ApiTools(true, true, true). Plugins, knowledge and team default to
 * null rather than an empty or false value.
 */
@Serializable
data class ApiContext(
    val userName: String = "",
    val localTime: String = "",
    val timeZone: String = "",
    val language: String = "",
    val savedInfo: List<String> = emptyList(),
    val events: List<ApiAgenda> = emptyList(),
    val tasks: List<ApiAgenda> = emptyList(),
    val tools: ApiTools = ApiTools(true, true, true),
    val makeFiles: Boolean = false,
    val project: ApiProject? = null,
    val personality: String = "Default",
    val learn: Boolean = false,
    val plugins: List<String>? = null,
    val knowledge: Boolean? = null,
    val team: String? = null,
)
