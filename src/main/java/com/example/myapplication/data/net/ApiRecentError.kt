package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Запись о недавней ошибке. */
@Serializable
data class ApiRecentError(
    val at: Long = 0,
    val path: String = "",
    val status: Int = 0,
    val who: String = "",
)
