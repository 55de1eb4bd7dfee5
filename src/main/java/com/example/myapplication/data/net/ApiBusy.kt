package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Busy state reported for an account: the [email] it belongs to and the [lastHour] value.
 */
@Serializable
data class ApiBusy(val email: String = "", val lastHour: Int = 0)
