/*
 * Wraps an activity result launcher so it can be passed as a no-argument callback; id 0 starts the
 * video picker, any other value starts the file saver.
 */
package com.example.myapplication.ui.components

import androidx.activity.compose.ManagedActivityResultLauncher

// classId selects which launcher action runs.
internal class CaptionLauncherAction(private val launcher: ManagedActivityResultLauncher<*, *>, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        // The launcher is stored as a star-projected type, so the launch functions receive it
        // without type arguments.
        0 -> launchCaptionVideoPicker(launcher)
        else -> launchCaptionFileSaver(launcher)
    }
}
