/*
 * Writes the first two values of each sensor event into a tilt array shared by reference, so every
 * holder of that array sees each update at once.
 */
package com.example.myapplication.feature.auth

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class BubbleFieldTiltListener(private val tilt: FloatArray) : SensorEventListener {
    override fun onSensorChanged(e: SensorEvent) {
        tilt[0] = -e.values[0]
        tilt[1] = e.values[1] - 9.4f
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
