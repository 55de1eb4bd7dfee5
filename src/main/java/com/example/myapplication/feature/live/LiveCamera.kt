/*
 * Shows the CameraX preview inside Compose and binds the preview, capture and analysis use cases
 * for the lens chosen in controller.front. The effect fetches the camera provider asynchronously
 * and binds on the main thread once it is ready. It hands the ImageCapture to the controller for
 * snap and routes analysis frames to controller.analyze on the controller's executor. A change of
 * lifecycle owner or lens disposes the effect, which clears capture and unbinds everything before
 * the next binding.
 */
package com.example.myapplication.feature.live

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

/**
 * Embeds CameraX's preview. Binds when it appears; unbinds when it leaves composition.
 */
@Composable
fun LiveCameraPreview(controller: CameraController, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one PreviewView across recompositions, so the surface provider handed to
    // Preview belongs to the view that AndroidView shows.
    val previewView = remember {
        PreviewView(context).apply { scaleType = PreviewView.ScaleType.FILL_CENTER }
    }

    // Keyed on the lens so flipping re-binds.
    val front = controller.front
    androidx.compose.runtime.DisposableEffect(lifecycleOwner, front) {
        val providerFuture = ProcessCameraProvider.getInstance(context)
        var disposed = false
        // Runs on the main executor, where CameraX requires bindToLifecycle to be called.
        providerFuture.addListener({
            if (disposed) return@addListener
            val provider = providerFuture.get()

            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

            val imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()

            // KEEP_ONLY_LATEST drops frames while analyze is busy, and RGBA output lets toBitmap
            // convert directly.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                .build()
                .also { it.setAnalyzer(controller.analysis, { img -> controller.analyze(img) }) }

            val selector = if (front) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            // err is null when the first binding succeeds; otherwise it holds the fallback's
            // exception, or null if the fallback bound.
            val err = runCatching {
                // Removes any earlier binding so the new set of use cases replaces it.
                provider.unbindAll()
                provider.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture, analysis)
                // Set only after a successful bind; in the fallback path capture stays null and
                // snap does nothing.
                controller.capture = imageCapture
            }.exceptionOrNull()?.let {
                // Fall back without ImageCapture if binding it fails.
                runCatching {
                    provider.unbindAll()
                    provider.bindToLifecycle(lifecycleOwner, selector, preview, analysis)
                }.exceptionOrNull()
            }
            if (err != null) Log.e("Live", "camera failed", err)
        }, ContextCompat.getMainExecutor(context))

        // Runs before any rebind triggered by a key change, so snap never sees a capture from the
        // old binding.
        onDispose {
            disposed = true
            controller.capture = null
            // runCatching keeps a failed provider future from throwing during disposal.
            runCatching {
                val provider = providerFuture.get()
                provider.unbindAll()
            }
        }
    }

    // factory returns the remembered view, so the embedded view is the same one the preview
    // surface targets.
    AndroidView(factory = { previewView }, modifier = modifier)
}
