/*
 * Binds a list, a ChatViewModel and an integer Compose state into a no-argument action that steps
 * through images. Kind 0 calls showPreviousImage and any other kind calls showNextImage, and each
 * receives all three values.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableIntState

class IndexedListAction(
    val list: List<*>,
    val model: ChatViewModel,
    val state: MutableIntState,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val model = model
                val state = state
                showPreviousImage(list, model, state)
            }
            else -> {
                val model = model
                val state = state
                showNextImage(list, model, state)
            }
        }
    }
}
