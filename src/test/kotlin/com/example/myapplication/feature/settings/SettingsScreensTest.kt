/*
 * Opens MainActivity at three screens, as a signed-in user whose email is verified. Privacy must
 * delete all chats once confirmed, Help must start an email to support with the expected subject,
 * and Settings must switch the interface language to Zomi (Tedim). autoAdvance is off, so the
 * helpers advance the compose clock by hand. They mix that with real sleeps and main-looper
 * idling, so that work on other threads and its results posted back to the main looper can finish.
 * Each screen is closed before the next one is launched.
 */
package com.example.myapplication.feature.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import com.example.myapplication.ZolaiApplication
import com.example.myapplication.brand.UiLang
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

/** Settings, Privacy and Help as a signed-in user opens them from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w400dp-h800dp")
class SettingsScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The action and extra follow the same pattern as the push tap intent: "help" gives the action
     * "zolai.open.help" and the demoScreen "help".
     */
    private fun launch(screen: String) =
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).setAction("zolai.open.$screen").putExtra("demoScreen", screen))

    /** Device time for the screen's clock, real time for the stand-ins' threads. */
    private fun run(ms: Long) = repeat((ms / 100).toInt()) { compose.mainClock.advanceTimeBy(100); Thread.sleep(30) }

    /** Lets the saves the screen started finish (they resume on the main looper). */
    private fun until(done: () -> Boolean) {
        // Gives up silently after 5 seconds; the assertion after each call reports the failure.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round advances the clock 100 ms and then drains whatever was posted to the main
            // looper.
            run(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 15_000
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            // On timeout the whole semantics tree is printed, so the failure shows what the screen
            // did contain.
            if (System.currentTimeMillis() > end) throw AssertionError("no \"$text\" in\n" + compose.onAllNodes(isRoot()).printToString())
            run(200)
        }
    }

    // One test, one account: another account in this process would wait for the restart into its own database.
    @Test
    fun privacyDeletesAllChatsHelpWritesToSupportAndSettingsTurnsTheAppZomi() {
        StandInServer.ensureStarted()
        runBlocking {
            // The account is created, and then the last VERIFY_EMAIL link sent to it is opened, so
            // the screens see a verified user.
            val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("settings.user@gmail.com", "secret-1").await().user!!
            user.sendEmailVerification().await()
            FirebaseAuthStandIn.openLink(FirebaseAuthStandIn.lastLink("settings.user@gmail.com", "VERIFY_EMAIL")!!, null)
        }
        // Marked unavailable before any activity is launched, so every screen in this test runs
        // without the credential service.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        compose.mainClock.autoAdvance = false // the signed-in screens animate without end

        // Privacy & terms › Delete all chats, confirmed.
        var screen = launch("privacy")
        waitFor("Delete all chats")
        // The chat is made through the repository held by the application, which is the one the
        // screen's delete acts on.
        val chats = (app as ZolaiApplication).chats.get()
        val old = runBlocking { chats.createChat("An old question", null) }
        compose.onNodeWithText("Delete all chats").performScrollTo().performClick()
        // The question mark tells the confirmation dialog's title apart from the row that opened
        // it.
        waitFor("Delete all chats?")
        compose.onNodeWithText("Delete").performClick()
        // The deletion finishes off the main thread, so until polls for the chat to be gone.
        until { runBlocking { chats.getChat(old.id) } == null }
        assertNull(runBlocking { chats.getChat(old.id) })

        // Help › Email support.
        screen.close()
        screen = launch("help")
        waitFor("Email support")
        // Clearing first makes nextStartedActivity the activity started by this click, not an
        // earlier start.
        shadowOf(app as android.app.Application).clearNextStartedActivities()
        compose.onNodeWithText("Email support").performScrollTo().performClick()
        val sent = shadowOf(app as android.app.Application).nextStartedActivity
        // The mail intent may be wrapped as EXTRA_INTENT, as in a chooser; otherwise the started
        // intent itself is read.
        val mail = sent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: sent
        // The subject is read from EXTRA_SUBJECT, and failing that from the subject query
        // parameter of the intent's data.
        assertEquals("Zolai GPT support", mail.getStringExtra(Intent.EXTRA_SUBJECT) ?: mail.data?.getQueryParameter("subject"))

        // Settings › Language › Zomi (Tedim).
        screen.close()
        screen = launch("settings")
        waitFor("Language")
        compose.onNodeWithText("Language").performScrollTo().performClick()
        // Six steps of 100 ms give the language choices time to appear before one is clicked.
        run(600)
        compose.onNodeWithText("Zomi (Tedim)").performClick()
        // The language flag changes only after the choice is applied, so until polls it.
        until { UiLang.INSTANCE.zomi }
        assertTrue(UiLang.INSTANCE.zomi)
        screen.close()
    }
}
