/*
 * Exercises OfflineViewModel end to end against the server started by
 * StandInServer.ensureStarted(). The steps are the model the server offers, its download to a
 * file, on-phone answers, removal, and a switch to Gemini Nano. Each test signs up its own email,
 * since creating an existing account fails. The view model and the test share one SettingsStore,
 * so the saved model path can be read straight back. await polls through awaitOnMain until its
 * lambda returns non-null, and each step waits for the previous step's state before acting.
 */
package com.example.myapplication.feature.offline

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineViewModelTest {
    /**
     * Returns the first non-null value; the lambdas use takeIf and ifBlank to turn "not yet" into
     * null.
     */
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(get = get)

    /** A new account signed in on the stand-ins, with its settings and offline view model. */
    private fun signedIn(email: String): Pair<SettingsStore, OfflineViewModel> {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Firebase keeps one default app per process, so it is initialised only once.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await() }
        val settings = SettingsStore(context)
        return settings to OfflineViewModel(context, AiApi(settings), settings)
    }

    @Test
    fun theDownloadedModelAnswersOnThePhoneFromTheLastTurns() {
        val (settings, vm) = signedIn("offline@example.com")

        // The model's url arrives asynchronously, and download() needs it.
        await { vm.model.value?.takeIf { it.url.isNotBlank() } }
        vm.download()
        val path = await { vm.path.value.ifBlank { null } }
        // The downloaded file is 4096 bytes, and its path is also saved in settings.
        assertEquals(4096L, File(path).length())
        assertEquals(path, runBlocking { settings.current().offlineModel })

        vm.ask("Hello there")
        // Each question adds two turns, the user's and the reply. busy must also be false, or the
        // reply may still be filling in.
        await { vm.turns.value.takeIf { it.size == 2 && !vm.busy.value } }
        vm.ask("How do I say thank you in Zomi?")
        await { vm.turns.value.takeIf { it.size == 4 && !vm.busy.value } }
        val reply = vm.turns.value.last()
        // The reply quoting the question shows that the question reached the model.
        assertTrue(reply.text, !reply.mine && reply.text.contains("thank you in Zomi"))

        vm.remove()
        assertEquals("", vm.path.value)
        // remove() clears the path at once and deletes the file.
        assertTrue(!File(path).exists())

        // Without a model file, Gemini Nano on the phone answers once it is set up.
        vm.pickNano(true)
        await { vm.useNano.value.takeIf { it } }
        vm.ask("Good morning")
        await { vm.turns.value.lastOrNull()?.takeIf { !it.mine && it.text.contains("Good morning") } }
        // remove() saves through the main looper: let it finish, or the process-wide settings
        // DataStore keeps waiting for it in the tests that follow.
        await { runBlocking { settings.current().offlineModel }.takeIf { it.isEmpty() } }
    }

    @Test
    fun aNewlyDownloadedModelAnswersInsteadOfTheOneItReplaced() {
        val (settings, vm) = signedIn("offline.update@example.com")

        val m = await { vm.model.value?.takeIf { it.url.isNotBlank() } }
        vm.download()
        await { vm.path.value.ifBlank { null } }
        // Turns Nano off so that the downloaded file answers.
        vm.pickNano(false)
        vm.ask("Hello there")
        await { vm.turns.value.takeIf { it.size == 2 && !vm.busy.value } }
        // The reply's prefix names what answered; it is compared with the prefix after the update
        // below.
        assertTrue(vm.turns.value.last().text.startsWith("(offline, offline)"))

        // An updated model whose url ends in a slash is saved as model.task and replaces the old file.
        vm.model.value = m.copy(url = m.url + "/")
        vm.download()
        // Waiting for the new file name rules out the old path still being held.
        await { vm.path.value.takeIf { it.endsWith("model.task") } }
        vm.ask("Hello again")
        await { vm.turns.value.takeIf { it.size == 4 && !vm.busy.value } }
        val reply = vm.turns.value.last().text
        // Removed before the final assertion, so the settings clean-up below runs even when the
        // reply check would fail.
        vm.remove()
        await { runBlocking { settings.current().offlineModel }.takeIf { it.isEmpty() } }
        assertTrue(reply, reply.startsWith("(model, offline)"))
    }
}
