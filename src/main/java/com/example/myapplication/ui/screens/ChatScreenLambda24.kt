/*
 * Wraps a list state in a no-argument callback. It reads the state through the chat screen handler
 * for classId 0 and through the premium chat handler otherwise.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.lazy.LazyListState

/** Replays a captured list state onto one of two list state lambdas, chosen by [classId]. */
class ChatScreenLambda24(
    private val arg0: LazyListState,
    private val classId: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (classId) {
        0 -> chatScreenListStateValue(arg0)
        else -> premiumChatListStateValue(arg0)
    }
}
