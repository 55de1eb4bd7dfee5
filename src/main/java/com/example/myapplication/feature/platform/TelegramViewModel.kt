/*
 * Loads a Telegram bot link once, when the view model is created. It publishes either the link or
 * an error text through two state flows.
 */
package com.example.myapplication.feature.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiTelegramLink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TelegramViewModel(
  private val `api`: AiApi,
) : ViewModel() {
  public val `link`: MutableStateFlow<ApiTelegramLink?> = MutableStateFlow(null)

  public val `message`: MutableStateFlow<String?> = MutableStateFlow(null)

  init {
    // Runs in viewModelScope, so clearing the view model cancels a request that is still in
    // flight.
    viewModelScope.launch() {
    runCatching {
      val st = api.telegram()
      // If the bot is not ready, check throws before telegramLink is called. runCatching then
      // turns that into this text on message, and link stays null.
      check(st.ready) {
        "The Telegram bot is not set up yet."
      }
      api.telegramLink()
    }.onSuccess {
      link.value = it
    }.onFailure {
      message.value = it.message
    }
    }
  }
}
