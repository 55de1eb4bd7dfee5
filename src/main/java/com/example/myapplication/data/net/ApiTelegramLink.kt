/*
 * Serializable Telegram link carrying a code, bot and URL, each defaulted when absent from input.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTelegramLink(val code: String = "", val bot: String = "", val url: String = "")
