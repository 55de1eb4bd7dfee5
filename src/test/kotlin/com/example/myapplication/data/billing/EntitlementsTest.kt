/*
 * Follows the plan that Entitlements reports as the server's answers change. A newly created
 * account starts on FREE. A plan set on the server for that email shows after refreshCredits, and
 * admin status shows as ULTRA after refresh. Each wait reads the plan flow under a ten-second
 * timeout, because these updates arrive asynchronously.
 */
package com.example.myapplication.data.billing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.AiServer
import com.example.aiserver.StandInServer
import com.example.myapplication.data.ModelMode
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EntitlementsTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        context = ApplicationProvider.getApplicationContext()
        // FirebaseApp is initialised only when no app exists yet, because initialising the default
        // app twice throws. FirebaseAuth.getInstance() below needs that default app.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    /**
     * Suspends until the plan flow emits exactly the given value. It fails with a timeout after 10
     * 000 ms rather than hanging the test.
     */
    private suspend fun Entitlements.awaitPlan(plan: String) = withTimeout(10_000) { this@awaitPlan.plan.first { it == plan } }

    @Test
    fun thePlanFollowsTheServerAndUnpaidBilling() = runBlocking {
        val email = "entitled@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await()
        val ent = Entitlements(context, AiApi(SettingsStore(context)))

        // A new account is free; Play Billing finds no store here, so it adds nothing.
        withTimeout(10_000) { ent.credits.first { it != null } }
        assertEquals("FREE", ent.plan.value)
        assertFalse(ent.billing.subscriptionState.value.isVerifiedActive)
        // The mode whose plan has the highest rank must be refused on FREE. maxBy finds that mode
        // from the ranks, so the check does not name a particular mode.
        assertFalse(ent.allows(ModelMode.entries.maxBy { Entitlements.rank(it.plan) }))

        // The server now answers "pro" (as an approved claim or a grant would make it).
        AiServer.setPlan(email, "pro")
        ent.refreshCredits()
        ent.awaitPlan("PRO")

        // An admin gets everything.
        AiServer.setAdmin(email, true)
        ent.refresh()
        ent.awaitPlan("ULTRA")
        assertTrue(ent.isAdmin.value)
    }
}
