/*
 * Forms a two-argument function from a ChatViewModel and a kind. Each call casts both untyped
 * arguments to the types the chosen handler expects and passes them after the model.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.Composer

import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction

class ChatViewModelBiCallback(
    val model: ChatViewModel,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Kind 0 expects a Composer and an Int, the arguments that composable content
            // receives, and passes them to homeTopBarContent.
            0 -> {
                val composer = first as Composer
                val intValue = second as Int
                homeTopBarContent(model, composer, intValue)
            }
            // Every kind from 1 up takes a Message first. Kinds above 3 expect a ToolAction as the
            // second argument.
            1 -> {
                val message = first as Message
                val intValue = second as Int
                onMessageLongPress(model, message, intValue)
            }
            2 -> {
                val message = first as Message
                val text = second as String
                onEditSubmit(model, message, text)
            }
            3 -> {
                val message = first as Message
                val text = second as String
                onFeedback(model, message, text)
            }
            else -> {
                val message = first as Message
                val action = second as ToolAction
                onToolAction(model, message, action)
            }
        }
    }
}
