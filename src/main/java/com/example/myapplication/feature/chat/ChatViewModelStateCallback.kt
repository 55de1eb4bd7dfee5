/*
 * Forms a one-argument callback from a ChatViewModel, one Compose MutableState and a kind, so one
 * class can handle rename, edit, mode, gem, search and starter-chip input. Each call casts the
 * untyped argument to the type the chosen handler needs and passes it after the model and the
 * state.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.ModelMode
import com.example.myapplication.data.StarterChip
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message

class ChatViewModelStateCallback(
    val model: ChatViewModel,
    val state: MutableState<*>,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // An argument of the wrong type throws ClassCastException. Any kind outside 0 to 4 expects
        // a StarterChip and calls onStarterChipClick.
        return when (kind) {
            0 -> {
                val state = state
                val text = value as String
                onRenameSubmit(model, state, text)
            }
            1 -> {
                val state = state
                val message = value as Message
                onEditMessage(model, state, message)
            }
            2 -> {
                val state = state
                val mode = value as ModelMode
                onModelModeSelect(model, state, mode)
            }
            3 -> {
                val state = state
                val gem = value as Gem
                onGemSelect(model, state, gem)
            }
            4 -> {
                val state = state
                val text = value as String
                onSearchSubmit(model, state, text)
            }
            else -> {
                val state = state
                val chip = value as StarterChip
                onStarterChipClick(model, state, chip)
            }
        }
    }
}
