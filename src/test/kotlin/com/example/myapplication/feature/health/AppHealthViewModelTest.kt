/*
 * Exercises AppHealthViewModel against real settings, a database-backed ChatRepository and the
 * local AI server. The first test signs a user in, runs the health checks and sends a bug report,
 * then reads what the server stored. The second deletes chats and saved pictures, then resets
 * settings and signs out. Each call's effect shows only later, so every step is followed by
 * until(), which advances the main looper's clock until a condition holds.
 */
package com.example.myapplication.feature.health

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.AiServer
import com.example.aiserver.StandInServer
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.di.AppModule
import com.example.myapplication.feature.profile.Profile
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppHealthViewModelTest {
    /**
     * Runs up to 100 rounds, each of 100 ms looper time plus a 20 ms real sleep. It returns
     * silently on timeout, so the assertions after each call are what fail.
     */
    private fun until(done: () -> Boolean) = repeat(100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun checksRunAndABugReportReachesTheServer() {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // FirebaseApp may already be set up by an earlier test in the same process. It is
        // initialised only when no app exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // A signed-in user is needed for the "Signed in" check to pass.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("health@example.com", "secret-123").await() }
        val db = AppModule.database(context)
        val vm = AppHealthViewModel(context, AiApi(SettingsStore(context)),
            ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db)), SettingsStore(context))

        vm.runChecks()
        until { vm.checks.value.isNotEmpty() }
        // Keys the results by label. A label that runChecks did not produce yields null, which
        // fails the comparison with true.
        val checks = vm.checks.value.associate { it.label to it.ok }
        assertEquals(true, checks["Zolai GPT server"])
        assertEquals(true, checks["Signed in"])

        // The surrounding spaces are deliberate: the last assertion expects the server to have
        // received the message trimmed.
        vm.sendReport("  The Bible page is blank  ", includeErrors = true)
        until { vm.reportStatus.value == "Sent. Thank you!" }
        assertEquals("Sent. Thank you!", vm.reportStatus.value)
        // The stored element's toString keeps its quotes, so the expected text includes them.
        assertEquals("\"The Bible page is blank\"", AiServer.state.reports.last()["message"].toString())
        db.close()
    }

    @Test
    fun deletingChatsEmptiesTheStoreAndAResetClearsSettingsThenSignsOut() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = AppModule.database(context)
        val chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        val settings = SettingsStore(context)
        Profile.load(context) // as ZolaiApplication does at every start
        val vm = AppHealthViewModel(context, AiApi(settings), chats, settings)
        runBlocking { chats.createChat("An old question", null) }
        // A file in filesDir/images that deleteChats is expected to remove along with the chats.
        val picture = File(context.filesDir, "images/old.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }

        vm.deleteChats()
        // Waits for both effects together, since either may finish first.
        until { runBlocking { chats.everyChatOnce() }.isEmpty() && !picture.exists() }
        assertEquals(0, runBlocking { chats.everyChatOnce() }.size)
        assertFalse(picture.exists())

        // A non-default language gives resetApp something to clear. The final check compares the
        // settings with a fresh AppSettings().
        runBlocking { settings.update { it.copy(language = "Hindi") } }
        var signedOut = false
        // The lambda is the sign-out callback, and setting the flag shows that resetApp reached
        // it.
        vm.resetApp { signedOut = true }
        until { signedOut }
        assertTrue(signedOut)
        assertEquals(AppSettings(), runBlocking { settings.current() })
        db.close()
    }
}
