/*
 * Turns the message callbacks, a message and a state holder into a one-argument text handler. The
 * text arrives at call time, while the other three values are fixed at construction.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.db.Message

// Text handler for a message; kind selects which handler receives the text.
class MessageTextAction(callbacks: MessageCallbacks, message: Message, state: MutableState<*>, kind: Int) : (Any?) -> Any? {
    val kind: Int = kind
    val callbacks: MessageCallbacks = callbacks
    val message: Message = message
    val state: MutableState<*> = state

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // p1 is cast to String for every kind, so a null or non-String argument throws before
            // any handler runs. Kinds other than 0 and 1 go to the third handler.
            0 -> firstMessageTextAction(callbacks, message, state, p1 as String)
            1 -> secondMessageTextAction(callbacks, message, state, p1 as String)
            else -> thirdMessageTextAction(callbacks, message, state, p1 as String)
        }
    }
}
