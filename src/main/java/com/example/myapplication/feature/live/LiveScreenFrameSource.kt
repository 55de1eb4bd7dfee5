/*
 * Each invoke reads the camera flag and either registers a frame supplier with the view model or
 * clears it with null, so calling it again after the flag changes keeps the model in step.
 */
package com.example.myapplication.feature.live

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.net.ApiImage
import kotlinx.coroutines.CoroutineScope

/** Feeds camera frames to the view model while the camera is on, and none otherwise. */
internal class LiveScreenFrameSource(
    private val model: LiveViewModel,
    private val cameraOn: MutableState<Boolean>,
    private val camera: CameraController,
) {
    operator fun invoke(scope: CoroutineScope) {
        val lambda: LiveScreenLambda5? =
            if (LiveScreenKt.cameraOn(cameraOn)) LiveScreenLambda5(camera, 1) else null
        model.setFrameSource(lambda)
    }

    companion object {
        fun frameOf(controller: CameraController): ApiImage? = controller.frame()
    }
}
