/*
 * Captures an action, a callback and a text as a no-argument confirm handler whose kind can only
 * be set through the two public constructors.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.ui.screens.chat.chatDialogTextConfirm

// Confirm handler: the first constructor targets the message views, the second the chat dialogs.
class TextConfirmAction private constructor(
    val kind: Int,
    val action: Function0<*>,
    val callback: Function1<*, *>,
    val text: String,
) : () -> Any? {

    /**
     * Argument order, not argument names, decides the target: action first gives kind 0, while
     * callback first gives kind 1.
     */
    constructor(action: Function0<*>, callback: Function1<*, *>, text: String) : this(0, action, callback, text)

    constructor(callback: Function1<*, *>, text: String, action: Function0<*>) : this(1, action, callback, text)

    /**
     * Both targets receive action, callback and text in the same order, whichever constructor
     * built the object.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> messageTextConfirm(action, callback, text)
            else -> chatDialogTextConfirm(action, callback, text)
        }
    }
}
