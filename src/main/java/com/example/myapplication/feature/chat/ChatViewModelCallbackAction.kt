/*
 * Wraps a ChatViewModel and a callback as a no-argument action. Because the primary constructor is
 * private, the kind is fixed by which public constructor the caller uses.
 */
package com.example.myapplication.feature.chat

class ChatViewModelCallbackAction private constructor(
    val kind: Int,
    val model: ChatViewModel,
    val function: () -> Unit,
) : () -> Any? {

    /**
     * Passing the model first sets kind 0, so invoking calls selectChatAndClose.
     */
    constructor(model: ChatViewModel, function: () -> Unit) : this(0, model, function)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> selectChatAndClose(model, function)
            else -> {
                val function = function
                newChatAndClose(model, function)
            }
        }
    }

    /**
     * Passing the callback first sets kind 1, so invoking calls newChatAndClose. Swapping the two
     * arguments changes which action runs.
     */
    constructor(function: () -> Unit, model: ChatViewModel) : this(1, model, function)
}
