/*
 * Binds the message callbacks and one message into a no-argument action that hands both to one of
 * five functions selected by kind.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message

// Message action forwarded to the message callbacks; kind selects which action runs.
class MessageCallbackAction(callbacks: MessageCallbacks, message: Message, kind: Int) : () -> Any? {
    val kind: Int = kind
    val callbacks: MessageCallbacks = callbacks
    val message: Message = message

    override fun invoke(): Any? {
        // Kinds 0 to 3 map one-to-one; any other value, such as 4 or -1, runs
        // fifthMessageCallbackAction.
        return when (kind) {
            0 -> firstMessageCallbackAction(callbacks, message)
            1 -> secondMessageCallbackAction(callbacks, message)
            2 -> thirdMessageCallbackAction(callbacks, message)
            3 -> fourthMessageCallbackAction(callbacks, message)
            else -> fifthMessageCallbackAction(callbacks, message)
        }
    }
}
