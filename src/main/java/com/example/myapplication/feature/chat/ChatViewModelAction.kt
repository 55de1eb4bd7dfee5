/*
 * Wraps a ChatViewModel and an integer kind as a no-argument function, and each call passes the
 * model to the handler that the kind selects.
 */
package com.example.myapplication.feature.chat

class ChatViewModelAction(
    val model: ChatViewModel,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val kind = kind
        val model = model
        // Any kind outside 0 to 7, negatives included, goes to onSendClick.
        return when (kind) {
            0 -> startNewChat(model)
            1 -> stopGenerating(model)
            2 -> onMicClick(model)
            3 -> onAttachClick(model)
            4 -> onCameraClick(model)
            5 -> onStopClick(model)
            6 -> onRetryClick(model)
            7 -> onDismissError(model)
            else -> onSendClick(model)
        }
    }
}
