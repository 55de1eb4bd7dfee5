package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** 分段标签：名称 + 起止 + 备注。 */
@Serializable
data class ApiMusicSection(
    val name: String = "",
    val start: Int = 0,
    val end: Int = 0,
    val notes: String = ""
)
