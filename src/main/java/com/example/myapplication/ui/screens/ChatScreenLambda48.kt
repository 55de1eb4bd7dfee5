/*
 * Wraps two captured state holders as a no-argument callback and forwards both, in order, to one
 * of four screen functions chosen by classId.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState

// Shared callback holder; classId selects which screen's callback runs.
class ChatScreenLambda48(
    val `$state`: MutableState<Any>,
    val `$state2`: MutableState<Any>,
    val classId: Int,
) : Function0<Any?> {
    /**
     * Any classId other than 0, 1 or 2, negatives included, runs the settings callback.
     */
    override fun invoke(): Any? = when(classId) {
        0 -> chatScreenStatePairCallback(`$state`, `$state2`)
        1 -> bibleScreenStatePairCallback(`$state`, `$state2`)
        2 -> documentsScreenStatePairCallback(`$state`, `$state2`)
        else -> settingsScreenStatePairCallback(`$state`, `$state2`)
    }
}
