/*
 * Holds a launcher and one state for a click callback. invoke passes them to the primary launch
 * handler when classId is 0 and to the secondary one for any other value.
 */
package com.example.myapplication.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

/** Replays a captured launcher and state onto one of two chat screen click handlers, chosen by [classId]. */
class ChatScreenLambda17(
    private val arg0: ManagedActivityResultLauncher<*, *>,
    private val arg1: MutableState<*>,
    private val classId: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (classId) {
        0 -> chatScreenOnPrimaryLaunchClick(arg0, arg1)
        else -> chatScreenOnSecondaryLaunchClick(arg0, arg1)
    }
}
