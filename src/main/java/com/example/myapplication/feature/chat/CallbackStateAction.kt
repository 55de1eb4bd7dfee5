/*
 * Combines a callback and a Compose MutableState into a no-argument action. The kind picks one of
 * seven helpers, each given the callback and the state, and kinds outside 0 to 5 go to
 * runAndClose.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

class CallbackStateAction(
    val function: () -> Unit,
    val state: MutableState<*>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> runAndCloseMenu(function, state)
            1 -> runAndCloseSheet(function, state)
            2 -> runAndHideDialog(function, state)
            3 -> runAndDismiss(function, state)
            4 -> runAndCollapse(function, state)
            5 -> runAndReset(function, state)
            else -> runAndClose(function, state)
        }
    }
}
