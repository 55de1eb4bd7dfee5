package com.example.myapplication.feature.chat

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The chat as a signed-in user runs it from the home screen, its menus and the Library. */
@RunWith(HomeScreenTest.SignedIn::class)
@Config(application = HostedApplication::class, qualifiers = "w393dp-h852dp-xhdpi")
class HomeScreenTest {
    class SignedIn(klass: Class<*>) : RobolectricTestRunner(klass) {
        init { System.setProperty("firebase.auth.standin.account", "home.user@gmail.com") }
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    companion object {
        @AfterClass @JvmStatic fun signedInOnlyHere() { System.clearProperty("firebase.auth.standin.account") }
    }

    private fun run(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 15_000
        while (!shown(text) && System.currentTimeMillis() < end) run(200)
        assertTrue(text, shown(text))
    }

    private fun waitForIcon(description: String) {
        val end = System.currentTimeMillis() + 15_000
        while (compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isEmpty() &&
            System.currentTimeMillis() < end) run(200)
        run(1500)
    }

    private fun send(text: String) {
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement(text)
        run(300)
        compose.onAllNodesWithContentDescription("Send").onFirst().performClick()
    }

    private fun home(): ActivityController<MainActivity> {
        StandInServer.ensureStarted()
        compose.mainClock.autoAdvance = false // the home screen animates without end
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also { run(2000) }
    }

    @Test
    fun followUpsEditLinksAndFindRunFromTheChat() {
        home()
        send("Hello there")
        // A follow-up chip under the answer sends its question.
        waitFor("Give an example of Hello there")
        compose.onNodeWithText("Give an example of Hello there").performClick()
        waitFor("You asked: \u201cGive an example of Hello there\u201d")

        // Edit a sent turn from its menu: the chat is sent again from there.
        compose.onNodeWithText("Give an example of Hello there").performTouchInput { longClick() }
        run(500)
        compose.onNodeWithText("Edit").performClick()
        waitFor("Editing message")
        send("Tell me a proverb")
        waitFor("You asked: \u201cTell me a proverb\u201d")
        assertFalse(shown("You asked: \u201cGive an example"))

        // A link in a message opens in the app's browser.
        send("https://zolai.example/page")
        waitFor("You asked: \u201chttps://zolai.example/page")
        shadowOf(app).clearNextStartedActivities()
        compose.onNodeWithText("https://zolai.example/page").performClick()
        run(300)
        assertEquals(Uri.parse("https://zolai.example/page"), shadowOf(app).nextStartedActivity.data)

        // Find in chat from the top bar's menu: the last hit first, then the one before.
        compose.onAllNodesWithContentDescription("More").onFirst().performClick()
        run(300)
        compose.onNodeWithText("Find in chat").performClick()
        run(300)
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("proverb")
        waitFor("2/2")
        compose.onNodeWithContentDescription("Next match").performClick()
        waitFor("1/2")
        compose.onNodeWithContentDescription("Close find").performClick()

        // "Fix the Zomi" from the answer's menu: Send waits for a changed, non-empty wording.
        compose.onNodeWithText("You asked: \u201cTell me a proverb", substring = true).performTouchInput { longClick() }
        run(500)
        compose.onNodeWithText("Fix the Zomi").performClick()
        run(500)
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("You asked", substring = true)).performTextReplacement("  ")
        run(300)
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("  ")).performTextReplacement("Pau khat ka gen hi.")
        run(300)
        compose.onNodeWithText("Send").performClick()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != "Thank you! Your Zomi fix was saved." && System.currentTimeMillis() < end) run(200)
        assertEquals("Thank you! Your Zomi fix was saved.", ShadowToast.getTextOfLatestToast())
    }

    /** Under Robolectric a dialog with a focused text field never settles in a window wider than 320dp (robolectric#8460). */
    @Test
    @Config(qualifiers = "w320dp-h852dp-xhdpi")
    fun theTopBarMenuRenamesTheOpenChat() {
        home()
        send("Hello there")
        waitFor("You asked")
        compose.onAllNodesWithContentDescription("More").onFirst().performClick()
        run(300)
        compose.onNodeWithText("Rename").performClick()
        run(500)
        // The field opens focused with the title selected, so typing replaces it.
        compose.onNode(isFocused() and hasAnyAncestor(isDialog())).performTextInput("Zomi sayings")
        compose.onNodeWithText("Save").performClick()
        run(500)
        assertFalse(shown("Rename chat"))
        waitFor("Zomi sayings")
    }

    @Test
    fun aStarterImageIsEditedFromTheViewerAndTheLibraryListsPicturesAndFiles() {
        val activity = home()
        // The "Create an image" chip switches the composer to image mode.
        compose.onNodeWithText("Create an image").performClick()
        send("A red bird on a branch")
        waitForIcon("Generated image")
        // The viewer's edit preset hands the picture and its instruction back to the composer.
        compose.onNodeWithContentDescription("Generated image").performClick()
        waitFor("  Edit")
        compose.onNodeWithText("  Edit").performClick()
        run(300)
        compose.onNodeWithText("Cartoon").performClick()
        waitFor("Redraw this picture as a clean, colourful cartoon illustration.")
        waitFor("Create images") // the composer is back in image mode, the picture attached

        // A new chat in "Create files" mode: the answer brings a file.
        compose.onNodeWithContentDescription("New chat").performClick()
        compose.onNodeWithContentDescription("Add").performClick()
        run(500)
        compose.onNodeWithText("Create files").performClick()
        run(500)
        send("Make a packing list")
        waitForIcon("Share answer.txt")
        // The chat's files sheet stays open listing the file; a tap on it closes the sheet.
        compose.onAllNodesWithContentDescription("More").onFirst().performClick()
        run(300)
        compose.onNodeWithText("Uploaded files").performClick()
        run(1000)
        assertTrue(shown("Files in this chat"))
        compose.onAllNodesWithText("answer", useUnmergedTree = true).onLast().performClick()
        run(500)
        assertFalse(shown("Files in this chat"))

        // The Library shows the picture (it opens in the viewer) and the file, which leads back to its chat.
        activity.newIntent(Intent(app, MainActivity::class.java).setAction("zolai.open.library").putExtra("demoScreen", "library"))
        waitForIcon("Images (1)")
        compose.onNodeWithContentDescription("Picture").performClick()
        waitFor("  Save")
        activity.get().onBackPressedDispatcher.onBackPressed()
        run(500)
        // The tab bar offers "Files (1)" as its other tab.
        val tabs = compose.onNodeWithContentDescription("Images (1)").fetchSemanticsNode().config[SemanticsActions.CustomActions]
        compose.runOnUiThread { tabs.single { it.label == "Files (1)" }.action() }
        run(500)
        waitFor("From \u201cMake a packing list\u201d")
        compose.onNodeWithText("From \u201cMake a packing list\u201d", substring = true).performClick()
        waitFor("You asked: \u201cMake a packing list\u201d")
        // The Library slides away after the chat shows.
        val end = System.currentTimeMillis() + 15_000
        while (compose.onAllNodesWithContentDescription("Files (1)").fetchSemanticsNodes().isNotEmpty() && System.currentTimeMillis() < end) run(200)
        assertTrue(compose.onAllNodesWithContentDescription("Files (1)").fetchSemanticsNodes().isEmpty())
    }
}
