/*
 * Drives StudioViewModel against StandInServer with a signed-in Firebase user: typed and spoken
 * interpreter turns, clearing, the audio overview, canvas edits, video, music, the credit limit,
 * and the input checks of the studio screens. Every test first calls start with its own email,
 * which creates an account and builds the view model over a real SettingsStore, database and
 * AiApi. The tests then wait with await, which polls on the main thread until a value is non-null
 * and adds vm.error to the timeout message. The microphone is a ShadowAudioRecord source that is
 * cleared after each test. The last test composes the real screens with the Compose rule.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.di.AppModule
import com.example.myapplication.feature.chat.CreditsNudge
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StudioViewModelTest {
    /**
     * These three are set only by start, so every test must call start before it uses any of them.
     */
    private lateinit var context: Context
    private lateinit var vm: StudioViewModel
    private lateinit var chats: ChatRepository

    /**
     * Starts StandInServer and initializes FirebaseApp only when the process has none yet, so a
     * second call does not initialize it twice. It then waits for the sign-up to finish before
     * building the settings, database, repository and view model, so the account exists before the
     * view model sends anything.
     */
    private fun start(email: String) {
        StandInServer.ensureStarted()
        context = ApplicationProvider.getApplicationContext()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await() }
        val settings = SettingsStore(context)
        val db = AppModule.database(context)
        chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        vm = StudioViewModel(context, AiApi(settings), settings, chats)
    }

    /**
     * Waits at most 15 000 ms, with stepMs 20. The why text appends the view model's current
     * error, so a timeout also shows what the server or the view model reported.
     */
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(15_000, stepMs = 20, why = { "; error=${vm.error.value}" }, get = get)

    @Test
    fun typedTurnsAreTranslatedAndListedNewestFirst() {
        start("interpreter@example.com")
        // Automatic speech is off, so nothing plays until the explicit speakTurn below.
        vm.autoSpeak.value = false
        vm.type("Good morning", "English", "Tedim")
        // The second phrase is typed only after the first turn is listed and interpState is back
        // to null, so the two translations never run at the same time.
        await { vm.turns.value.takeIf { it.size == 1 && vm.interpState.value == null } }
        vm.type("Thank you", "English", "Tedim")
        val turns = await { vm.turns.value.takeIf { it.size == 2 } }
        // Index 0 holds the phrase typed last, which shows the list is newest first.
        assertEquals("Thank you", turns[0].heard)
        assertTrue(turns[0].text.isNotBlank())
        // A turn's speak button replays its translation.
        vm.speakTurn(1)
        // speaking holds the index of the turn being played and goes back to -1 when playback
        // ends. player.played above zero shows that audio reached the player.
        assertEquals(1, vm.speaking.value)
        await { vm.speaking.value.takeIf { it == -1 } }
        assertTrue(vm.player.played > 0)
    }

    @Test
    fun clearingDropsATranslationStillOnItsWay() {
        start("clearer@example.com")
        vm.autoSpeak.value = false
        vm.type("Good morning", "English", "Tedim")
        // clear runs while the translation request is still out. Waiting for interpState to become
        // null, then finding no turn and no error, shows that the late answer was dropped.
        vm.clear()
        await { if (vm.interpState.value == null) Unit else null }
        assertTrue(vm.turns.value.isEmpty())
        assertNull(vm.error.value)
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Removing the source after each test keeps one test's microphone signal out of the next test.
     */
    @After fun micOff() = ShadowAudioRecord.clearSource()

    @Test
    fun aSpokenTurnIsRecordedUntilThePauseAndSentAsWav() {
        start("speaker@example.com")
        // The microphone: 0.8 s of a tone, then a quiet room; the pause ends the recording.
        var at = 0L
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                    // The first 12 800 samples are a sine of amplitude 12 000; at 16 000 samples a
                    // second that is the 0.8 s above. After that the samples alternate between 20
                    // and -20, a near-silent signal. Each read fills the whole request and returns
                    // size.
                    for (i in 0 until size) data[offset + i] = if (at++ < 12_800) (12000 * sin(at * 0.17)).toInt().toShort() else (if (at % 2 == 0L) 20 else -20).toShort()
                    return size
                }
            }
        }
        vm.autoSpeak.value = false
        vm.talk("b", "English", "Tedim")
        // singleOrNull gives null while there are zero turns or more than one, so this waits for
        // exactly one turn with the interpreter idle.
        val turn = await { vm.turns.value.singleOrNull()?.takeIf { vm.interpState.value == null } }
        // The stand-in restates what it received: the recorder's WAV.
        assertTrue(turn.heard, turn.heard.contains("audio/wav"))
        assertTrue(turn.text.isNotBlank())
    }

    @Test
    fun anAudioOverviewStreamsItsScriptAndSavesTheEpisode() {
        start("podcaster@example.com")
        vm.makePodcast("Tedim is spoken in Chin State and in Manipur. It has a Bible translation.", 2, "English")
        val file = await { vm.podFile.value }
        // A WAV header alone takes 44 bytes, so a file longer than 44 bytes also holds audio
        // samples.
        assertTrue(file.name.endsWith(".wav") && file.length() > 44)
        assertTrue(vm.podTitle.value.isNotBlank())
        assertTrue(vm.podLines.value.isNotEmpty())
        // podStage goes back to null only when the stream ends. Waiting for it keeps the test from
        // finishing while the overview is still running.
        await { if (vm.podStage.value == null) Unit else null }
    }

    @Test
    fun aCanvasEditRewritesTheDocumentAndSavesItBackToTheMessage() {
        start("writer@example.com")
        val chat = runBlocking { chats.createChat("Note", null) }
        val message = Message("m1", chat.id, Role.MODEL, "the church meet on sunday")
        runBlocking { chats.save(message) }
        var result: String? = null
        // canvasEdit hands its rewritten text to the callback. result stays null until then, and
        // await polls for it.
        vm.canvasEdit(message.text, "Fix grammar", null, false) { result = it }
        val text = await { result }
        assertTrue(text.isNotBlank() && text != message.text)
        vm.saveToChat(message, text)
        // single() asserts that the chat still holds exactly one message, now carrying the edited
        // text, so saveToChat rewrites the message instead of adding another.
        await { runBlocking { chats.listMessages(chat.id) }.single().text.takeIf { it == text } }
    }

    @Test
    fun aVideoStreamsItsPartsAndTheMp4() {
        start("director@example.com")
        val photo = java.io.File(context.cacheDir, "hill.png")
        // A 16×9 PNG in the cache directory is enough to give the request a photo to carry.
        photo.outputStream().use { Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        vm.makeVideo("A sunrise over Hakha", photo.path, "16:9", 8)
        val file = await { vm.videoFile.value }
        assertTrue(file.name.endsWith(".mp4") && file.length() > 0)
        // The stand-in's note says what it was given: the photo went with the request.
        assertTrue(vm.videoNote.value, vm.videoNote.value.contains("from your photo"))
        // loadVideoCredits fills videoCredits asynchronously, so the list is awaited until it is
        // non-empty.
        vm.loadVideoCredits()
        assertTrue(await { vm.videoCredits.value.takeIf { it.isNotEmpty() } }.isNotEmpty())
    }

    @Test
    fun musicIsPlannedWithLyricsThenMade() {
        start("singer@example.com")
        var lyrics: String? = null
        // makeMusic takes the lyrics that planMusic returns through its callback, so the plan must
        // finish before the song is made.
        vm.planMusic("A happy song about rain", "", false, 30) { lyrics = it }
        assertTrue(await { lyrics }.isNotBlank())
        vm.makeMusic("A happy song about rain", lyrics!!, false, 30)
        val file = await { vm.musicFile.value }
        // As with the audio overview, more than the 44-byte WAV header means the song has samples.
        assertTrue(file.length() > 44 && vm.musicTitle.value.isNotBlank())
    }

    @Test
    fun runningOutOfCreditsEndsTheStreamWithTheOutOfCreditsMessage() {
        start("spender@example.com")
        // Each round waits for the file and then for videoStage to clear, so a new video starts
        // only after the previous stream has ended.
        repeat(2) {
            vm.makeVideo("Clip $it", null, "9:16", 8)
            await { vm.videoFile.value }
            await { if (vm.videoStage.value == null) Unit else null }
        }
        // Two videos (40 each) leave 20 of the free 100: the third is refused.
        vm.makeVideo("One more", null, "9:16", 8)
        // The studio screens show the out-of-credits dialog for this message.
        assertTrue(CreditsNudge.isOutOfCredits(await { vm.error.value }))
        // The stream's error event raises the shared flag too (the dialog of every studio screen and of Home).
        assertTrue(CreditsNudge.out.value)
    }

    /**
     * Scrolls to the first node whose text contains the given text before clicking it, since a
     * button may lie below the visible part of the 393×852 dp screen.
     */
    private fun tap(text: String) = compose.onNodeWithText(text, substring = true).performScrollTo().performClick()

    @Test
    @Config(qualifiers = "w393dp-h852dp-xhdpi")
    fun wrongInputShowsItsMessageAndStartsNothing() {
        start("checker@example.com")
        // CreditsNudge.out and Studio.canvasText are held outside the view model and may keep
        // values from earlier tests, so both are reset first.
        CreditsNudge.out.value = false
        Studio.canvasText = ""
        // screen is Compose state: assigning it recomposes the activity with another studio
        // screen, and the same vm stays in place.
        val screen = mutableStateOf("podcast")
        // The audio overview's hero wave never stops: its clock is driven by hand while it shows.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            when (screen.value) {
                "canvas" -> CanvasScreen({}, vm)
                "video" -> VideoScreen({}, vm)
                "music" -> MusicScreen({}, vm)
                else -> PodcastScreen({}, vm)
            }
        }
        // With autoAdvance off, the click is handled without the clock running on, so the wave's
        // endless animation cannot keep the test waiting.
        compose.onNodeWithText("Make audio overview", substring = true).performClick()
        // The audio overview reports short input as a toast, while the other screens below show
        // their message as text.
        assertEquals("Add a bit more text (or a topic with a few sentences).", ShadowToast.getTextOfLatestToast())
        screen.value = "canvas"
        // The clock may run on its own again once the podcast screen, and its wave, has been
        // replaced.
        compose.mainClock.autoAdvance = true
        tap("Apply")
        compose.onNodeWithText("Write or paste something first.").assertExists()
        compose.onNodeWithText("Document").performTextInput("the church meet on sunday")
        // The second Apply has a document but no instruction, so the empty-document check passes
        // and the instruction check answers.
        tap("Apply")
        compose.onNodeWithText("Say what should change.").assertExists()
        screen.value = "video"
        tap("Make video")
        compose.onNodeWithText("Describe the video first.").assertExists()
        screen.value = "music"
        tap("Make music")
        compose.onNodeWithText("Describe the song first.").assertExists()
        // After all four refusals nothing has started: the canvas is not busy and the video, music
        // and audio overview stages are all still null.
        assertTrue(!vm.canvasBusy.value && vm.videoStage.value == null && vm.musicStage.value == null && vm.podStage.value == null)
    }
}
