package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Краш: сигнатура, версия и число повторов. */
@Serializable
data class ApiStatsCrash(
    val signature: String = "",
    val version: String = "",
    val count: Int = 0,
)
