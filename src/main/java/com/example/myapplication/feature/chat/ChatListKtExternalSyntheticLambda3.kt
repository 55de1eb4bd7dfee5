/*
 * Defers a check on a LazyListState until invoked: classId 0 runs chatListIsAtEnd, any other value
 * runs chatListBodyCondition, and the result is returned as Any?.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.LazyListState

/** Boolean-producing lambda over a [LazyListState]; [classId] selects which check runs. */
class ChatListKtExternalSyntheticLambda3(lazyListState: LazyListState, i: Int) : Function0<Any?> {
    val classId: Int = i
    val state: LazyListState = lazyListState

    override fun invoke(): Any? {
        return when (this.classId) {
            0 -> chatListIsAtEnd(this.state)
            else -> chatListBodyCondition(this.state)
        }
    }
}
