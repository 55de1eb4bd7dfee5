/*
 * Turns a ChatViewModel and an integer kind into a one-argument callback, so one class can serve
 * many chat inputs. On each call the kind picks a handler and the untyped argument is cast to that
 * handler's type, so the caller must pass a value of the matching type.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message

class ChatViewModelCallback(
    val model: ChatViewModel,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // A value of the wrong type throws ClassCastException at the cast. Kinds above 13 or below
        // 0 go to onSuggestionClick and must carry a String.
        return when (kind) {
            // The List<*> cast checks only that the value is a List, not the type of its elements.
            0 -> onImagesPicked(model, value as List<*>)
            1 -> {
                val floatValue = value as Float
                ChatViewModelStartDictationCallback.onLevel(model, floatValue)
            }
            2 -> {
                val booleanValue = value as Boolean
                onWebSearchToggle(model, booleanValue)
            }
            3 -> onInputChange(model, value as String)
            4 -> onSearchQueryChange(model, value as String)
            5 -> {
                val booleanValue = value as Boolean
                onDeepThinkToggle(model, booleanValue)
            }
            6 -> {
                val booleanValue = value as Boolean
                onTemporaryChatToggle(model, booleanValue)
            }
            7 -> onSendText(model, value as String)
            8 -> onCopyMessage(model, value as Message)
            9 -> onShareMessage(model, value as Message)
            10 -> onRetryMessage(model, value as Message)
            11 -> onDeleteMessage(model, value as Message)
            12 -> onOpenLink(model, value as String)
            13 -> onSpeakMessage(model, value as Message)
            else -> onSuggestionClick(model, value as String)
        }
    }
}
