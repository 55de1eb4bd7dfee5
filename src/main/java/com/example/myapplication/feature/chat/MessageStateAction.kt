/*
 * Pairs a message with a state holder as a no-argument action, forwarding both to one of two
 * functions each time it is invoked.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.db.Message

// Handler working on a message and a state; kind selects which one runs.
class MessageStateAction(message: Message, state: MutableState<*>, kind: Int) : () -> Any? {
    val kind: Int = kind
    val message: Message = message
    val state: MutableState<*> = state

    override fun invoke(): Any? {
        // Kind 0 is the only value that selects firstMessageStateAction.
        return when (kind) {
            0 -> firstMessageStateAction(message, state)
            else -> secondMessageStateAction(message, state)
        }
    }
}
