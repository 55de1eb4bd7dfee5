package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** 服务器列表容器：服务器数组 + 是否允许。 */
@Serializable
data class ApiMcpList(
    val servers: List<ApiMcpServer> = emptyList(),
    val allowed: Boolean = false
)
