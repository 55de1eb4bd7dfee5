/*
 * Calls warmUp on the chat view model right away and then every four minutes, stopping only when
 * its coroutine is cancelled.
 */
package com.example.myapplication.nav

import com.example.myapplication.feature.chat.ChatViewModel
import kotlinx.coroutines.delay

internal suspend fun chatWarmUp(chat: ChatViewModel) {
    while (true) {
        chat.warmUp()
        delay(4 * 60_000L)
    }
}
