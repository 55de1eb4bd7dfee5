/*
 * Checks PlusViewModel's payment, QR saving, renewal and referral actions against the server
 * started by StandInServer.ensureStarted, building a fresh view model over one AiApi in each test.
 * Each action reports through a callback. The test stores the callback's value in a local var and
 * polls it with await, which runs the main looper until the value is non-null. Tests that touch
 * the account first sign up a new user with their own address, because creating the account also
 * makes it the signed-in user.
 */
package com.example.myapplication.feature.plus

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.R
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlusViewModelTest {
    private lateinit var context: Context
    private lateinit var api: AiApi

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        context = ApplicationProvider.getApplicationContext()
        // Creates the default FirebaseApp only if no earlier test in this process did, since a
        // second initializeApp for the default app throws.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        api = AiApi(SettingsStore(context))
    }

    /** Runs the main looper (viewModelScope) until [get] gives a value. */
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(get = get)

    /**
     * Blocks until the account exists; FirebaseAuth signs the new user in, and the calls that
     * follow act as that user.
     */
    private fun signUp(email: String) = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await()
    }

    @Test
    fun payingOpensThePayPalApprovalOrShowsItsError() {
        signUp("buyer@example.com")
        val vm = PlusViewModel(context, Entitlements(context, api), api)
        var opened: String? = null
        // Both callbacks set opened, the failure one with a "failed: " prefix, so a failure still
        // ends the wait and shows up as the assertion's message.
        vm.payNow("pro", { opened = it }, { opened = "failed: $it" })
        // assertTrue's first argument is its message, so a failed payment prints opened's text;
        // await has already returned the value that opened!! reads.
        assertTrue(await { opened }, opened!!.startsWith("https://chat-server.example/pay/paypal/"))

        var failed: String? = null
        // The success callback writes "opened", so taking the wrong path fails the equality
        // instead of leaving the wait unsatisfied.
        vm.payNow("nothing", { failed = "opened" }, { failed = it }, monthly = true)
        assertEquals("Unknown item: nothing", await { failed })
    }

    @Test
    fun aPaymentQrIsSavedToPictures() {
        val vm = PlusViewModel(context, Entitlements(context, api), api)
        var saved: Boolean? = null
        // saved is a nullable Boolean, so await first waits for the callback to run at all, and
        // assertTrue then checks that it reported true.
        vm.saveQr(R.drawable.pay_tng, "zolai-tng") { saved = it }
        assertTrue(await { saved })
    }

    @Test
    fun stoppingRenewalShowsTheAnswersMessage() {
        signUp("renewer@example.com")
        val vm = PlusViewModel(context, Entitlements(context, api), api)
        var msg: String? = null
        vm.stopRenewal { msg = it }
        assertEquals("There is no PayPal subscription to cancel.", await { msg })
    }

    @Test
    fun joiningAFriendsCodeRefreshesCreditsAndAWrongCodeShowsItsError() {
        signUp("friend@example.com")
        // The referral code is read while the first account is signed in; the next signUp switches
        // users, so the join below is made as the second account.
        val friendCode = runBlocking { api.credits() }.referral!!.code
        signUp("joiner@example.com")
        val ent = Entitlements(context, api)
        val vm = PlusViewModel(context, ent, api)
        // The baseline is taken once Entitlements has produced its first credits value.
        val before = await { ent.credits.value }.left

        var wrong: String? = null
        vm.joinReferral("WRONG1") { wrong = it }
        assertEquals("This referral code does not exist.", await { wrong })

        // Wrapping the callback's nullable result in Result gives await a non-null value even when
        // the callback passes null, which here is the success case.
        var done: Result<String?>? = null
        vm.joinReferral(friendCode) { done = Result.success(it) }
        assertNull(await { done }.getOrNull())
        // Keeps waiting until the credits rise above the baseline taken before the join.
        await { ent.credits.value?.takeIf { it.left > before } }
    }
}
