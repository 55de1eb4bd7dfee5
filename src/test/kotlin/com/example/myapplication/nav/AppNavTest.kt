/*
 * Starts MainActivity under Robolectric as a signed-in user and walks through the app: deep links
 * on a cold start and through onNewIntent, the tab bar and hubs, drawer search, the update dialog,
 * the periodic warm-up, and the biometric lock. Compose's clock is advanced by hand, since some
 * screens animate without end. run steps that clock, the main looper and real time together.
 * waitUntil repeats run(300) for up to 20 s, then asserts and prints every text on screen. visit
 * opens a page, checks that it replaced a marker text, and checks that Back brings the marker
 * back. Tests that change the update record, research mode or the lock setting put them back.
 */
package com.example.myapplication.nav

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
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
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.aiserver.obj
import com.example.aiserver.Routes as Server
import com.example.myapplication.MainActivity
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.avatar.Characters
import com.example.myapplication.feature.composer.ResearchMode
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.feature.shell.Hub
import com.example.myapplication.feature.shell.TabPins
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLog

/** The signed-in shell as a user runs it from MainActivity: deep links, tour, tab bar, hubs, warm-up, app lock. */
@RunWith(AppNavTest.SignedIn::class)
@Config(application = com.example.myapplication.HostedApplication::class, qualifiers = "w393dp-h852dp-xhdpi")
class AppNavTest {
    /**
     * The runner sets the account property in its constructor, before any test of this class runs.
     * signedInOnlyHere clears it after the class, so other test classes do not start signed in.
     */
    class SignedIn(klass: Class<*>) : RobolectricTestRunner(klass) {
        init { System.setProperty("firebase.auth.standin.account", "navigator@gmail.com") }
    }

