package com.example.myapplication.feature.live

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import com.example.myapplication.data.LiveStyle
import com.example.myapplication.data.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

/** Live as a signed-in user opens it from its link: the look follows settings.liveStyle, also while Live is open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w400dp-h800dp")
class LiveLooksTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Device time for the screen's clock, real time for the stand-ins' threads. */
    private fun run(ms: Long) = repeat((ms / 100).toInt()) { compose.mainClock.advanceTimeBy(100); Thread.sleep(30) }
    private fun until(what: String, done: () -> Boolean) { repeat(100) { if (done()) return; run(100) }; throw AssertionError(what) }
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theLiveScreenTakesTheLookOfEachStyle() {
        StandInServer.ensureStarted()
        runBlocking {
            val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("looks@gmail.com", "secret-1").await().user!!
            user.sendEmailVerification().await()
            FirebaseAuthStandIn.openLink(FirebaseAuthStandIn.lastLink("looks@gmail.com", "VERIFY_EMAIL")!!, null)
        }
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        compose.mainClock.autoAdvance = false // Live animates without end
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).setAction("zolai.open.live").putExtra("demoScreen", "live"))
        val settings = SettingsStore(app)
        for (style in LiveStyle.values()) {
            runBlocking { settings.update { it.copy(liveStyle = style) } }
            // The assistant look has its companion and call bar; every other look has the Live header over its glow.
            until(style.name) {
                compose.onAllNodesWithContentDescription("End call").fetchSemanticsNodes().isNotEmpty() == (style == LiveStyle.ASSISTANT) &&
                    shown("Live") == (style != LiveStyle.ASSISTANT)
            }
            // Without the microphone each look says what Live needs.
            assertTrue(style.name, shown("Allow the microphone to talk with Zolai GPT"))
        }
    }
}
