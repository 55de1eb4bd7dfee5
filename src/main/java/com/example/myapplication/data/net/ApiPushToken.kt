package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Push-токен устройства. */
@Serializable
data class ApiPushToken(
    val token: String,
    val platform: String = "android",
)
