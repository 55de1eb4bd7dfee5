/*
 * Turns Firebase Cloud Messaging into app notifications and keeps the backend's copy of this
 * device's token in step with the signed-in account. start must run once at launch: it creates the
 * channel and installs an auth listener that uses the shared lastUid to call register on a new
 * user id and to delete the token on sign-out. show builds each notification, and the payload's
 * kind decides the tap intent.
 */
package com.example.myapplication.feature.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.example.myapplication.MainActivity
import com.example.myapplication.R
import com.example.myapplication.ZolaiApplication
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * FCM push. Registers this device's token with the backend on sign-in, deletes it on sign-out,
 * and displays incoming messages as notifications. A tap opens [MainActivity] with an action
 * (and a `demoScreen` extra) derived from the message kind.
 */
object Push {
    const val CHANNEL = "zolai_alerts"
    private const val TAG = "Push"

    /**
     * User id from the previous auth callback. It is null until a user is seen, so the first
     * signed-in callback after launch always registers.
     */
    private var lastUid: String? = null

    /** Maps a message kind to the screen opened on tap. */
    private fun screenFor(kind: String?): String? = when (kind) {
        "task" -> "tasks"; "team" -> "teams"; "payment" -> "plus"; else -> null
    }

    /**
     * show calls this before every notification, and creating a channel whose id already exists
     * adds no second channel.
     */
    fun channel(context: Context) {
        context.getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(
                NotificationChannel(CHANNEL, "Alerts", NotificationManager.IMPORTANCE_HIGH)
            )
    }

    /** Fetch the current token (or use [known]) and register it server-side. Failures are only
     * logged. Does nothing when no user is signed in. */
    fun register(app: ZolaiApplication, known: String? = null) {
        if (FirebaseAuth.getInstance().currentUser == null) return
        // The signed-in check runs before launch, not inside the coroutine.
        app.appScope.launch {
            try {
                // A token passed in from onNewToken skips the suspending fetch.
                val token = known ?: FirebaseMessaging.getInstance().token.await()
                app.api.get().pushRegister(token)
            } catch (e: Throwable) {
                Log.w(TAG, "register failed: ${e.message}")
            }
        }
    }

    /** Show a system notification. [data] is the FCM data payload; its `kind` decides which
     * screen a tap opens. Does nothing without the notification permission. */
    fun show(context: Context, title: String, body: String, data: Map<String, String>) {
        // From API 33 posting needs the runtime permission. On older versions this check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return
        channel(context)
        // Example: kind task gives tasks, so the action is zolai.open.tasks with a demoScreen
        // extra. A missing or unknown kind gives zolai.open.chat and no extra.
        val routeKey = screenFor(data["kind"])
        val open = Intent(context, MainActivity::class.java).apply {
            action = "zolai.open.${routeKey ?: "chat"}"   // unique per kind → extras not collapsed
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (routeKey != null) putExtra("demoScreen", routeKey)
        }
        // The request code comes from title plus body, so identical texts share one PendingIntent,
        // and FLAG_UPDATE_CURRENT gives it the latest extras.
        val pi = PendingIntent.getActivity(context, (title + body).hashCode(), open,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val n = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_zolai_logo).setContentTitle(title).setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true)
            .setContentIntent(pi)
            .build()
        // The id matches the request code, so posting the same title and body again replaces the
        // shown notification instead of adding one. Exceptions from notify are ignored.
        try { NotificationManagerCompat.from(context).notify((title + body).hashCode(), n) } catch (_: Throwable) {}
    }

    /**
     * Register the push token whenever a user signs in whose id differs from the last one seen
     * (initial sign-in or account switch), and delete the token when the user signs out.
     */
    fun start(app: ZolaiApplication) {
        channel(app)
        val auth = FirebaseAuth.getInstance()
        auth.addAuthStateListener { firebaseAuth ->
            val uid = firebaseAuth.currentUser?.uid
            if (uid != null && uid != lastUid) {
                register(app)                    // signed in
            }
            if (uid == null && lastUid != null) {
                // Signed out → delete the device token so the next account on this device doesn't
                // inherit notifications addressed to the previous one.
                app.appScope.launch { runCatching { com.google.firebase.messaging.FirebaseMessaging.getInstance().deleteToken().await() } }
            }
            // This is set after both checks, so each check compares against the previous callback.
            // Example: null then A registers, A then A does nothing, and A then null deletes the
            // token.
            lastUid = uid
        }
    }
}
