/*
 * Binds a haptic feedback source and a state holder into a no-argument action that passes both to
 * one of two toggle functions each time it runs.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback

// Handler that works on a state together with haptic feedback; kind selects which one runs.
class HapticStateAction(feedback: HapticFeedback, state: MutableState<*>, kind: Int) : () -> Any? {
    val kind: Int = kind
    val feedback: HapticFeedback = feedback
    val state: MutableState<*> = state

    override fun invoke(): Any? {
        // Only kind 0 selects firstHapticToggle; every other value runs secondHapticToggle.
        return when (kind) {
            0 -> firstHapticToggle(feedback, state)
            else -> secondHapticToggle(feedback, state)
        }
    }
}
