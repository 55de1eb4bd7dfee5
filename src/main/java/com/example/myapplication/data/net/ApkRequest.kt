package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Запрос с текстом и необязательным заголовком. */
@Serializable
data class ApkRequest(
    val text: String,
    val title: String? = null,
)
