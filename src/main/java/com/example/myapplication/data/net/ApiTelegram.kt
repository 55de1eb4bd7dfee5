/*
 * Serializable Telegram status with a ready flag and bot name, both defaulted when absent.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTelegram(val ready: Boolean = false, val bot: String = "")
