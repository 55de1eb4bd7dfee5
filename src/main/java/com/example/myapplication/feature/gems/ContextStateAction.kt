/*
 * Pairs an Android Context and a state with a selector and forwards both to one of four screen
 * actions when invoked without arguments.
 */
package com.example.myapplication.feature.gems

import android.content.Context

import androidx.compose.runtime.MutableState

import com.example.myapplication.feature.profile.yourAvatarContextAction
import com.example.myapplication.feature.studio.studioContextAction
import com.example.myapplication.ui.screens.chat.assistantContextAction

/** Shared no-argument callback over a context and a state; [id] selects which screen action runs. */
class ContextStateAction(val context: Context, val state: MutableState<*>, val id: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Ids 0, 1 and 2 each have their own branch, and any other id, negative ones included,
        // runs the assistant action.
        return when (id) {
            0 -> gemEditorContextAction(context, state)
            1 -> yourAvatarContextAction(context, state)
            2 -> studioContextAction(context, state)
            else -> assistantContextAction(context, state)
        }
    }
}
