package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** 单个服务器容器。 */
@Serializable
data class ApiMcpOne(
    val server: ApiMcpServer = ApiMcpServer()
)
