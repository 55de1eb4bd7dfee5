/*
 * Wraps one captured object as a no-argument supplier; classId picks whether it is read as
 * AppSettings or as a CameraController.
 */
package com.example.myapplication.feature.live

import com.example.myapplication.data.AppSettings

internal class LiveScreenLambda5(
    private val captured: Any,
    private val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> LiveScreenKt.settingsFrame(captured as AppSettings)
            // LiveScreenFrameSource builds this with id 1, so the result is frameOf on that
            // camera, whose return type allows null.
            1 -> LiveScreenFrameSource.frameOf(captured as CameraController)
            else -> LiveScreenKt.cameraFrame(captured as CameraController)
        }
    }
}
