/*
 * Checks both halves of CrashReporter. The installed uncaught-exception handler writes a crash
 * file under filesDir/crashes. Once a user is signed in, sendPending uploads that file to the
 * local AI server and empties the folder. The whole test runs in runBlocking so that the Firebase
 * sign-in can be awaited.
 */
package com.example.myapplication.feature.health

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.AiServer
import com.example.aiserver.StandInServer
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReporterTest {
    @Test
    fun aCrashIsKeptOnThePhoneAndSentOnTheNextStart() = runBlocking {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // The global handler is saved and cleared so that install sees none. It is restored in
        // finally so that later tests keep theirs.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(null)
        try {
            CrashReporter.install(context)
            // Calls the installed handler directly instead of crashing a thread. The !! fails the
            // test if install set no handler.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        val queue = File(context.filesDir, "crashes")
        // Exactly one file must be queued for the single crash.
        assertEquals(1, queue.listFiles()!!.size)

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("crashed@example.com", "secret-123").await()
        // The server's list of crashes can already hold entries from earlier tests, so only
        // entries added after this count are checked.
        val sentBefore = AiServer.state.crashes.size
        CrashReporter.sendPending(context, AiApi(SettingsStore(context)))
        assertTrue(queue.listFiles()!!.isEmpty())
        val sent = AiServer.state.crashes.drop(sentBefore).single()
        assertTrue(sent.toString(), "boom" in sent["stack"].toString())
    }
}
