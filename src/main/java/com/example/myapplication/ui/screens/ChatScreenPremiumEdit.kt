/*
 * Puts the screen into edit mode for one message: editingMessage records which message it is, and
 * the input is prefilled with its content, replacing any text typed so far.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.models.ChatMessage

// Only the user's own messages can be edited; the text goes back into the input field.
fun premiumEdit(
    editingMessage: MutableState<ChatMessage?>,
    input: MutableState<String>,
    message: ChatMessage,
) {
    // The sender check is exact and case-sensitive, and any other sender is ignored without
    // feedback.
    if (message.sender != "user") return
    editingMessage.value = message
    input.value = message.content
}
