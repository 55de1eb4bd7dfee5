package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** One credit entry: a signed delta and what it was for. */
@Serializable
data class ApiCreditEvent(
    val at: Long = 0L,
    val delta: Int = 0,
    val what: String = "",
)
