/*
 * Pairs two Compose MutableStates with a kind to form a no-argument action. The kind picks the
 * helper that receives both states, and any kind above 2 or below 0 goes to closeSheet.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

class StatePairAction(
    val state: MutableState<*>,
    val otherState: MutableState<*>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> dismissRenameDialog(state, otherState)
            1 -> toggleExpanded(state, otherState)
            2 -> closeMenu(state, otherState)
            else -> closeSheet(state, otherState)
        }
    }
}
