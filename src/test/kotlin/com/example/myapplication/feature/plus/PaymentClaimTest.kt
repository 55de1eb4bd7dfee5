/*
 * Follows a wallet payment claim from payer to owner to admin grant, against the server started by
 * StandInServer.ensureStarted(). The payer's claim is refused without a reference and is then
 * listed as pending. A second account, made admin through AiServer.setAdmin, finds the claim by
 * its reference and approves it. PlusViewModel then looks the payer up as pro and grants credits,
 * refusing an empty account. Each signUp switches the signed-in user, so the steps must run in
 * this order.
 */
package com.example.myapplication.feature.plus

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.AiServer
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.feature.platform.LocalPayViewModel
import com.example.myapplication.feature.platform.OwnerLiveViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentClaimTest {
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(get = get)

    private fun signUp(email: String) = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await()
    }

    @Test
    fun aWalletClaimWaitsAsPendingUntilTheOwnerApprovesItAndGrantsNeedAnEmail() {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val api = AiApi(SettingsStore(context))

        signUp("wallet.payer@example.com")
        val pay = LocalPayViewModel(api)
        var msg: String? = null
        // A blank reference of one space is refused before anything is sent.
        pay.claim("tng", "pro", " ") { msg = it }
        assertEquals("Add the payment's reference number.", await { msg })
        // Reset so that the next await waits for a new message instead of returning the old one.
        msg = null
        pay.claim("tng", "pro", "TX-778") { msg = it }
        await { msg?.takeIf { it.startsWith("Sent.") } }
        assertEquals("pending", await { pay.claims.value.firstOrNull() }.status)

        signUp("owner.live@example.com")
        // The admin flag is set by email before the owner view model is created and loads its
        // claims.
        AiServer.setAdmin("owner.live@example.com", true)
        val live = OwnerLiveViewModel(api)
        val claim = await { live.claims.value.firstOrNull { it.ref == "TX-778" } }
        live.approve(claim, true)
        assertEquals("Approved.", await { live.message.value })

        val plus = PlusViewModel(context, Entitlements(context, api), api)
        plus.lookUp("wallet.payer@example.com")
        // Approval changed the payer's plan to pro.
        assertEquals("pro", await { plus.looked.value }.plan)
        plus.grant("", null, 100, "")
        // An empty account name is refused with this message.
        assertEquals("Which account?", await { plus.adminMessage.value })
        plus.grant("wallet.payer@example.com", null, 100, "gift")
        // A successful grant reports "Done:" followed by the account it went to.
        await { plus.adminMessage.value?.takeIf { it.startsWith("Done: wallet.payer@example.com") } }
    }
}
