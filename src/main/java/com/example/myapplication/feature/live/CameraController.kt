/*
 * Keeps a throttled, downscaled JPEG of the camera stream and a handle for saving full photos.
 * CameraX calls analyze on the shared single-thread executor, which stores the JPEG bytes and
 * their timestamp in volatile fields. frame() reads those fields from any thread and returns them
 * as base64 while they are fresh. The preview composable sets capture when it binds and clears it
 * on dispose, so snap does nothing while unbound, and flip drops the stored frame along with
 * switching lens.
 */
package com.example.myapplication.feature.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds the state the live session needs from the camera: the latest downscaled JPEG
 * frame and a handle for one-shot captures.
 */
class CameraController {

    /**
     * Compose state that the preview composable keys its binding effect on, so changing it rebinds
     * to the other lens.
     */
    var front by androidx.compose.runtime.mutableStateOf(false)
    /**
     * Clearing latest stops frame() from returning an image from the old lens; latestAt is kept,
     * so the 500 ms throttle still applies to the first new frame.
     */
    fun flip() { synchronized(this) { front = !front; latest = null } }

    /**
     * Volatile because analyze writes these on the frame thread while frame() reads them from
     * other threads.
     */
    @Volatile private var latest: ByteArray? = null
    @Volatile private var latestAt = 0L
    var capture: ImageCapture? = null

    // One shared single-thread worker for frame analysis. Its daemon thread doesn't
    // keep the process alive.
    internal val analysis: ExecutorService get() = FRAMES

    // Latest frame as a base64 image, or null if nothing fresh (older than 5 s).
    fun frame(): com.example.myapplication.data.net.ApiImage? {
        val b = latest ?: return null
        // Freshness check: a frame stored at 10,000 ms is still returned at 14,999 ms and rejected
        // from 15,000 ms on.
        if (System.currentTimeMillis() - latestAt >= 5000) return null
        return com.example.myapplication.data.net.ApiImage(
            "image/jpeg",
            Base64.encodeToString(b, Base64.NO_WRAP),
        )
    }

    // One-shot JPEG to disk; reports the file's path once saved.
    fun snap(context: Context, onSaved: (String) -> Unit) {
        // Null when no capture use case is bound, so the call returns silently and onSaved never
        // runs.
        val cap = capture ?: return
        val dir = File(context.filesDir, "images").apply { mkdirs() }
        val file = File(dir, "${UUID.randomUUID()}.jpg")
        val opts = ImageCapture.OutputFileOptions.Builder(file).build()
        // Callbacks run on the main executor, so onSaved may touch UI state directly.
        cap.takePicture(opts, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(r: ImageCapture.OutputFileResults) = onSaved(file.absolutePath)
            // A failed capture is only logged; onSaved is not called.
            override fun onError(e: ImageCaptureException) { Log.e("Live", "capture failed", e) }
        })
    }

    private companion object {
        val FRAMES: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "live-frames").apply { isDaemon = true }
        }
    }

    internal fun analyze(image: ImageProxy) {
        try {
            // Measured against the last stored frame, so skipped and failed frames still reach the
            // finally block and are closed.
            val now = System.currentTimeMillis()
            // At most one frame every 500 ms.
            if (now - latestAt < 500L) return
            try {
                val lens = front
                val bmp = image.toBitmap()
                val rot = image.imageInfo.rotationDegrees
                val max = maxOf(bmp.width, bmp.height)
                // Caps the longer side at 896 px: a 1920x1080 frame gets scale 896/1920 ≈ 0.467
                // and becomes 896x504, while smaller frames keep scale 1.
                val scale = if (max > 896) 896f / max else 1f
                // Steps apply in order: scale, rotate, then mirror. createBitmap sizes its output
                // to the transformed bounds, so no translation is needed.
                val m = Matrix().apply {
                    postScale(scale, scale)
                    if (rot != 0) postRotate(rot.toFloat())
                    if (front) postScale(-1f, 1f)   // un-mirror the selfie camera
                }
                // Filtering smooths the downscale. With an identity matrix this can return bmp
                // itself.
                val final = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, m, true)
                val out = ByteArrayOutputStream()
                final.compress(Bitmap.CompressFormat.JPEG, 80, out)
                synchronized(this) {
                    if (lens == front) {
                        latest = out.toByteArray()
                        latestAt = now
                    }
                }
                // Guards against recycling the same bitmap twice when createBitmap returned the
                // source.
                if (final !== bmp) final.recycle()
                bmp.recycle()
            } catch (e: Throwable) {
                // latestAt is left unchanged, so the next frame is tried without waiting out the
                // 500 ms gap.
                Log.w("Live", "frame failed", e)
            }
        } finally {
            image.close()   // always release the frame, even if work above throws
        }
    }
}
