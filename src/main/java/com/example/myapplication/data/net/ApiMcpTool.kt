/*
 * Serializable name and description of one tool, listed in ApiMcpServer.tools.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let decoding succeed when a field is absent.
 */
@Serializable
data class ApiMcpTool(
    val name: String = "",
    val description: String = "",
)
