/*
 * Bundles a camera controller, context, launcher, Boolean state and view model into one callback;
 * classId 0 runs startCapture and any other value runs stopCapture, each receiving all five values
 * unchanged.
 */
package com.example.myapplication.feature.live

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class LiveScreenLambda12(
    private val controller: CameraController,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val state: MutableState<Boolean>,
    private val model: LiveViewModel,
    private val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> LiveScreenKt.startCapture(controller, context, launcher, state, model)
            else -> LiveScreenKt.stopCapture(controller, context, launcher, state, model)
        }
    }
}
