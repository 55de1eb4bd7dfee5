/*
 * Adapts a composable body that reads two mutable states to a two-argument function taking a
 * composer and a changed-flags value.
 */
package com.example.myapplication.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.ui.screens.chat.voiceConversationSheetStateContent

// classId selects which composable content is rendered with the two states.
internal class StatePairContent(private val first: MutableState<*>, private val second: MutableState<*>, private val classId: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = when (classId) {
        // Both arguments arrive untyped and are cast to Composer and Int, so passing anything else
        // throws ClassCastException.
        0 -> socialCaptionWorkspaceStateContent(first, second, composer as Composer, changed as Int)
        else -> voiceConversationSheetStateContent(first, second, composer as androidx.compose.runtime.Composer, changed as Int)
    }
}
