package com.example.myapplication

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.data.db.AccountDb
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/** Sign-in jobs as a user runs them from MainActivity: welcome → sign-up → verification → the app; sign-out; account switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w400dp-h800dp")
class MainActivitySignInTest {
    /**
     * An empty rule launches no activity of its own: it attaches to whatever
     * ActivityScenario.launch starts in launch.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) {
        // Every launch marks the Credential Manager system service as unavailable on the device
        // first, the same setup Start uses.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        ActivityScenario.launch<MainActivity>(intent)
    }

    private fun signedIn(email: String) = runBlocking {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-1").await().user!!
        user.sendEmailVerification().await()
        FirebaseAuthStandIn.openLink(FirebaseAuthStandIn.lastLink(email, "VERIFY_EMAIL")!!, null)
        user.uid
    }

    @Test
    fun signUpThroughTheWelcomeScreenReachesTheAppAfterVerification() {
        launch()
        compose.onRoot().performTouchInput { swipeUp() }
        // onNode expects exactly one matching node, so this fails if the screen shows no
        // toggleable or more than one.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Use email").performClick()
        compose.onNodeWithText("Create an account", substring = true).performClick()
        // Each of these steps has a single text field; the password step has two, filled by index
        // in on-screen order.
        compose.onNode(hasSetTextAction()).performTextInput("Niang")
        compose.onNodeWithText("Continue").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("niang@gmail.com")
        compose.onNodeWithText("Continue").performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("secret-1")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("secret-1")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Check your inbox").assertExists()
        FirebaseAuthStandIn.openLink(FirebaseAuthStandIn.lastLink("niang@gmail.com", "VERIFY_EMAIL")!!, null)
        compose.onNodeWithText("I've verified").performClick()
        compose.waitForIdle()
        // Passing needs both the verification screen and the welcome screen's email option to be
        // gone.
        compose.onNodeWithText("Check your inbox").assertDoesNotExist()
        compose.onNodeWithText("Use email").assertDoesNotExist()
    }

    @Test
    fun signingOutInSettingsReturnsToTheWelcomeScreen() {
        signedIn("mang@gmail.com")
        // With auto-advance off, the screen's clock moves only when run steps it.
        compose.mainClock.autoAdvance = false // the signed-in screens animate without end
        launch(Intent(app, MainActivity::class.java).setAction("zolai.open.settings").putExtra("demoScreen", "settings"))
        run(2000)
        // performSemanticsAction calls the click handler without a touch, so the row does not need
        // to be scrolled into view.
        compose.onNodeWithText("Sign out").performSemanticsAction(SemanticsActions.OnClick) // the row is below the fold
        run(2000)
        assertNull(FirebaseAuth.getInstance().currentUser)
        compose.onNodeWithText("Swipe up to enter").assertExists()
    }

    /** Device time for the screen's clock, real time for the stand-ins' threads. */
    private fun run(ms: Long) = repeat((ms / 100).toInt()) {
        // Each round moves device time by 100 ms: run(2000) gives 20 rounds, 2 s of device time
        // and about 0.6 s of real sleep.
        compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }

    @Test
    fun anotherAccountSigningInWaitsForTheRestartIntoItsOwnDatabase() {
        // Runs AccountDb.nameFor for an account other than the one signed in next; the assertion
        // below then expects the new uid to need a restart.
        AccountDb.nameFor(app, "first-account")
        val uid = signedIn("kim@gmail.com")
        // No run call follows, so device time never reaches that point and the test process stays
        // alive.
        compose.mainClock.autoAdvance = false // the restart ends the process after 1.5 s
        launch()
        // The app must hold back: neither the welcome screen nor the verification screen may
        // appear while the restart is pending.
        assertTrue(AccountDb.needsRestart(uid))
        compose.onNodeWithText("Swipe up to enter").assertDoesNotExist()
        compose.onNodeWithText("Check your inbox").assertDoesNotExist()
    }
}
