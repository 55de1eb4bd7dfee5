/*
 * Wraps one captured object as a three-argument function; classId 0 sends it to settingsColumn as
 * a SettingsViewModel, and any other value sends it to cameraModifier as a CameraController.
 */
package com.example.myapplication.feature.live

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.example.myapplication.feature.settings.SettingsViewModel

internal class LiveScreenLambda0(
    private val captured: Any,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (classId) {
            // The captured object is stored as Any, so a mismatch with classId only shows up here
            // as a ClassCastException on the first call.
            0 -> LiveScreenKt.settingsColumn(captured as SettingsViewModel, p1 as ColumnScope, p2 as Composer, p3 as Int)
            else -> LiveScreenKt.cameraModifier(captured as CameraController, p1 as Modifier, p2 as Composer, p3 as Int)
        }
    }
}
