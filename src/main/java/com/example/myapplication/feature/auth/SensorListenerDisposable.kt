/*
 * Lets a DisposableEffect unregister a sensor listener on disposal. When the SensorManager is
 * null, dispose does nothing.
 */
package com.example.myapplication.feature.auth

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

private class SensorListenerDisposable(
    private val sensors: SensorManager?,
    private val listener: SensorEventListener,
) : DisposableEffectResult {
    override fun dispose() {
        sensors?.unregisterListener(listener)
    }
}
