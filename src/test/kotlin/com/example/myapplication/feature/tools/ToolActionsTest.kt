/*
 * Runs the chat's tool actions end to end. Each test gets a new account and a ChatEngine wired
 * from AppModule's DAOs with an ActionRunner that saves into the same AgendaRepository the test
 * reads. ask starts a new chat, sends a message and waits through reply for the finished answer.
 * Tests then inspect the answer's actions, the activity started through Robolectric's shadow
 * application, and the saved agenda rows. Other tests call ActionRunner directly to check a
 * missing field, due-time offsets and link handling.
 */
package com.example.myapplication.feature.tools

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.CalendarContract
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.db.AgendaKind
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiAction
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.data.repo.ProjectRepository
import com.example.myapplication.data.sync.CloudSync
import com.example.myapplication.di.AppModule
import com.example.myapplication.feature.chat.ChatEngine
import com.example.myapplication.feature.chat.ChatViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Tool actions from an answer's stream, opening links and attachments, as the chat runs them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // native BitmapFactory.decodeFile needs java.io opened to Robolectric on Java 17
@Config(application = Application::class)
class ToolActionsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance for each test, so every test opens the database on first use
     * here and closes it in tearDown.
     */
    private val db by lazy { AppModule.database(app) }
    private val settings by lazy { SettingsStore(app) }
    private lateinit var agenda: AgendaRepository
    private lateinit var chats: ChatRepository
    private lateinit var vm: ChatViewModel

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // System.nanoTime makes each test's email different, so setUp always signs up an address
        // not used before.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("tools${System.nanoTime()}@example.com", "secret-123").await() }
        val api = AiApi(settings)
        chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        agenda = AgendaRepository(AppModule.agendaDao(db))
        val entitlements = Entitlements(app, api)
        // The lambda hands ActionRunner the test's own agenda, so anything a chat action saves
        // shows up in agenda.all().
        val engine = ChatEngine(app, api, chats, settings, ContextBuilder(agenda), ActionRunner(app) { agenda },
            ProjectRepository(AppModule.projectDao(db), AppModule.chatDao(db), AppModule.messageDao(db)),
            entitlements, CloudSync(api, chats, settings))
        vm = ChatViewModel(app, SavedStateHandle(), chats, GemRepository(AppModule.gemDao(db)), engine, settings, api, entitlements)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Waits at most 20 000 ms with sleepMs 20, which leaves room for a full chat round trip.
     */
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(20_000, sleepMs = 20, get = get)

    /**
     * Returns null, and so keeps waiting, until there is a chat, a model message that is no longer
     * STREAMING, and a view model that is not busy. It takes the last such message, so it is the
     * answer to the latest send.
     */
    private fun reply(): Message = await {
        val id = vm.chatId.value ?: return@await null
        runBlocking { chats.listMessages(id) }.lastOrNull { it.role == Role.MODEL && it.status != MessageStatus.STREAMING }
            ?.takeIf { !vm.busy.value }
    }

    private fun ask(text: String): Message {
        vm.newChat()
        vm.send(text)
        return reply()
    }

    @Test
    fun anEventInTheAnswerOpensTheCalendarShowsItsCardAndIsSavedOnlyWhileItsSwitchIsOn() {
        runBlocking { settings.update { it.copy(toolCalendar = true) } }
        // Clearing the queue of started activities means nextStartedActivity below can only be the
        // calendar insert this answer starts.
        shadowOf(app).clearNextStartedActivities()
        val answer = ask("Add a calendar event called Coffee with Sam tomorrow at 10 am.")
        assertEquals("Coffee with Sam", answer.actions.single { it.type == "calendar" }.title)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, started.action)
        assertEquals("Coffee with Sam", started.getStringExtra(CalendarContract.Events.TITLE))
        // first() takes the agenda's current list, and single() requires exactly one saved row.
        val saved = runBlocking { agenda.all().first() }.single()
        assertEquals(AgendaKind.EVENT, saved.kind)

        // With "Add calendar events" off in Settings › Apps the action is refused: no card, no intent.
        runBlocking { settings.update { it.copy(toolCalendar = false) } }
        val refused = ask("Add a calendar event called Lunch with Mai today at 1 pm.")
        assertTrue(refused.actions.none { it.type == "calendar" })
        assertNull(shadowOf(app).nextStartedActivity)
        // The count stays at 1: the refused event saved nothing.
        assertEquals(1, runBlocking { agenda.all().first() }.size)
        // An action without its field is refused as well: an alarm needs its hour.
        val alarm = ApiAction("set_alarm", JsonObject(mapOf("label" to JsonPrimitive("Wake up"))))
        // run returns null for the refused action, even with default AppSettings.
        assertNull(runBlocking { ActionRunner(app) { agenda }.run(alarm, AppSettings()) })
    }

    @Test
    fun aDueTimeWithAnOffsetOrZIsSavedAndShownAtThatInstant() {
        val runner = ActionRunner(app) { agenda }
        // Runs add_task straight through the runner, and !! fails the test if the action is
        // refused.
        fun task(title: String, due: String) = runBlocking {
            runner.run(ApiAction("add_task", JsonObject(mapOf("title" to JsonPrimitive(title), "due" to JsonPrimitive(due)))), AppSettings())!!
        }
        // 23:30 at +02:00 is 21:30 UTC, the instant checked for Pay below.
        val late = task("Pay", "2030-05-01T23:30:00+02:00")
        task("Call", "2030-05-01T10:00:00Z")
        task("Rent", "2030-05-01T10:00:00")
        val saved = runBlocking { agenda.all().first() }.associate { it.title to it.time }
        assertEquals(Instant.parse("2030-05-01T21:30:00Z").toEpochMilli(), saved["Pay"])
        assertEquals(Instant.parse("2030-05-01T10:00:00Z").toEpochMilli(), saved["Call"])
        // The detail shows the date of that instant in the device's zone. In a zone at UTC+3, for
        // example, 21:30 UTC is already 2 May, so the expected text is built from the same zone.
        val shown = Instant.parse("2030-05-01T21:30:00Z").atZone(ZoneId.systemDefault())
        assertEquals("Due " + DateTimeFormatter.ofPattern("EEE d MMM", Locale.US).format(shown), late.detail)
        // A time without an offset stays local time, as before.
        assertEquals(LocalDateTime.parse("2030-05-01T10:00:00").atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), saved["Rent"])
    }

    @Test
    fun aTappedLinkIsNormalisedAndOpensInADarkCustomTab() {
        // As MainActivity's onUrl: normalise, then open.
        val url = ActionRunner.normalizeUrl("  zolai.example/news ")!!
        ActionRunner(app) { agenda }.openUrl(url)
        val tab = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse("https://zolai.example/news"), tab.data)
        // In androidx.browser, colour scheme 2 is the dark scheme.
        assertEquals(2, tab.getIntExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", 0))
        // The session extra is what makes a browser open the view intent as a custom tab.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        assertNull(ActionRunner.normalizeUrl("   "))
    }

    @Test
    fun aPickedPhotoAndDocumentGoWithTheMessage() {
        val photo = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val notes = File(app.cacheDir, "notes.txt").apply { writeText("Rice is planted in June.") }
        vm.newChat()
        // addPhotos works asynchronously, so the photo is awaited before the document is added and
        // the count below is exactly 2.
        vm.addPhotos(listOf(Uri.fromFile(photo)))
        await { vm.attachments.value.singleOrNull() }
        // addDocument returns null when it takes the file.
        assertNull(runBlocking { vm.addDocument(Uri.fromFile(notes)) })
        assertEquals(2, vm.attachments.value.size)
        // The photo goes as a JPEG, the document's text inside the message.
        vm.send("What do these say?")
        val answer = reply()
        // The answer names one image/jpeg part and contains the document's sentence, which shows
        // that both attachments reached the request.
        assertTrue(answer.text, "1 × image/jpeg" in answer.text && "Rice is planted in June." in answer.text)
    }
}
