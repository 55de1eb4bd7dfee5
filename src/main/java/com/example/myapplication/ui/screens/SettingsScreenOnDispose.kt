/*
 * Gives Compose a DisposableEffectResult whose dispose puts back the window's saved system UI
 * visibility and status bar color.
 */
package com.example.myapplication.ui.screens

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

// Restores the window's previous system UI flags and status bar color.
class SettingsScreenOnDispose(private val window: Window?, private val previousFlags: Int?, private val previousStatusColor: Int?) : DisposableEffectResult {

    override fun dispose() {
        // Visibility is written back only when both the window and saved flags exist.
        if (window != null && previousFlags != null) {
            window.decorView.systemUiVisibility = previousFlags
        }
        if (window != null) {
            val currentWindow = window
            // A null saved color leaves the current status bar color as it is.
            previousStatusColor?.let { color ->
                currentWindow.statusBarColor = color
            }
        }
    }
}
