package com.example.myapplication.feature.gems

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import com.example.myapplication.data.Fixtures
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Gems as a signed-in user runs them: the list (deep link "gems"), the editor (route gem?id=), and a chat with the gem. */
@RunWith(GemsScreenTest.SignedIn::class)
@Config(application = HostedApplication::class, qualifiers = "w393dp-h852dp-xhdpi")
class GemsScreenTest {
    class SignedIn(klass: Class<*>) : RobolectricTestRunner(klass) {
        init { System.setProperty("firebase.auth.standin.account", "gem.maker@gmail.com") }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After fun signedInOnlyHere() { System.clearProperty("firebase.auth.standin.account") }

    /** Once a chat shows, its avatar animates without end, so from then on the clock is stepped by hand. */
    private fun run(ms: Long) {
        repeat((ms / 50).toInt()) {
            if (!compose.mainClock.autoAdvance) compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The first node showing [text] (a failed lookup of one node prints the whole, large tree). */
    private fun node(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).also {
        assertTrue("$text not shown", it.fetchSemanticsNodes().isNotEmpty())
    }.onFirst()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 15_000
        while (!shown(text) && System.currentTimeMillis() < end) run(200)
        assertTrue(text, shown(text))
    }

    @Test
    fun aNewGemIsMadeInTheEditorListedChattedWithAndDeleted() {
        StandInServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<Application>()
        fun open() = Intent(app, MainActivity::class.java).setAction("zolai.open.gems").putExtra("demoScreen", "gems")
        val activity = Robolectric.buildActivity(MainActivity::class.java, open()).setup()
        waitFor(Fixtures.premadeGems.first().name)

        // New gem: a missing name is refused, then it is saved and listed.
        node(" New Gem").performClick()
        waitFor("Instructions (persona)")
        node("Save").performScrollTo().performClick()
        waitFor("Give your Gem a name")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Pastor")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Sermon helper")
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("Answer with a verse.")
        node("Save").performScrollTo().performClick()
        waitFor("Sermon helper")

        // Tapping it starts a chat with it; the server is asked as that gem.
        compose.mainClock.autoAdvance = false
        node("Pastor").performClick()
        run(1500)
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Who are you?")
        run(300)
        compose.onAllNodesWithContentDescription("Send").onFirst().performClick()
        waitFor("as the gem \u201cPastor\u201d")

        // Edit, then delete after confirming (the chat's page has gone, the clock may run again).
        compose.mainClock.autoAdvance = true
        activity.newIntent(open())
        waitFor("Sermon helper")
        compose.onNodeWithContentDescription("Edit Pastor").performClick()
        waitFor("Edit Pastor")
        node("Delete").performScrollTo().performClick()
        waitFor("Delete this Gem?")
        compose.onAllNodesWithText("Delete").onLast().performClick()
        run(1500)
        assertTrue(!shown("Sermon helper"))
    }
}
