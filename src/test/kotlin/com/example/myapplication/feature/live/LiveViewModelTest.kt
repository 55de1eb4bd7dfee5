package com.example.myapplication.feature.live

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.TalkMode
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.di.AppModule
import com.example.myapplication.feature.tools.ActionRunner
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class LiveViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var settings: SettingsStore
    private lateinit var chats: ChatRepository
    private lateinit var vm: LiveViewModel

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("live@example.com", "secret-123").await() }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val db = AppModule.database(app)
        settings = SettingsStore(app)
        chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        val agenda = AgendaRepository(AppModule.agendaDao(db))
        val api = AiApi(settings)
        vm = LiveViewModel(app, api, settings, ContextBuilder(agenda), ActionRunner(app) { agenda }, chats,
            GemRepository(AppModule.gemDao(db)))
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what (${vm.ui.value})" }
            // The main looper's clock is the test's: let the view model's delays pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun say(text: String) {
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
    }

    @Test
    fun aSpokenTurnIsAnsweredAloudWithCaptionsAndEndingSavesTheChat() {
        runBlocking { settings.update { it.copy(talkMode = TalkMode.HANDS_FREE) } }
        vm.start(null)
        waitFor("listening after the greeting") { vm.ui.value.status == LiveStatus.LISTENING }
        say("What is Tedim?")
        waitFor("the answer") { vm.ui.value.turns == 1 && vm.ui.value.status == LiveStatus.LISTENING }
        val captions = vm.ui.value.captions
        assertEquals(Caption(true, "What is Tedim?"), captions[1])
        // The streamed reply is captioned sentence by sentence as it is spoken.
        assertTrue(captions.drop(2).all { !it.fromUser } && captions.size > 3)
        assertTrue(captions.drop(2).joinToString(" ") { it.text }, captions.drop(2).any { "What is Tedim?" in it.text })

        val id = runBlocking { vm.end(null) }!!
        val saved = runBlocking { chats.listMessages(id) }
        assertEquals(listOf(Role.USER, Role.MODEL), saved.map { it.role })
        assertTrue(saved.all { it.fromLive })
        assertTrue(WakeGate.quietAfterLive)
    }

    @Test
    fun pushToTalkWaitsAndNothingHeardWithoutTheMicrophoneSaysSo() {
        runBlocking { settings.update { it.copy(talkMode = TalkMode.PUSH_TO_TALK) } }
        vm.start(null)
        waitFor("idle after the greeting") { vm.ui.value.captions.isNotEmpty() && !vm.ui.value.ready && vm.ui.value.status == LiveStatus.IDLE }
        vm.listen()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        waitFor("the message") { vm.ui.value.error != null }
        assertEquals("Microphone access is needed for Live.", vm.ui.value.error)
        // Ending with nothing said saves no chat.
        assertEquals(null, runBlocking { vm.end(null) })
    }
}
