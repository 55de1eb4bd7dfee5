package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * 云端持久化的 MCP server。
 *
 * 只用 [hasToken] 表达"是否配过 token"；[tools] 是该 server 的工具清单。
 */
@Serializable
data class ApiMcpServer(
    val id: String = "",
    val name: String = "",
    val url: String = "",
    val on: Boolean = true,
    val hasToken: Boolean = false,
    val tools: List<ApiMcpTool> = emptyList(),
)
