/*
 * A zero-argument function object that holds a context, a view model, a result launcher and three
 * mutable states, and on each call passes them all to one of two launcher handlers.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class InterpreterScreenLauncherAction(
    private val context: Context,
    private val model: StudioViewModel,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val state: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val classId: Int,
) : () -> Any? {
    /**
     * A classId of 0 selects onLauncherAction and every other value selects
     * onAlternateLauncherAction; the handler's result is returned unchanged.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> onLauncherAction(context, model, launcher, state, secondState, thirdState)
        else -> onAlternateLauncherAction(context, model, launcher, state, secondState, thirdState)
    }
}
