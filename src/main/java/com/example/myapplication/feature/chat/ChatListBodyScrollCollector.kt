/*
 * Passes true for adjust each time the list-end flag arrives as false. True values are ignored, so
 * this collector never turns following off.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class ChatListBodyScrollCollector(
    private val followDelegate: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            setChatListBodyFollow(followDelegate, adjust = true)
        }
    }
}
