/*
 * Packages a Context, a message and a state holder into a no-argument action that dispatches on
 * kind to one of five context-aware message functions.
 */
package com.example.myapplication.feature.chat

import android.content.Context

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.db.Message

// Message action that needs a Context; kind selects which action runs.
class MessageContextAction(context: Context, message: Message, state: MutableState<*>, kind: Int) : () -> Any? {
    val kind: Int = kind
    /**
     * The Context stays referenced for as long as this action object is kept.
     */
    val context: Context = context
    val message: Message = message
    val state: MutableState<*> = state

    override fun invoke(): Any? {
        // Kinds 0 to 3 each map to their own function. Every value outside that range, for
        // instance 4, 9 or -1, runs fifthContextMessageAction.
        return when (kind) {
            0 -> firstContextMessageAction(context, message, state)
            1 -> secondContextMessageAction(context, message, state)
            2 -> thirdContextMessageAction(context, message, state)
            3 -> fourthContextMessageAction(context, message, state)
            else -> fifthContextMessageAction(context, message, state)
        }
    }
}
