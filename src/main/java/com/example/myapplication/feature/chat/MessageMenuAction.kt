/*
 * Binds the message callbacks, one message and a state holder into a no-argument menu action. Each
 * invocation forwards those same three values to one of eight functions chosen by a kind that is
 * fixed at construction.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.db.Message

// Message menu entry backed by the message callbacks; kind selects which entry runs.
class MessageMenuAction(callbacks: MessageCallbacks, message: Message, state: MutableState<*>, kind: Int) : () -> Any? {
    val kind: Int = kind
    val callbacks: MessageCallbacks = callbacks
    val message: Message = message
    val state: MutableState<*> = state

    override fun invoke(): Any? {
        // Kinds 0 to 6 map one-to-one, so kind 3 runs fourthMessageMenuAction; any other value,
        // whether 7, above 7 or negative, runs eighthMessageMenuAction.
        return when (kind) {
            0 -> firstMessageMenuAction(callbacks, message, state)
            1 -> secondMessageMenuAction(callbacks, message, state)
            2 -> thirdMessageMenuAction(callbacks, message, state)
            3 -> fourthMessageMenuAction(callbacks, message, state)
            4 -> fifthMessageMenuAction(callbacks, message, state)
            5 -> sixthMessageMenuAction(callbacks, message, state)
            6 -> seventhMessageMenuAction(callbacks, message, state)
            else -> eighthMessageMenuAction(callbacks, message, state)
        }
    }
}
