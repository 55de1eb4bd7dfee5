/*
 * Exercises LiveViewModel end to end: real settings, database-backed repositories and the local AI
 * server. Speech recognition, microphone audio, text-to-speech, the camera and screen projection
 * are driven through Robolectric shadows and reflection proxies. setUp signs a user in and builds
 * a fresh view model before each test. The helpers then take a turn in order (startPushToTalk,
 * holdToTalk, say), waiting on vm.ui after each step. The main looper's clock moves only while
 * waitFor idles it, so the view model's delays pass only during those waits.
 */
package com.example.myapplication.feature.live

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import java.io.File
import java.lang.reflect.Proxy
import kotlin.math.sin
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
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class LiveViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * These are set in setUp before each test, so every test gets its own view model and stores.
     */
    private lateinit var settings: SettingsStore
    private lateinit var chats: ChatRepository
    private lateinit var vm: LiveViewModel

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // Every test starts signed in. The server-voice test signs out afterwards.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("live@example.com", "secret-123").await() }
        // Granting RECORD_AUDIO lets the view model open the microphone. The permission error in
        // the push-to-talk test comes from the recogniser instead.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A speech recogniser on the device (push-to-talk uses it).
        val recogniser = ComponentName("com.example.speech", "com.example.speech.Recogniser")
        // A service that carries the RecognitionService intent filter makes a speech recogniser
        // appear available on the device.
        shadowOf(app.packageManager).addServiceIfNotPresent(recogniser)
        shadowOf(app.packageManager).addIntentFilterForService(recogniser, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val db = AppModule.database(app)
        settings = SettingsStore(app)
        chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        val agenda = AgendaRepository(AppModule.agendaDao(db))
        val api = AiApi(settings)
        // The same AgendaRepository feeds both ContextBuilder and, through the lambda,
        // ActionRunner.
        vm = LiveViewModel(app, api, settings, ContextBuilder(agenda), ActionRunner(app) { agenda }, chats,
            GemRepository(AppModule.gemDao(db)))
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Allows 30 s of real time. On timeout, the message includes the current ui state to show
        // where the flow stopped.
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what (${vm.ui.value})" }
            // The main looper's clock is the test's: let the view model's delays pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The short real sleep gives the server and recording threads time to progress between
            // looper steps.
            Thread.sleep(10)
        }
    }

    private fun say(text: String) {
        // The text is delivered as the only recognition candidate.
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
    }

    /**
     * Clears the audio source so that one test's microphone input does not carry into later tests.
     */
    @After fun quietRoom() = ShadowAudioRecord.clearSource()

    /** The microphone: 0.8 s of a voice (a 440 Hz tone), then a quiet room. */
    private fun voiceThenQuiet() {
        // The sample counter is kept across reads, so the tone and the quiet continue over buffer
        // boundaries.
        var at = 0L
        ShadowAudioRecord.setSourceProvider { object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // At 16000 samples a second, the first 800 × 16 = 12800 samples (0.8 s) are a 440
                // Hz sine of amplitude 12000. After that, each sample alternates between +20 and
                // -20.
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] =
                    if (at++ < 800 * 16L) (12000 * sin(at * 2 * Math.PI * 440 / 16000)).toInt().toShort() else (if (at % 2 == 0L) 20 else -20).toShort()
                // Always reports the whole request as filled.
                return sizeInShorts
            }
        } }
    }

    /** Push-to-talk: Live greets, then waits for the hold-to-talk button. */
    private fun startPushToTalk() {
        // The mode is written before start, so the view model starts in push-to-talk.
        runBlocking { settings.update { it.copy(talkMode = TalkMode.PUSH_TO_TALK) } }
        vm.start(null)
        // All three must hold: a greeting caption exists, ready is false and the status is back to
        // IDLE.
        waitFor("idle after the greeting") { vm.ui.value.captions.isNotEmpty() && !vm.ui.value.ready && vm.ui.value.status == LiveStatus.IDLE }
    }

    /** Holds to talk: the recogniser starts listening. */
    private fun holdToTalk() {
        // Compares the recogniser's last intent by identity, so a new recognition counts even when
        // its intent equals the earlier one.
        fun heard() = ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { shadowOf(it).lastRecognizerIntent }
        val before = heard()
        vm.listen()
        waitFor("the recogniser") { heard().let { it != null && it !== before } }
    }

    /** Holds to talk, says [text] and returns the spoken answer. */
    private fun ask(text: String): String {
        // turns is read before listening, so the wait below ends only after one more turn.
        val turns = vm.ui.value.turns
        holdToTalk()
        say(text)
        waitFor("the answer") { vm.ui.value.turns == turns + 1 && vm.ui.value.status == LiveStatus.IDLE }
        // Returns the captions after the user's own caption, joined with spaces, which is the
        // answer to this question.
        return vm.ui.value.captions.dropWhile { it != Caption(true, text) }.drop(1).joinToString(" ") { it.text }
    }

    @Test
    fun aSpokenTurnIsAnsweredAloudWithCaptionsAndEndingSavesTheChat() {
        // Hands-free reads the microphone stream, so the audio source and the mode are set before
        // start.
        runBlocking { settings.update { it.copy(talkMode = TalkMode.HANDS_FREE) } }
        voiceThenQuiet()
        vm.start(null)
        // Hands-free: the utterance is recorded until the pause after it and transcribed by the server.
        waitFor("the answer") { vm.ui.value.turns == 1 && vm.ui.value.status == LiveStatus.LISTENING }
        // Index 1 is the user's utterance, because the greeting comes first.
        val captions = vm.ui.value.captions
        val heard = captions[1]
        assertTrue(heard.text, heard.fromUser && heard.text.startsWith("(stand-in transcript:"))
        // The streamed reply is captioned sentence by sentence as it is spoken.
        assertTrue(captions.drop(2).all { !it.fromUser } && captions.size > 3)
        // The server's reply quotes the transcript, so some reply caption must contain the heard
        // text.
        assertTrue(captions.drop(2).joinToString(" ") { it.text }, captions.drop(2).any { heard.text in it.text })

        // end returns the saved chat's id, and the !! fails the test if no chat was saved.
        val id = runBlocking { vm.end(null) }!!
        val saved = runBlocking { chats.listMessages(id) }
        assertEquals(listOf(Role.USER, Role.MODEL), saved.map { it.role })
        assertTrue(saved.all { it.fromLive })
        // WakeGate.quietAfterLive is shared state that must be set once Live ends.
        assertTrue(WakeGate.quietAfterLive)
    }

    @Test
    fun pushToTalkWaitsAndNothingHeardWithoutTheMicrophoneSaysSo() {
        val audio = app.getSystemService(AudioManager::class.java)!!
        // The notification stream is muted before Live starts, so the check below passes only if
        // that earlier mute survives.
        audio.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_MUTE, 0)
        startPushToTalk()
        holdToTalk()
        // The recogniser's start beep is muted for a moment; a sound the user had muted stays muted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(audio.isStreamMute(AudioManager.STREAM_NOTIFICATION))
        // After the one-second wait, the system stream must be unmuted again.
        assertTrue(!audio.isStreamMute(AudioManager.STREAM_SYSTEM))
        // This recogniser error must surface as the microphone message checked below.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        waitFor("the message") { vm.ui.value.error != null }
        assertEquals("Microphone access is needed for Live.", vm.ui.value.error)
        // Ending with nothing said saves no chat.
        assertEquals(null, runBlocking { vm.end(null) })
    }

    @Test
    fun whenTheServerVoiceFailsThePhoneVoiceSpeaks() {
        // Signing out makes the server's voice request fail, so the greeting falls back to the
        // phone's TextToSpeech.
        FirebaseAuth.getInstance().signOut()
        // The engine the view model created is reported ready by calling its init listener with
        // SUCCESS by hand.
        val phone = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        phone.onInitListener.onInit(TextToSpeech.SUCCESS)
        startPushToTalk()
        assertEquals("Hi! How can I help?", phone.lastSpokenText)
        // The greeting still counts as one play on the view model's player.
        assertEquals(1, vm.player.played)
    }

    @Test
    fun theCamerasFramesAndAPickedPhotoGoWithTheNextTurn() {
        startPushToTalk()
        // "Show this": LiveScreen hands its camera to the view model; CameraX delivers a frame.
        val cam = CameraController()
        vm.setCamera(cam)
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        // Every ImageInfo method answers 0 here.
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, _, _ -> 0 }
        // The frame proxy supports only toBitmap and getImageInfo. Any other method returns null.
        cam.analyze(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            when (m.name) { "toBitmap" -> bitmap; "getImageInfo" -> info; else -> null }
        } as ImageProxy)
        val seen = ask("What is this?")
        // The server's reply names attachments by count and MIME type, so "image/jpeg" shows the
        // frame was encoded and sent with this turn.
        assertTrue(seen, "1 file(s): 1 \u00d7 image/jpeg" in seen)

        // A photo picked from the menu is copied into the app and goes with the next turn instead.
        vm.setCamera(null)
        val picked = File(app.cacheDir, "picked.jpg").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // Copies the picked file into the app and sets pendingPhoto on the view model.
        runBlocking { attachPickedPhoto(app, Uri.fromFile(picked), vm) }
        assertTrue(vm.ui.value.pendingPhoto != null)
        assertTrue("1 \u00d7 image/jpeg" in ask("And this one?"))
        // A picked photo goes with one turn only and is then cleared, so the following question
        // carries no image.
        assertEquals(null, vm.ui.value.pendingPhoto)
        assertTrue("image/jpeg" !in ask("Anything else?"))
    }

    @Test
    fun voiceSettingsChangedInLiveApplyWhenTheSheetCloses() {
        startPushToTalk()
        runBlocking { settings.update { it.copy(talkMode = TalkMode.HANDS_FREE, voiceSpeed = 1.5f) } }
        // Applies the saved voice settings the way closing the sheet does: hands-free turns
        // pushToTalk off, and the new speed reaches the player.
        runBlocking { vm.resetVoice() }
        assertEquals(false to 1.5f, vm.pushToTalk to vm.player.speed)
    }

    @Test
    fun theScreenIsSharedAfterConsentUntilSharingStops() {
        // The consent screen's answer: a projection token as the system hands it over.
        val iface = Class.forName("android.media.projection.IMediaProjection")
        lateinit var token: Binder
        // The proxy returns the token for asBinder and a plain default for every other method, by
        // return type.
        val projection = Proxy.newProxyInstance(iface.classLoader, arrayOf(iface)) { _, m, _ ->
            when {
                m.name == "asBinder" -> token
                m.returnType == Boolean::class.javaPrimitiveType -> true
                m.returnType == Int::class.javaPrimitiveType -> 0
                m.returnType == Long::class.javaPrimitiveType -> 0L
                m.returnType == String::class.java -> "projection"
                else -> null
            }
        } as IInterface
        // The token and the projection refer to each other. lateinit lets the proxy return a token
        // that is created after it.
        token = object : Binder() { override fun queryLocalInterface(descriptor: String) = projection }
        val consent = Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token) })
        // start only requests the foreground service. Capture begins when the service receives its
        // start command.
        ScreenShare.start(app, Activity.RESULT_OK, consent)
        // Android runs the foreground service, which starts the capture into a virtual display.
        val started = shadowOf(app).nextStartedService
        // The recorded intent is used to create the service and deliver a single start command to
        // it.
        Robolectric.buildService(ScreenShareService::class.java, started).create().startCommand(0, 1)
        assertTrue(ScreenShare.on.value)
        ScreenShare.stop(app)
        assertTrue(!ScreenShare.on.value)
        // stop must stop the same service component that start launched.
        assertEquals(started.component, shadowOf(app).nextStoppedService.component)
    }
}
