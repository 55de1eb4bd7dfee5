/*
 * Drives UpdateViewModel against the build record in Server.LATEST. A newer build is offered,
 * later() hides it and a new view model also stays quiet, a minVersionCode at the offered build
 * keeps the offer up, and a download that is no APK opens the link in the browser. idle advances
 * the main looper in 100 ms steps until a condition holds. At the end the record is reset to an
 * empty one, so tests that follow get no offer.
 */
package com.example.myapplication.feature.update

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.aiserver.obj
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.example.aiserver.Routes as Server

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateViewModelTest {
    /**
     * Runs up to times rounds of 100 ms looper time plus 20 ms real sleep. done defaults to never
     * true, so idle(20) simply runs 20 rounds, about 2 s of device time.
     */
    private fun idle(times: Int = 100, done: () -> Boolean = { false }) {
        repeat(times) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewerBuildIsOfferedLaterSnoozesItAndAForcedOneStays() {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("updater@example.com", "secret-123").await() }
        val api = AiApi(SettingsStore(context))
        // The download link points at a health endpoint, so it answers with a short body that is
        // no APK.
        val small = "https://chat-server.example/health"
        // minVersionCode 0 makes this offer optional, so later() may put it off.
        Server.LATEST = obj("versionName" to "4.6.0", "versionCode" to 36, "url" to small, "notes" to "", "minVersionCode" to 0)

        val first = UpdateViewModel(api, context).apply { check() }
        idle { first.offer.value != null }
        assertEquals(36, first.offer.value?.versionCode)
        // Later: the same build stays quiet on the next start.
        first.later()
        assertNull(first.offer.value)
        // A second view model for the same build must stay quiet after 20 rounds, so the snooze is
        // not held only by first.
        val next = UpdateViewModel(api, context).apply { check() }
        idle(20)
        assertNull(next.offer.value)

        // Below the minimum version the offer shows anyway and cannot be put off.
        Server.LATEST = obj("versionName" to "4.6.0", "versionCode" to 36, "url" to small, "notes" to "", "minVersionCode" to 36)
        val forced = UpdateViewModel(api, context).apply { check() }
        idle { forced.offer.value != null }
        // With minVersionCode equal to the offered versionCode, later() leaves the offer in place.
        forced.later()
        assertNotNull(forced.offer.value)
        // A download that is no APK (under 1 MB, no PK header) falls back to the browser.
        forced.update()
        idle { forced.failed.value }
        assertTrue(forced.failed.value)
        // The cast works because @Config makes the test application an Application.
        val opened = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to small, opened.action to opened.dataString)
        Server.LATEST = obj("versionName" to "", "versionCode" to 0, "url" to "", "notes" to "", "minVersionCode" to 0)
    }
}
