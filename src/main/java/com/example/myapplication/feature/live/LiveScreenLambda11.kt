/*
 * Turns a captured activity result launcher into a no-argument callback; classId 0 opens the
 * gallery through it and every other value opens the camera.
 */
package com.example.myapplication.feature.live

import androidx.activity.compose.ManagedActivityResultLauncher

internal class LiveScreenLambda11(
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> LiveScreenKt.openGallery(launcher)
            else -> LiveScreenKt.openCamera(launcher)
        }
    }
}
