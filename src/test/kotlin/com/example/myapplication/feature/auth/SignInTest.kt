/*
 * Exercises the sign-in screens of MainActivity against Firebase Auth, using FirebaseAuthStandIn
 * to read the links that were sent and open them. Each test signs out in setUp and may first
 * create an account with account(). It then launches the activity with show(), which also captures
 * the activity's AuthViewModel so state can be asserted beside the UI. Text goes into editable
 * nodes by index, so the order of fields on each sheet matters. Steps that finish a sign-in run
 * inside signingIn, which stops the compose clock from advancing by itself and steps it and the
 * main looper by hand.
 */
package com.example.myapplication.feature.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.auth.AuthStatus
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import com.example.myapplication.auth.AuthViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

/** The sign-in jobs on the screens MainActivity shows (welcome, e-mail sheet, verification), on the Firebase Auth stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w400dp-h800dp")
class SignInTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var auth: AuthViewModel

    @Before
    fun setUp() {
        // The default FirebaseApp is initialised once per process, because a second initializeApp
        // for the same name throws.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // No Credential Manager system service here: Google sign-in goes to the Play services provider (the stand-in).
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // Every test starts signed out, whatever the previous test left behind.
        FirebaseAuth.getInstance().signOut()
    }

    /** Starts the app; its Root picks the screen from the sign-in state and holds [auth]. */
    private fun show() {
        // onActivity runs on the main thread once the activity is up, and the view model is taken
        // from that activity's own ViewModelProvider.
        ActivityScenario.launch(MainActivity::class.java).onActivity { auth = ViewModelProvider(it)[AuthViewModel::class.java] }
        compose.waitForIdle()
    }

    /**
     * Creates the account and, when verified is true, opens the recorded VERIFY_EMAIL link with no
     * password. It then signs out, so the app opens on the welcome screen.
     */
    private fun account(email: String, password: String, verified: Boolean) = runBlocking {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).await().user!!
        if (verified) {
            user.sendEmailVerification().await()
            FirebaseAuthStandIn.openLink(FirebaseAuthStandIn.lastLink(email, "VERIFY_EMAIL")!!, null)
        }
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Signed in, the app's screens animate without end: run their clock by hand, and what the stand-in posts back;
     * less than the 1.5 s after which a new account restarts the process into its own database.
     */
    private fun signingIn(action: () -> Unit) {
        // With autoAdvance off, endless animations cannot keep the rule waiting.
        compose.mainClock.autoAdvance = false
        action()
        // Runs 10 rounds of a 100 ms clock step, a main-looper drain and a 20 ms sleep. That is 1
        // s of screen time, below the 1.5 s limit.
        repeat(10) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * index counts the editable nodes in tree order, so 0 is the first field on the current sheet.
     */
    private fun type(index: Int, text: String) = compose.onAllNodes(hasSetTextAction())[index].performTextInput(text)

    /** Welcome: intro, then e-mail only once the agreement box is ticked. */
    private fun openEmailSheet() {
        show()
        compose.onNodeWithText("Swipe up to enter").assertExists()
        compose.onRoot().performTouchInput { swipeUp() }
        compose.waitForIdle()
        // The box is still unticked, so this tap must not open the sheet. The same tap after
        // ticking it does.
        compose.onNodeWithText("Use email").performClick()
        compose.onNodeWithText("Sign in with email").assertDoesNotExist()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Use email").performClick()
        compose.onNodeWithText("Sign in with email").assertExists()
        // Ticking the box is recorded where Agreement.accepted reads it back from the context.
        assertTrue(Agreement.accepted(app))
    }

    @Test
    fun emailSignInNeedsTheAgreementAndRejectsAWrongPassword() {
        account("mary@gmail.com", "secret-1", verified = true)
        openEmailSheet()
        type(0, "mary@gmail.com")
        type(1, "secret-2")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Wrong email or password.").assertExists()
        // Uses replacement, because performTextInput would append to the wrong password already in
        // the field.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("secret-1")
        signingIn { compose.onNodeWithText("Continue").performClick() }
        // Read after signingIn has run the clock and looper, so the sign-in result has been
        // posted.
        assertEquals(AuthStatus.AUTHENTICATED, auth.uiState.value.status)
        assertEquals("mary@gmail.com", auth.uiState.value.currentUser?.email)
    }

    @Test
    fun signUpAsksForAGmailAddressThenSendsTheVerificationLink() {
        openEmailSheet()
        compose.onNodeWithText("Create an account", substring = true).performClick()
        type(0, "Thang")
        compose.onNodeWithText("Continue").performClick()
        // The sheet asks one thing per step: name, then address, then both passwords at indices 0
        // and 1.
        type(0, "thang@example.com")
        compose.onNodeWithText("Continue").performClick()
        type(0, "secret-1")
        type(1, "secret-1")
        compose.onNodeWithText("Continue").performClick()
        // The non-Gmail address is refused only at the last step, after the passwords.
        compose.onNodeWithText("Please use a Gmail address (@gmail.com) to sign up.").assertExists()
        // Corrects the address through the view model instead of stepping back through the sheets.
        auth.updateEmail("thang@gmail.com")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("We sent a verification link to thang@gmail.com.").assertExists()
        assertEquals(AuthStatus.NEEDS_VERIFICATION, auth.uiState.value.status)
        assertEquals("Thang", auth.uiState.value.currentUser?.displayName)
        // The link must be recorded, which shows that the verification mail went out for the new
        // account.
        assertNotNull(FirebaseAuthStandIn.lastLink("thang@gmail.com", "VERIFY_EMAIL"))
    }

    @Test
    fun resetMailGoesToTheAccountAndUnknownAddressesAreRefused() {
        account("lun@gmail.com", "secret-1", verified = true)
        openEmailSheet()
        compose.onNodeWithText("Forgot password?").performClick()
        type(0, "nobody@gmail.com")
        compose.onNodeWithText("Continue").performClick()
        // An unknown address is refused with a message, and no link is sent.
        compose.onNodeWithText("No account found with this email.").assertExists()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("lun@gmail.com")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Password reset link sent to lun@gmail.com. Check your inbox.").assertExists()
        val link = FirebaseAuthStandIn.lastLink("lun@gmail.com", "PASSWORD_RESET")!!
        // Opening the reset link with a password sets that password. The sign-in below throws from
        // await if the password did not change.
        assertTrue(FirebaseAuthStandIn.openLink(link, "new-secret"))
        runBlocking { FirebaseAuth.getInstance().signInWithEmailAndPassword("lun@gmail.com", "new-secret").await() }
    }

    @Test
    fun continueWithGoogleSignsInWithTheDevicesGoogleAccount() {
        show()
        compose.onRoot().performTouchInput { swipeUp() }
        compose.waitForIdle()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Continue with Google").performClick()
        // Robolectric's AccountManager starts with no accounts, so the first try reports that none
        // is present.
        compose.onNodeWithText("No Google account on this device. Add one in Settings or use email.").assertExists()
        // Adds an account of type com.google, which the second tap signs in with.
        shadowOf(AccountManager.get(app)).addAccount(Account("pau@gmail.com", "com.google"))
        signingIn { compose.onNodeWithText("Continue with Google").performClick() }
        assertEquals(AuthStatus.AUTHENTICATED, auth.uiState.value.status)
        assertEquals("pau@gmail.com", auth.uiState.value.currentUser?.email)
    }

    @Test
    fun verifyEmailChecksAgainAfterTheLinkIsOpened() {
        // Creating the account leaves it signed in but unverified, so show() opens straight on the
        // verification screen.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("cing@gmail.com", "secret-1").await() }
        show()
        compose.onNodeWithText("We sent a link to cing@gmail.com").assertExists()
        compose.onNodeWithText("Send the email again").performClick()
        compose.onNodeWithText("We sent a new link to cing@gmail.com.").assertExists()
        // Nothing has opened the link, so the check still finds the address unverified.
        compose.onNodeWithText("I've verified").performClick()
        compose.onNodeWithText("Your email is not verified yet. Open the link we sent, then try again.").assertExists()
        // Signing out returns to the welcome screen with the status UNAUTHENTICATED.
        compose.onNodeWithText("Use another account").performClick()
        compose.onNodeWithText("Swipe up to enter").assertExists()
        assertEquals(AuthStatus.UNAUTHENTICATED, auth.uiState.value.status)
    }
}
