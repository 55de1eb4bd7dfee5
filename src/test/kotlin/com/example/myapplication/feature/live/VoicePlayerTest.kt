/*
 * Runs VoicePlayer.speak against the server started by StandInServer.ensureStarted(), with a new
 * Firebase user signed in first. speak() launches the player on Dispatchers.IO and meanwhile pumps
 * the Robolectric main looper, because the voice's callbacks arrive there. Blocking the main
 * thread on the job would stall those callbacks. The test checks how a text is split into
 * sentences, the order of the index callbacks, and the played count.
 */
package com.example.myapplication.feature.live

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoicePlayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var player: VoicePlayer

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        player = VoicePlayer(AiApi(SettingsStore(app)))
    }

    /** Speaks off the main thread while the main looper (the phone voice's callbacks) keeps running. */
    private fun speak(vararg sentences: String): List<Int> {
        val heard = mutableListOf<Int>()
        @Suppress("OPT_IN_USAGE")
        val job = GlobalScope.async(Dispatchers.IO) { player.speak(sentences.toList(), "Aoede", { heard += it }, { }) }
        val until = System.currentTimeMillis() + 20_000
        // Each pass lets 20 ms of main-looper time run and sleeps 10 ms of real time. After 20 s,
        // check throws "still speaking".
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < until) { "still speaking" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // await rethrows any failure from speak, so a crash inside the player fails the test here.
        runBlocking { job.await() }
        return heard
    }

    @Test
    fun sentencesAreVoicedOneByOneThroughTheServer() {
        // createUserWithEmailAndPassword also signs the new user in, so the player's requests go
        // out as that account.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("voice@example.com", "secret-123").await() }
        assertEquals(listOf("Hello there.", "How are you?"), VoicePlayer.sentences("Hello there. How are you?"))
        assertEquals(listOf(0, 1), speak("Hello there.", "How are you?"))
        assertEquals(2, player.played)
    }
}
