/*
 * Receives FCM callbacks: refreshed tokens go to Push.register, and messages meant for the
 * signed-in user go to Push.show with their full data payload.
 */
package com.example.myapplication.feature.push

import com.example.myapplication.ZolaiApplication
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** FCM receive path. Shows incoming messages via [Push.show] and registers refreshed tokens. */
class ZolaiMessagingService : FirebaseMessagingService() {
    /**
     * The new token is passed on directly. Nothing happens unless the application is a
     * ZolaiApplication and a user is signed in.
     */
    override fun onNewToken(token: String) {
        (application as? ZolaiApplication)?.let { Push.register(it, token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Only if signed in: never show a notification on a signed-out device.
        val user = FirebaseAuth.getInstance().currentUser ?: return
        val currentUid = user.uid
        val d = message.data
        // A message addressed to another user is not shown.
        val uid = d["uid"]
        // A message without a uid entry is shown to whichever user is signed in.
        if (uid != null && uid != currentUid) return
        // Title/body come from the notification block when present, else from the data payload.
        val title = message.notification?.title ?: d["title"] ?: "Zolai GPT"
        // With no body in either place, the message is dropped.
        val body = message.notification?.body ?: d["body"] ?: return
        Push.show(this, title, body, d)
    }
}