    companion object {
        @AfterClass @JvmStatic fun signedInOnlyHere() { System.clearProperty("firebase.auth.standin.account") }
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Text that marks the Home screen. shown matches it as a substring in any case.
     */
    private val home = "what can I help with?"

    /** Device time for the screen's clock (the home avatar and the season's sky animate without end), real time for the stand-ins. */
    private fun run(ms: Long) = repeat((ms / 100).toInt()) {
        // Each step is 100 ms of Compose time, 100 ms of looper time and 20 ms of real sleep.
        // run(1000) therefore takes 10 steps, and since ms is divided by 100 with no remainder,
        // run(250) takes only 2.
        compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * shown is true when any node holds the text as a substring in any case. texts gathers every
     * text on screen for failure messages.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
        .flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }

    /**
     * The 20 s limit is wall-clock time. The final check is asserted, so a timeout fails with what
     * and the full screen text.
     */
    private fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) run(300)
        assertTrue("$what; screen: ${texts()}", check())
    }

    /**
     * Builds the same intent the widget and the tile send: action zolai.open.<screen> with a
     * demoScreen extra.
     */
    private fun link(screen: String) = Intent(app, MainActivity::class.java).setAction("zolai.open.$screen").putExtra("demoScreen", screen)

    /**
     * autoAdvance is off before the activity is built, so Home's endless animations never run the
     * clock on their own. setup() takes the activity to resumed and visible, and run(2000) lets
     * the first screen settle.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> {
        StandInServer.ensureStarted()
        compose.mainClock.autoAdvance = false
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { run(2000) }
    }

    /**
     * Presses Back through the activity's OnBackPressedDispatcher, then lets a second pass so the
     * screen underneath can compose.
     */
    private fun ActivityController<MainActivity>.back() {
        get().onBackPressedDispatcher.onBackPressed()
        run(1000)
    }

    /** Opens a page, checks that it shows [page] where [marker] (of the page it came from) was, and that Back brings it back. */
    private fun ActivityController<MainActivity>.visit(page: String, marker: String, open: () -> Unit) {
        open()
        run(1000)
        // The marker must be gone as well, so the page has to replace the screen it came from.
        assertTrue("$page did not open: ${texts()}", shown(page) && !shown(marker))
        back()
        waitUntil("Back from $page") { shown(marker) }
    }

    @Test
    fun everyRouteOpensFromTheAppAndBackReturns() {
        // Cold start straight into About through a deep link.
        val activity = start(link("about"))
        waitUntil("about by deep link") { shown("Privacy & terms") }
        activity.back()
        waitUntil("home") { shown(home) }
        // Deep links while running (onNewIntent); "newgem" opens the empty gem editor.
        for ((screen, page) in listOf("library" to "Library", "settings" to "Lock with biometrics", "privacy" to "Privacy & terms",
            "plus" to "Plans & credits", "health" to "App health", "projects" to "No projects yet", "gems" to "My Gems",
            "newgem" to "New Gem", "discover" to "Trending now", "teams" to "New team", "live" to "Allow the microphone",
            "offline" to "Offline AI", "help" to "Help & support", "mcp" to "MCP servers", "bible" to "In the beginning God",
            "tasks" to "Scheduled tasks")) {
            activity.visit(page, home) { activity.newIntent(link(screen)) }
        }
        // A new project, once saved, opens in place of its editor.
        activity.newIntent(link("newproject"))
        run(1000)
        // The new project's name goes into the first text field on its editor.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Garden plans")
        compose.onNodeWithText("Create project").performClick()
        waitUntil("project page") { shown("Garden plans") && !shown("Create project") }
        activity.back()
        waitUntil("home after the project") { shown(home) }
        // A chat started in a project opened from the projects list shows on Home.
        activity.newIntent(link("projects"))
        run(1000)
        compose.onAllNodesWithText("Garden plans").onFirst().performClick()
        run(1000)
        compose.onAllNodesWithText("New chat").onFirst().performClick()
        waitUntil("home after the project's new chat") { shown(home) }

        // The tab bar: the character, then More and its hubs, the avatar card and Home.
        activity.visit("Choose a character", home) {
            // The tab shows the current character, found by Avatars.character. When
            // Characters.byId finds nothing, the first of Characters.all is used, matching what
            // the tab shows.
            compose.onAllNodesWithContentDescription((Characters.byId(Avatars.character) ?: Characters.all.first()).name).onLast().performClick()
        }
        compose.onAllNodesWithContentDescription("More").onLast().performClick()
        run(1000)
        // This text appears only in the More sheet, so it proves More opened and then serves as
        // the marker for the hubs below.
        val more = "put yourself in pictures"
        assertTrue(texts().toString(), shown(more))
        activity.visit("Create an avatar", more) { compose.onNodeWithText(more, substring = true).performClick() }
        for (hub in listOf(Hub.TEACH, Hub.COMPUTER, Hub.STORE, Hub.TELEGRAM, Hub.VIDEO, Hub.MUSIC, Hub.PODCAST,
            Hub.INTERPRETER, Hub.CANVAS, Hub.KNOWLEDGE, Hub.PLUGINS)) {
            // Scrolling the hub list to the hub's key composes that hub before its label is
            // clicked. hub.note is the More-sheet marker the visit must hide and bring back.
            compose.onNode(hasScrollToKeyAction()).performScrollToKey(hub.id)
            run(300)
            activity.visit(hub.label, hub.note) { compose.onNodeWithText(hub.label).performClick() }
        }
        // A long-pressed hub is pinned to the tab bar, and its tab opens it.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey(Hub.CANVAS.id)
        run(300)
        // Long-press only when Canvas is not already in TabPins.pinned, so the test also works
        // when it is pinned.
        if (Hub.CANVAS !in TabPins.pinned) compose.onNodeWithText(Hub.CANVAS.label).performTouchInput { longClick() }
        run(300)
        activity.visit("What should change?", Hub.CANVAS.note) {
            // The pinned tab is found by the hub's label as its content description.
            compose.onNodeWithContentDescription(Hub.CANVAS.label).performClick()
        }
        // Deep research starts a fresh chat in research mode back on Home.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey(Hub.RESEARCH.id)
        compose.onNodeWithText(Hub.RESEARCH.label).performClick()
        waitUntil("home in research") { shown(home) }
        assertTrue(ResearchMode.on.value)
        // ResearchMode.on is global state, so it is switched back off for the tests that follow.
        ResearchMode.on.value = false
    }

    @Test
    fun openChatShowsHomeOnAColdStartAndReturnsToHomeFromOtherScreens() {
        // The widget's Ask button and a push without a kind send zolai.open.chat, which has no route.
        val activity = start(link("chat"))
        waitUntil("home on a cold start") { shown(home) }
        // onNewIntent writes the request outside composition; Compose's GlobalSnapshotManager, which would send it
        // on, can be left stuck by an earlier test in this process, and only Home's animations would pick it up.
        fun open(screen: String) { activity.newIntent(link(screen)); Snapshot.sendApplyNotifications() }
        open("settings")
        run(1000)
        open("library")
        // Library must cover Settings, and Home must not show, before chat is tried.
        waitUntil("library over settings") { shown("Library") && !shown(home) }
        open("chat")
        // chat has no route, so it comes back to Home, and the Settings text is gone.
        waitUntil("home from library") { shown(home) && !shown("Lock with biometrics") }
    }

    @Test
    fun theTourAsksItsQuestionAndOpensLiveOnceAnswered() {
        // The demoTour extra starts the tour. Its answer then opens Live, which asks for the
        // microphone because the permission is missing.
        val activity = start(Intent(app, MainActivity::class.java).putExtra("demoTour", true))
        // Live opens once the answer is in (here without the microphone permission, so it asks for it).
        waitUntil("Live after the answer") { shown("Allow the microphone") }
        activity.back()
        // Back from Live lands on the tour's chat, which shows DemoRequest.TOUR_PROMPT.
        waitUntil("the tour's chat") { shown(DemoRequest.TOUR_PROMPT) }
    }

    @Test
    fun theDrawerFindsAChatByTheTextOfItsAnswerAndOpensIt() {
        start()
        // The last text field on Home is the message composer.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Vaihawm soup recipe")
        run(300)
        compose.onAllNodesWithContentDescription("Send").onFirst().performClick()
        waitUntil("the answer") { shown("You asked") }
        compose.onAllNodesWithContentDescription("New chat").onFirst().performClick()
        waitUntil("a new chat") { shown(home) }
        compose.onNodeWithContentDescription("Menu").performClick()
        run(1000)
        compose.onNodeWithContentDescription("Search chats").performClick()
        run(500)
        // Search chats focuses its field. "asked" appears in the answer, so the hit comes from
        // message text.
        compose.onNode(isFocused()).performTextInput("asked")
        waitUntil("a message hit") { shown("You asked") }
        compose.onAllNodesWithText("You asked", substring = true).onFirst().performClick()
        waitUntil("the chat at that message") { !shown(home) }
    }

    @Test
    fun aNewerBuildIsOfferedOverTheAppAndLaterPutsItOff() {
        // The finally block resets Server.LATEST even when an assertion fails, so other tests do
        // not see the offer.
        Server.LATEST = obj("versionName" to "4.6.0", "versionCode" to 36, "url" to "https://chat-server.example/health", "notes" to "", "minVersionCode" to 0)
        try {
            start()
            waitUntil("the update dialog") { shown("Update available") }
            compose.onNodeWithText("Later").performClick()
            run(500)
            assertFalse(shown("Update available"))
            assertTrue(shown(home))
        } finally {
            Server.LATEST = obj("versionName" to "", "versionCode" to 0, "url" to "", "notes" to "", "minVersionCode" to 0)
        }
    }

    @Test
    fun whileStartedTheServerIsWarmedEveryFourMinutes() {
        // Counts the API log lines that start with "warm-up".
        fun warmUps() = ShadowLog.getLogsForTag("API").count { it.msg.startsWith("warm-up") }
        start(link("settings"))
        waitUntil("first warm-up") { warmUps() >= 1 }
        run(1000)
        val first = warmUps()
        // Three more minutes on both clocks must bring no new warm-up.
        repeat(3) { compose.mainClock.advanceTimeBy(60_000); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) }
        run(1000)
        assertEquals(first, warmUps())
        compose.mainClock.advanceTimeBy(60_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // The fourth minute brings exactly one more, so warm-ups come four minutes apart.
        waitUntil("second warm-up after four minutes") { warmUps() == first + 1 }
    }

    @Test
    fun withTheLockOnTheAppShowsOnlyAfterTheBiometric() {
        val settings = SettingsStore(app)
        // The lock is stored before the activity exists, so MainActivity reads it when it starts.
        runBlocking { settings.update { it.copy(biometricLock = true) } }
        try {
            StandInServer.ensureStarted()
            compose.mainClock.autoAdvance = false
            // Only create() runs first, so the BiometricManager shadow can report that
            // authentication is possible before start() shows the lock screen.
            val controller = Robolectric.buildActivity(MainActivity::class.java).create()
            Shadow.extract<ShadowBiometricManager>(controller.get().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
            controller.start().resume().visible()
            waitUntil("locked") { shown("Zolai GPT is locked") }
            assertFalse(shown(home))
            run(500)
            // The prompt's session starts once the lock screen has composed; the biometric then matches.
            waitUntil("unlocked") {
                // A prompt that went unanswered is asked again with Unlock.
                if (ShadowBiometricPrompt.getCurrentPrompt() == null && shown("Unlock")) compose.onNodeWithText("Unlock").performClick()
                run(200)
                // runCatching covers rounds with no prompt session open yet, and the loop simply
                // tries again.
                runCatching { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
                run(200)
                shown(home)
            }
        } finally {
            // DataStore keeps one instance per process: the other tests start unlocked.
            runBlocking { settings.update { it.copy(biometricLock = false) } }
        }
    }
}
