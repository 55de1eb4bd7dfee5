/*
 * Drives ChatViewModel end to end under Robolectric. Each test signs up a new Firebase user and
 * builds a ChatEngine from real repositories over the app database, then calls view-model methods.
 * It then waits on the main looper until the repository or the view model's state flows show the
 * outcome. Answers come from the server started by StandInServer.ensureStarted(), so checks look
 * for text that server sends back, such as "You asked: …". ResearchMode, AgentMode and
 * CreditsNudge are process-wide flags, so tests reset them to keep one test's mode from leaking
 * into the next.
 */
package com.example.myapplication.feature.chat

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.AiServer
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.feature.share.SharedContent
import com.example.myapplication.data.ModelMode
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.data.repo.ProjectRepository
import com.example.myapplication.data.sync.CloudSync
import com.example.myapplication.di.AppModule
import com.example.myapplication.feature.composer.AgentMode
import com.example.myapplication.feature.composer.ResearchMode
import com.example.myapplication.feature.tools.ActionRunner
import com.example.myapplication.feature.tools.Docs
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.time.Duration
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowAudioRecord

/** The chat jobs through ChatViewModel and ChatEngine, answered by the AI server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatJobsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new address for each test instance, taken from the nanosecond clock, so the sign-up in
     * setUp never meets an address an earlier test already registered.
     */
    private val email = "chat${System.nanoTime()}@example.com"
    /**
     * Opened on first use in setUp and closed in tearDown, so each test works through its own
     * handle.
     */
    private val db by lazy { AppModule.database(context) }
    private lateinit var repo: ChatRepository
    private lateinit var vm: ChatViewModel
    /**
     * Captured from the ProjectRepository handed to ChatEngine, so a test can create a project
     * that the engine also sees.
     */
    private lateinit var projects: ProjectRepository

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        // An earlier test in the same process may already have initialized the default
        // FirebaseApp, and initializing it a second time throws.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Blocks until sign-up finishes, so every API call after this goes out as this user; the
        // credits test sets credits for this same email.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await() }
        val settings = SettingsStore(context)
        val api = AiApi(settings)
        repo = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        val agenda = AgendaRepository(AppModule.agendaDao(db))
        // One Entitlements instance is shared by the engine and the view model, so both see the
        // same plan.
        val entitlements = Entitlements(context, api)
        val engine = ChatEngine(
            context, api, repo, settings, ContextBuilder(agenda), ActionRunner(context) { agenda },
            ProjectRepository(AppModule.projectDao(db), AppModule.chatDao(db), AppModule.messageDao(db)).also { projects = it },
            entitlements, CloudSync(api, repo, settings),
        )
        // The SavedStateHandle is empty, so no chat is open at first; vm.chatId stays null until a
        // send creates a chat.
        vm = ChatViewModel(context, SavedStateHandle(), repo, GemRepository(AppModule.gemDao(db)), engine, settings, api, entitlements)
        // Some tests switch these global flags on, so they are reset here before every test.
        ResearchMode.on.value = false
        AgentMode.on.value = false
    }

    @After
    fun tearDown() = db.close()

    /** Runs the main looper until [get] gives a value. */
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(20_000, sleepMs = 20, get = get)

    /**
     * Polls until the open chat has a model message that is no longer STREAMING and the view model
     * is no longer busy; it needs both, because the message status and the busy flag can settle at
     * different times. While no chat exists it returns null, so awaitOnMain keeps polling. It
     * takes the newest finished model message.
     */
    private fun reply(): Message = await {
        val id = vm.chatId.value ?: return@await null
        runBlocking { repo.listMessages(id) }.lastOrNull { it.role == Role.MODEL && it.status != MessageStatus.STREAMING }
            ?.takeIf { !vm.busy.value }
    }

    @Test
    fun aSentMessageIsSavedAndItsAnswerStreamsIn() {
        vm.send("What is the capital of Chin State?")
        val answer = reply()
        val all = runBlocking { repo.listMessages(answer.chatId) }
        assertEquals("What is the capital of Chin State?", all.first { it.role == Role.USER }.text)
        // The server echoes the question inside curly quotes, so this shows the prompt reached it
        // unchanged.
        assertTrue(answer.text, answer.text.contains("You asked: \u201cWhat is the capital of Chin State?\u201d"))
        assertTrue(answer.thoughts.isNotBlank())
        assertTrue(answer.sources.isNotEmpty())
        assertTrue(answer.actions.any { it.type == "followup" })
        // With no title given, the chat takes its first message as the title.
        assertEquals("What is the capital of Chin State?", runBlocking { repo.getChat(answer.chatId) }!!.title)
    }

    @Test
    fun anEmptyMessageSendsNothingAndAttachmentsStopAtTen() {
        // Text of only whitespace creates no chat, even after idling the looper lets any queued
        // work run.
        vm.send("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.chatId.value)
        // Eleven paths are offered for files the test never writes; only MAX_ATTACHMENTS are kept
        // and the extra one is dropped.
        repeat(11) { vm.addPhotoFile(File(context.filesDir, "photos/p$it.jpg").path) }
        assertEquals(ChatViewModel.MAX_ATTACHMENTS, vm.attachments.value.size)
    }

    @Test
    fun researchModeStreamsThePlanAndTheReport() {
        // startResearch switches ResearchMode on for the next send; after the report the flag is
        // off again, so research applies to one send.
        vm.startResearch()
        vm.send("The history of the Tedim Bible")
        val report = reply()
        // The message's model field records which path produced it: "research", "agent" or "pdf"
        // in these tests.
        assertEquals("research", report.model)
        assertTrue(report.text.isNotBlank())
        assertTrue(report.sources.isNotEmpty())
        assertFalse(ResearchMode.on.value)
    }

    @Test
    fun agentModeStreamsStepsAndText() {
        vm.startAgent()
        vm.send("Plan a trip to Hakha")
        val done = reply()
        assertEquals("agent", done.model)
        assertTrue(done.text.isNotBlank())
        assertTrue(done.thoughts.isNotBlank())
    }

    @Test
    fun imageModeMakesAnImage() {
        // Image mode, like research mode, is off again after one answer.
        vm.setImageMode(true)
        vm.send("A red bird on a branch")
        val image = reply()
        // single() requires exactly one image path, and that file must hold bytes on disk.
        assertTrue(image.images.single().let { File(it).length() > 0 })
        assertFalse(vm.imageMode.value)
    }

    @Test
    fun regenerateReplacesTheAnswer() {
        vm.send("Tell me a proverb")
        val first = reply()
        vm.regenerate(first.id)
        // reply() is itself an await, so each outer round waits for a finished answer and retries
        // until its id differs from the first. The count of one shows the old answer was replaced,
        // not kept beside the new one.
        val second = await { reply().takeIf { it.id != first.id } }
        assertEquals(1, runBlocking { repo.listMessages(first.chatId) }.count { it.role == Role.MODEL })
        assertTrue(second.text.contains("Tell me a proverb"))
    }

    @Test
    fun aSideQuestionStreamsAndStaysOutOfTheChat() {
        vm.send("Hello")
        val answer = reply()
        vm.openSide()
        vm.askSide("Summarize this chat")
        // The side answer is complete once sideBusy is false and the last entry has text.
        val side = await { vm.side.value.lastOrNull()?.takeIf { !vm.sideBusy.value && it.text.isNotBlank() } }
        assertEquals("model", side.role)
        assertTrue(side.text.contains("Summarize this chat"))
        // The side exchange lives only in vm.side; the chat still holds just the user turn and its
        // answer.
        assertEquals(2, runBlocking { repo.listMessages(answer.chatId) }.size)
    }

    @Test
    fun readAloudOnTheFreePlanAsksForPro() {
        vm.send("Hello")
        // The new test user is on the free plan, so readAloud sets proNeeded instead of reading,
        // and readingAloud stays null.
        vm.readAloud(reply())
        assertTrue(vm.proNeeded.value)
        assertNull(vm.readingAloud.value)
    }

    @Test
    fun stoppingKeepsThePartialAnswer() {
        vm.send("Write a long story")
        // Waits only until a chat exists, so stop can come while the answer is still streaming.
        await { vm.chatId.value }
        vm.stop()
        // The lambda returns null while busy and true once the stop has settled.
        await { if (vm.busy.value) null else true }
        // What streamed so far stays, no longer marked as streaming.
        val kept = runBlocking { repo.listMessages(vm.chatId.value!!) }
        assertTrue(kept.none { it.status == MessageStatus.STREAMING })
    }

    @Test
    fun sharedTextOpensANewChatWithTheDraft() {
        // Shared text becomes a pending draft in share mode, and no chat is created before the
        // user sends.
        vm.receiveShared(SharedContent(emptyList(), "text/plain", "Shared words"))
        assertEquals("Shared words", await { vm.pendingDraft.value })
        assertTrue(vm.shareMode.value)
        assertNull(vm.chatId.value)
    }

    @Test
    fun runningLowThenOutOfCreditsRaisesTheNudges() {
        // CreditsNudge is global, so out is cleared before and after the test.
        CreditsNudge.out.value = false
        // Ten credits allow one reply but set the low nudge. At zero, the next send ends with
        // status ERROR and raises out.
        AiServer.setCredits(email, 10)
        vm.send("Hi")
        reply()
        assertTrue(CreditsNudge.low.value != null)
        AiServer.setCredits(email, 0)
        vm.send("Hello")
        val failed = reply()
        assertEquals(MessageStatus.ERROR, failed.status)
        assertTrue(CreditsNudge.out.value)
        CreditsNudge.out.value = false
    }

    /** A picked file as the document picker hands it over: a content Uri with its name. */
    private fun picked(name: String, bytes: ByteArray): Uri {
        // The shadow resolver serves the bytes as this Uri's stream, and every string column of
        // its cursor returns the name.
        val uri = Uri.parse("content://picker/$name")
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        shadowOf(context.contentResolver).setCursor(uri, object : BaseCursor() {
            // One row whose lookups always succeed; close has nothing to free.
            override fun moveToFirst() = true
            override fun getString(column: Int) = name
            override fun close() {}
        })
        return uri
    }

    @Test
    fun aPdfIsTranslatedPageByPageAndFilesTheCodeRefusesAreNotAttached() {
        // addDocument returns null when the file is attached and a reason string when it is
        // refused.
        assertNull(runBlocking { vm.addDocument(picked("Letter.pdf", com.example.aiserver.Media.pdf("Letter", "Na dam hiam"))) })
        vm.send("Translate this to English")
        val done = reply()
        assertEquals("pdf", done.model)
        assertTrue(done.text, done.text.startsWith("[English]") && "Na dam hiam" in done.text)
        // The translated result also arrives as a "file" action whose url is a local path to a
        // non-empty file.
        assertTrue(File(done.actions.single { it.type == "file" }.url).length() > 0)
        // Too large, or not readable: the reason comes back and nothing is attached.
        assertEquals("big.txt is too large (up to 10 MB).", runBlocking { vm.addDocument(picked("big.txt", ByteArray(Docs.MAX_BYTES + 1) { 97 })) })
        // Sixty-four zero bytes with a .bin name are refused as unreadable.
        assertTrue(runBlocking { vm.addDocument(picked("blob.bin", ByteArray(64))) }!!.startsWith("blob.bin is not a file I can read"))
        // The PDF was used up by the send, and neither refused file was added.
        assertTrue(vm.attachments.value.isEmpty())
    }

    @Test
    fun dictationTypesWhatWasSaidIntoTheDraftAndCancelDropsIt() {
        var at = 0L
        // Robolectric's AudioRecord reads from this source: a sine wave of amplitude 9000 at 440
        // cycles over 16000 samples. at counts samples across calls, so the wave runs on without a
        // break between reads.
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                    for (i in 0 until size) data[offset + i] = (9000 * sin(at++ * 2 * Math.PI * 440 / 16000)).toInt().toShort()
                    // Sleeps size/16 ms, so 1600 samples take 100 ms and audio arrives at about
                    // the rate it would play.
                    Thread.sleep(size / 16L)
                    return size
                }
            }
        }
        vm.startDictation()
        Thread.sleep(1500)
        // After about 1.5 s of audio, stopDictation(false) asks for the text without sending;
        // dictated then holds the text paired with sendNow false.
        vm.stopDictation(false)
        val (text, sendNow) = await { vm.dictated.value }
        assertTrue(text, text.startsWith("(stand-in transcript"))
        assertFalse(sendNow)
        // Cleared here so the null check after cancelling concerns only the second recording.
        vm.consumeDictated()
        vm.startDictation()
        // Cancelling drops the recording: after the wait and the idle, the state is IDLE and no
        // text is delivered.
        vm.cancelDictation()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatViewModel.Dictation.IDLE, vm.dictation.value)
        assertNull(vm.dictated.value)
        // Removes the source so AudioRecord in later tests is not fed this wave.
        ShadowAudioRecord.clearSource()
    }

    // ── The actions on messages and chats ──

    @Test
    fun anApkIsBuiltPolledDownloadedAndInstalled() {
        vm.send("Make me a counter app")
        val answer = reply()
        vm.buildApk(answer)
        val apk = await {
            // Each round advances the main looper by seven seconds of virtual time, so delayed
            // build-status polls run without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            runBlocking { repo.getMessage(answer.id) }!!.actions.firstOrNull { it.type == "file" }
        }
        assertEquals("application/vnd.android.package-archive", apk.detail)
        // The file card's Install opens it through the FileProvider.
        GeneratedFiles.open(context, apk.url, apk.detail)
        val install = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content", install.data!!.scheme)
        assertEquals(apk.detail, install.type)
    }

    @Test
    fun thumbsUpIsStoredAndTogglesOff() {
        vm.send("Hello")
        val answer = reply()
        vm.feedback(answer, 1)
        val liked = await { runBlocking { repo.getMessage(answer.id) }?.takeIf { it.feedback == 1 } }
        // Giving the same rating again toggles it back to 0.
        vm.feedback(liked, 1)
        await { runBlocking { repo.getMessage(answer.id) }?.takeIf { it.feedback == 0 } }
    }

    @Test
    fun theSourcesTabOfAnAnswerGetsAPreviewOfEachPage() {
        vm.send("Greet me in Zomi")
        val answer = reply()
        val previews = runBlocking { vm.sourcesFor(answer) }!!.sources
        // The previews keep the answer's sources in the same order, url for url.
        assertEquals(answer.sources.map { it.url }, previews.map { it.url })
        assertTrue(previews.all { it.title.isNotBlank() })
    }

    @Test
    fun aChatIsBranchedRenamedPinnedLockedArchivedAndDeleted() {
        vm.send("Hello")
        val answer = reply()
        val first = answer.chatId
        vm.branch(answer.id)
        // branch opens the copy, so the open chat id changes; the copy holds both messages.
        val copy = await { vm.chatId.value?.takeIf { it != first } }
        assertEquals(2, runBlocking { repo.listMessages(copy) }.size)
        vm.rename(first, "Greetings")
        vm.setPinned(first, true)
        vm.setLocked(first, true)
        assertEquals("Greetings", await { runBlocking { repo.getChat(first) }?.takeIf { it.pinned && it.locked } }.title)
        vm.setArchived(first, true)
        // Archiving also unpins.
        assertFalse(await { runBlocking { repo.getChat(first) }?.takeIf { it.archived } }.pinned)
        // The transcript begins with the title, a blank line, then each turn labelled, for example
        // "You: Hello".
        assertTrue(runBlocking { vm.transcriptOf(first) }.startsWith("Greetings\n\nYou: Hello"))
        vm.deleteChat(first)
        // Deletion is asynchronous, so the test polls until getChat returns null.
        await { if (runBlocking { repo.getChat(first) } == null) true else null }
    }

    @Test
    fun aNewChatInAProjectIsAnsweredWithTheProject() {
        // save with a null id creates the project and returns its new id.
        val id = runBlocking { projects.save(null, "Thesis", "school", 0xFF81C995L, "Answer in short points.") }
        vm.newChat(project = id)
        vm.send("Outline chapter one")
        val answer = reply()
        assertEquals(id, runBlocking { repo.getChat(answer.chatId) }!!.projectId)
        // The server's answer names the project, which shows the chat's project reached the
        // request.
        assertTrue(answer.text, "in the project \u201cThesis\u201d" in answer.text)
    }

    @Test
    fun theModelPickerStoresAllowedModesAndLocksTheRest() {
        // allows checks a mode against a plan name: PRO is not allowed on FREE, but THINKING is
        // allowed on PLUS.
        assertFalse(vm.allows(ModelMode.PRO, "FREE"))
        assertTrue(vm.allows(ModelMode.THINKING, "PLUS"))
        vm.setModel(ModelMode.FAST)
        // setModel writes through SettingsStore, and the view model's settings flow shows the
        // change.
        await { vm.settings.value.model.takeIf { it == ModelMode.FAST } }
    }
}
