/*
 * Carries a ChatViewModel and two Compose MutableStates as a no-argument action. Kind 0 passes
 * them to confirmRename and any other kind passes them to confirmDelete, always in the order
 * model, state, otherState.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

class ChatViewModelStatesAction(
    val model: ChatViewModel,
    val state: MutableState<*>,
    val otherState: MutableState<*>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val state = state
                val otherState = otherState
                confirmRename(model, state, otherState)
            }
            else -> {
                val state = state
                val otherState = otherState
                confirmDelete(model, state, otherState)
            }
        }
    }
}
