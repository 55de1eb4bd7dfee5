/*
 * Screen sharing for Live. After the user's consent (captureIntent), start runs ScreenShareService
 * in the foreground, as Android requires for MediaProjection; the service mirrors the screen into
 * an ImageReader, and frame gives the newest picture as a JPEG for the next turn. stop ends the
 * projection and the service; on says whether sharing is running.
 */
package com.example.myapplication.feature.live

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.example.myapplication.data.net.ApiImage
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ScreenShare {
    private const val TAG = "ScreenShare"
    /** Longest side of a shared frame, in pixels. */
    private const val MAX_SIDE = 896

    private val _on = MutableStateFlow(false)
    val on: StateFlow<Boolean> = _on

    @Volatile private var latest: Bitmap? = null
    private var projection: MediaProjection? = null
    private var display: VirtualDisplay? = null
    private var reader: ImageReader? = null

    /** The system's consent screen for capturing the screen. */
    fun captureIntent(context: Context): Intent =
        (context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
            .createScreenCaptureIntent()

    /** Starts sharing with the consent result; the service does the capture. */
    fun start(context: Context, resultCode: Int, data: Intent) {
        val intent = Intent(context, ScreenShareService::class.java)
            .putExtra("code", resultCode).putExtra("data", data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
    }

    /** Ends sharing; does nothing when it isn't running. */
    fun stop(context: Context) {
        release()
        context.stopService(Intent(context, ScreenShareService::class.java))
    }

    /** The newest screen picture as a JPEG, or null before the first one. */
    fun frame(): ApiImage? {
        val bmp = latest ?: return null
        val out = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, out)
        return ApiImage("image/jpeg", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
    }

    internal fun begin(context: Context, resultCode: Int, data: Intent) {
        val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val p = manager.getMediaProjection(resultCode, data) ?: return
        val metrics = context.resources.displayMetrics
        val scale = MAX_SIDE.toFloat() / maxOf(metrics.widthPixels, metrics.heightPixels)
        val w = (metrics.widthPixels * scale.coerceAtMost(1f)).toInt().coerceAtLeast(1)
        val h = (metrics.heightPixels * scale.coerceAtMost(1f)).toInt().coerceAtLeast(1)
        val handler = Handler(Looper.getMainLooper())
        p.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() { release() }
        }, handler)
        val r = ImageReader.newInstance(w, h, PixelFormat.RGBA_8888, 2)
        r.setOnImageAvailableListener({ ir ->
            val image = runCatching { ir.acquireLatestImage() }.getOrNull() ?: return@setOnImageAvailableListener
            try {
                val plane = image.planes[0]
                val padded = plane.rowStride / plane.pixelStride
                val bmp = Bitmap.createBitmap(padded, h, Bitmap.Config.ARGB_8888)
                bmp.copyPixelsFromBuffer(plane.buffer)
                latest = Bitmap.createBitmap(bmp, 0, 0, w, h)
            } catch (e: Exception) {
                Log.w(TAG, "frame failed", e)
            } finally { image.close() }
        }, handler)
        projection = p
        reader = r
        display = p.createVirtualDisplay("live-share", w, h, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, r.surface, null, handler)
        _on.value = true
    }

    private fun release() {
        _on.value = false
        display?.release(); display = null
        reader?.close(); reader = null
        projection?.let { p -> projection = null; runCatching { p.stop() } }
        latest = null
    }
}

/** Foreground service that holds the screen capture while Live shares the screen. */
class ScreenShareService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) nm.createNotificationChannel(
            NotificationChannel("live_share", "Screen sharing", NotificationManager.IMPORTANCE_LOW))
        val note = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(this, "live_share") else Notification.Builder(this))
            .setSmallIcon(android.R.drawable.ic_menu_share)
            .setContentTitle("Sharing your screen with Live")
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(7, note, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        else startForeground(7, note)
        val data = intent?.getParcelableExtra<Intent>("data")
        if (data != null) ScreenShare.begin(this, intent.getIntExtra("code", 0), data)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
