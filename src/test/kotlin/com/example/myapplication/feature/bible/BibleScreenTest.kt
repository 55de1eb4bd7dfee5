/*
 * Runs MainActivity on the Bible screens as a verified user, with the compose clock driven by
 * hand. openBible creates and verifies an account through FirebaseAuthStandIn, launches the
 * activity with the Bible intent and waits for the reader. Each later step polls with until, which
 * checks a condition and otherwise advances the screen by 100 ms while the background threads get
 * real time. One test covers search messages and the news page's outside link. The other follows
 * the chapter title to the book and chapter lists on a phone-sized screen with native graphics.
 */
package com.example.myapplication.feature.bible

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager

/** The Bible's pages as a signed-in user opens them from the reader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w400dp-h800dp")
class BibleScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Device time for the screen's clock, real time for the stand-ins' threads. */
    private fun run(ms: Long) = repeat((ms / 100).toInt()) { compose.mainClock.advanceTimeBy(100); Thread.sleep(30) }
    /**
     * Checks done up to 100 times with 100 ms of screen time between checks, about 10 s in all. It
     * then fails with what as the message.
     */
    private fun until(what: String, done: () -> Boolean) { repeat(100) { if (done()) return; run(100) }; throw AssertionError(what) }
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /**
     * The reader is recognised by its Bible news button.
     */
    private fun reader() = compose.onAllNodesWithContentDescription("Bible news").fetchSemanticsNodes().isNotEmpty()

    /** Opens the Bible signed in (one account per class: another would restart the process into its database). */
    private fun openBible(email: String = "bible.reader@gmail.com") {
        StandInServer.ensureStarted()
        runBlocking {
            val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-1").await().user!!
            user.sendEmailVerification().await()
            FirebaseAuthStandIn.openLink(FirebaseAuthStandIn.lastLink(email, "VERIFY_EMAIL")!!, null)
        }
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // Switched off before launch, so the activity's endless animations never run the clock by
        // themselves.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).setAction("zolai.open.bible").putExtra("demoScreen", "bible"))
        until("the reader") { reader() && !shown("Ask Zolai GPT") }
    }

    @Test
    fun searchSaysWhatItCannotFindAndTheNewsPageOpensAnArticle() {
        openBible()
        compose.onNodeWithContentDescription("Search").performClick()
        until("the search page") { shown("Search the Bible") }
        // Submitting with the field empty brings up the prompt to type something.
        compose.onNode(hasSetTextAction()).performImeAction()
        until("the empty search") { shown("Type a word or a reference to search.") }
        compose.onNode(hasSetTextAction()).performTextInput("Song of Solomon 2")
        compose.onNode(hasSetTextAction()).performImeAction()
        // The whole query is quoted back, so the search found no book under that name.
        until("the unknown book") { shown("No book matches \"Song of Solomon 2\".") }

        // News: back to the reader, then its news page.
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        until("the reader again") { reader() && !shown("Search") } // the search page has faded out
        // Several Back nodes can match, hence onFirst above. This waits until the search page has
        // gone.
        compose.onNodeWithContentDescription("Bible news").performClick()
        // The page opens on the first Bible category's stories.
        until("the Bible stories") { shown("bible story 1") }
        assertTrue(shown("Bible news"))
        compose.onAllNodesWithText("Read at the source", substring = true).onFirst().performClick()
        // Robolectric records the started intent instead of opening a browser.
        val opened = shadowOf(app as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://chat-server.example/news/bible/1", opened.action to opened.dataString)
    }

    @Test
    @Config(qualifiers = "w393dp-h852dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, as on the phone
    fun onAPhoneTheChapterTitleOpensTheBooksAndAnotherBookOpens() {
        openBible()
        // The header keeps its title tappable beside the version pill and the reader's buttons.
        val title = compose.onNodeWithText("Piancilna 1")
        val bounds = title.fetchSemanticsNode().boundsInRoot
        // A zero width or height would mean the header had squeezed the title out. The bounds go
        // into the failure message.
        assertTrue("title bounds $bounds", bounds.width > 0f && bounds.height > 0f)
        title.performClick()
        // The Books page shows the testament headings and no reader.
        until("the Books page") { shown("New Testament") && !reader() }
        compose.onNodeWithText("Paikhiatna").performClick()
        // On the chapters page the book name stays and the Old Testament heading is gone.
        until("Exodus's chapters") { shown("Paikhiatna") && !shown("Old Testament") }
        // Taps chapter 1 of the chosen book.
        compose.onNodeWithText("1").performClick()
        until("Exodus 1 in the reader") { reader() && shown("Paikhiatna 1") }
    }
}
