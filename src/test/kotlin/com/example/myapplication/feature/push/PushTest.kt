/*
 * Drives ZolaiMessagingService directly. The first test signs up a user, grants the notification
 * permission and feeds two messages to onMessageReceived. Only the message whose uid matches the
 * signed-in user may be shown, on Push.CHANNEL, with a tap intent that opens the tasks screen. The
 * second test runs under HostedApplication with StandInServer started. It passes a token to
 * onNewToken and polls the server's account state until the token is recorded.
 */
package com.example.myapplication.feature.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.AiServer
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTest {
    @Test
    fun onlyMessagesForTheSignedInUserNotifyAndATapOpensTheirScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("push@example.com", "secret-123").await() }.user!!.uid
        // Granted up front so that the zero count for the first message can come only from the uid
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setupService creates the service and runs onCreate, as the system does before it
        // delivers messages.
        val service = Robolectric.setupService(ZolaiMessagingService::class.java)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(RemoteMessage.Builder("zolai").setData(mapOf("uid" to "someone-else", "body" to "Not yours")).build())
        // The uid belongs to another user, so no notification may be posted.
        assertEquals(0, shown.allNotifications.size)

        service.onMessageReceived(RemoteMessage.Builder("zolai")
            .setData(mapOf("uid" to uid, "title" to "Task done", "body" to "Your summary is ready", "kind" to "task")).build())
        // single() also fails if the first message had been posted after all.
        val n = shown.allNotifications.single()
        assertEquals(Push.CHANNEL, n.channelId)
        // savedIntent is the Intent the PendingIntent was built from, so its action and extras
        // show where a tap leads.
        val open = shadowOf(n.contentIntent).savedIntent
        assertEquals("zolai.open.tasks", open.action)
        // The message's kind "task" leads to the screen name "tasks" and to the action
        // "zolai.open.tasks".
        assertEquals("tasks", open.getStringExtra("demoScreen"))
    }

    @Test
    @Config(application = HostedApplication::class)
    fun aNewTokenIsSentToTheServerForTheSignedInUser() {
        StandInServer.ensureStarted()
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("push.token@example.com", "secret-123").await() }
        Robolectric.setupService(ZolaiMessagingService::class.java).onNewToken("fcm-token-1")
        // The token reaches the server in the background, so the loop idles the main looper and
        // sleeps until the account holds the token or 10 seconds pass; the assertion then reports
        // a missing token.
        val end = System.currentTimeMillis() + 10_000
        while ("fcm-token-1" !in AiServer.state.account("push.token@example.com").pushTokens && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The set must contain this token and no other.
        assertEquals(setOf("fcm-token-1"), AiServer.state.account("push.token@example.com").pushTokens)
    }
}
