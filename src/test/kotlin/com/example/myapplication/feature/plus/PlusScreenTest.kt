package com.example.myapplication.feature.plus

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performCustomAccessibilityActionWithLabel
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.AiServer
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import com.example.myapplication.feature.plus.season.SeasonConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Plans & credits screen as a signed-in user opens it (deep link "plus"), with the season skin handed in by Remote
 * Config. The window is tall enough for the whole page: scrolling while the season sky runs frame by frame hangs the test clock.
 */
@RunWith(PlusScreenTest.SignedIn::class)
@Config(application = HostedApplication::class, qualifiers = "w393dp-h9000dp-ldpi")
class PlusScreenTest {
    class SignedIn(klass: Class<*>) : RobolectricTestRunner(klass) {
        init { System.setProperty("firebase.auth.standin.account", "plus.screen@gmail.com") }
    }

    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        @AfterClass @JvmStatic fun signedInOnlyHere() { System.clearProperty("firebase.auth.standin.account") }
    }

    /** The season sky draws every frame, so the clock is stepped by hand. */
    private fun run(ms: Long) {
        repeat((ms / 50).toInt()) {
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The first node showing [text] (a failed lookup of one node prints the whole, large tree). */
    private fun node(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).also {
        assertTrue("$text not shown", it.fetchSemanticsNodes().isNotEmpty())
    }.onFirst()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theScreenShowsBalancePlansAndSeasonAndPayPalOpensItsApproval() = runBlocking {
        StandInServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The device's FirebaseInitProvider (Robolectric runs no providers).
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // What the Remote Config server would send: the season on, with no end.
        val config = FirebaseRemoteConfig.getInstance()
        SeasonConfig.start()
        val t0 = System.currentTimeMillis()
        while (config.getValue(SeasonConfig.KEY_THEME).source != VALUE_SOURCE_DEFAULT && System.currentTimeMillis() - t0 < 5_000) Thread.sleep(10)
        config.setDefaultsAsync(mapOf(SeasonConfig.KEY_ENABLED to true, SeasonConfig.KEY_THEME to """{"saleTitle":"Winter Sale"}""")).await()
        SeasonConfig.publish(config)

        compose.mainClock.autoAdvance = false
        val open = Intent(app, MainActivity::class.java).setAction("zolai.open.plus").putExtra("demoScreen", "plus")
        val activity = Robolectric.buildActivity(MainActivity::class.java, open).setup()
        val end = System.currentTimeMillis() + 15_000
        while (!shown("credits left") && System.currentTimeMillis() < end) run(200)

        assertTrue(shown("Free · one-time credits") && shown("100 credits left"))
        assertTrue(shown("Winter Sale") && shown("Plans") && shown("What things cost"))
        // Not an admin: no owner panel.
        assertFalse(shown("Owner: add credits"))

        // Pick Pro and pay with PayPal: the order's approval page opens.
        compose.onAllNodesWithText("Pro", useUnmergedTree = true).onFirst().performClick()
        run(200)
        node("Pay with PayPal").performClick()
        assertTrue(started(app).startsWith("https://chat-server.example/pay/paypal/"))

        // Manual payment: the receipt opens WhatsApp with its text.
        node("Send receipt on WhatsApp").performClick()
        val receipt = Uri.parse(started(app))
        assertEquals("wa.me", receipt.host)
        assertTrue(receipt.getQueryParameter("text")!!.contains("My account: plus.screen@gmail.com"))

        // The wallet claim form: an empty number is refused, a sent claim is listed as pending.
        node("Send").performClick()
        run(200)
        assertTrue(shown("Enter the transaction number."))
        // The claim form's transaction number is the screen's first text field.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextInput("TX-5150")
        run(300)
        node("Send").performClick()
        val end3 = System.currentTimeMillis() + 10_000
        while (!shown("TX-5150 · pending") && System.currentTimeMillis() < end3) run(200)
        assertTrue(shown("TX-5150 · pending"))

        // Referral: the code is copied, the link shared.
        node("Copy").performClick()
        val code = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(code.isNotBlank())
        node("Share my link").performClick()
        val shared = next(app).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://chat-server.example/r/$code"))

        // Made an admin (only tests can), the screen reloads on resume and shows the owner's panels;
        // approving the pending claim changes the plan the server then answers.
        AiServer.setAdmin("plus.screen@gmail.com", true)
        activity.pause().resume()
        val end4 = System.currentTimeMillis() + 10_000
        while (!(shown("Sales today") && shown("Approve")) && System.currentTimeMillis() < end4) run(200)
        assertTrue(shown("Owner: add credits") && shown("Sales today") && shown("Approve"))
        compose.onAllNodesWithText("Approve", useUnmergedTree = true).onLast().performClick()
        val end5 = System.currentTimeMillis() + 10_000
        while (!shown("Approved.") && System.currentTimeMillis() < end5) run(200)
        activity.pause().resume()
        val end6 = System.currentTimeMillis() + 10_000
        while (!shown("Fast plan") && System.currentTimeMillis() < end6) run(200)
        assertTrue(shown("Fast plan"))
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theOwnerBarHighlightsCreditsUntilAPlanIsPickedAndThenThatPlan() {
        StandInServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AiServer.setAdmin("plus.screen@gmail.com", true)
        try {
            compose.mainClock.autoAdvance = false
            val open = Intent(app, MainActivity::class.java).setAction("zolai.open.plus").putExtra("demoScreen", "plus")
            Robolectric.buildActivity(MainActivity::class.java, open).setup()
            // The owner's plan bar names its highlighted segment.
            fun bar(label: String) = compose.onAllNodes(hasContentDescription(label) and SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions), useUnmergedTree = true)
            val end = System.currentTimeMillis() + 15_000
            while (!(shown("Owner: add credits") && shown("Ultra")) && System.currentTimeMillis() < end) run(200)
            run(400)
            assertEquals(1, bar("Credits").fetchSemanticsNodes().size)
            bar("Credits").onFirst().performCustomAccessibilityActionWithLabel("Pro")
            run(400)
            assertEquals(1, bar("Pro").fetchSemanticsNodes().size)
        } finally {
            AiServer.setAdmin("plus.screen@gmail.com", false)
        }
    }

    /** The next activity the app started (a Custom Tab, a view intent or a chooser). */
    private fun next(app: Application): Intent {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            run(100)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("nothing opened")
    }

    private fun started(app: Application) = next(app).dataString!!
}
