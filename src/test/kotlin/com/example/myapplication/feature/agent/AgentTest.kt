/*
 * Drives KnowledgeViewModel and PluginsViewModel against the server, with a fresh account per
 * test. A text file is added to the knowledge library, which switches on knowledge use in settings
 * and in the chat context, and is then removed. Plugins are toggled, and an account plugin is
 * connected and then disconnected. Oversized files and a 21st document are refused with their
 * messages. The view models update their state flows asynchronously, so each check waits through
 * await until its lambda returns non-null.
 */
package com.example.myapplication.feature.agent

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiKnowledgeAdd
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.di.AppModule
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AgentTest {
    private lateinit var context: Context
    private lateinit var settings: SettingsStore
    private lateinit var api: AiApi

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        context = ApplicationProvider.getApplicationContext()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        settings = SettingsStore(context)
        api = AiApi(settings)
    }

    /**
     * Hands get to awaitOnMain with a 20 ms step and returns the first non-null result. The
     * lambdas below return null for "not yet", which is why they use takeIf and firstOrNull.
     */
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(stepMs = 20, get = get)

    private fun signUp(email: String) = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await()
    }

    @Test
    fun aKnowledgeFileIsAddedUsedInChatAndRemoved() {
        signUp("librarian@example.com")
        // The 36-character sentence repeated 50 times gives 1 800 characters. That is enough to
        // pass the 1 000-character check and to yield more than one passage.
        val notes = File(context.cacheDir, "notes.txt").apply { writeText("Hakha is the capital of Chin State. ".repeat(50)) }
        val vm = KnowledgeViewModel(context, api, settings)
        // add is called only after the initial load has finished, so the docs checked below are
        // the list after the add.
        await { if (vm.loading.value) null else true }
        vm.add(listOf(Uri.fromFile(notes)))
        val doc = await { vm.docs.value.singleOrNull() }
        assertTrue(doc.chars > 1000)
        assertTrue(doc.passages > 1)
        // Adding a document turns "Use in chat" on.
        await { runBlocking { settings.current().useKnowledge }.takeIf { it } }
        // ... and the chat's request context says so.
        val agenda = AgendaRepository(AppModule.agendaDao(AppModule.database(context)))
        // ContextBuilder builds the chat request context from the current settings. Its knowledge
        // flag must be true once useKnowledge is on.
        assertEquals(true, runBlocking { ContextBuilder(agenda).build(settings.current()) }.knowledge)
        vm.remove(doc)
        await { vm.docs.value.takeIf { it.isEmpty() } }
    }

    @Test
    fun aPluginIsToggledAndAnAccountConnectOpensTheConsentPage() {
        signUp("plugger@example.com")
        val vm = PluginsViewModel(api, settings)
        // The server must offer at least one account-kind plugin and one other plugin, or the
        // first call below throws.
        val account = await { vm.plugins.value.firstOrNull { it.kind == "account" } }
        val tool = vm.plugins.value.first { it.kind != "account" }
        val wasOn = tool.id in vm.enabled()
        vm.toggle(tool)
        // Waits until the stored plugin list shows the tool's membership changed, then checks that
        // the new state is the opposite of wasOn.
        assertEquals(!wasOn, await { runBlocking { settings.current().plugins }.orEmpty().takeIf { (tool.id in it) != wasOn }?.let { tool.id in it } })
        await { vm.links.value.takeIf { it.isNotEmpty() } }
        var opened: String? = null
        // account hands the consent page address to the callback. The test records it and expects
        // an https link.
        vm.account(account, { opened = it })
        assertTrue(await { opened }.startsWith("https://"))
        // The screen polls the link status; the consent went through, so the next poll shows the account linked.
        vm.refreshLinks()
        val linked = await { vm.links.value.firstOrNull { account.id in it.plugins && it.connected } }
        // Disconnecting must mark the link as not connected and remove every plugin it covered
        // from the saved plugin list.
        vm.account(account, {}, disconnect = true)
        await { vm.links.value.firstOrNull { it.id == linked.id && !it.connected } }
        await { runBlocking { settings.current().plugins }.orEmpty().takeIf { it.none { id -> id in linked.plugins } } }
        // Two toggles in a row both count.
        val tools = vm.plugins.value.filter { it.kind != "account" }.take(2)
        // want is the expected set after flipping both tools: each id is removed if present and
        // added otherwise. Toggling both back to back checks that the second toggle does not undo
        // the first.
        val want = runBlocking { settings.current().plugins }.orEmpty().toMutableSet().apply { tools.forEach { if (!remove(it.id)) add(it.id) } }
        tools.forEach { vm.toggle(it) }
        await { runBlocking { settings.current().plugins }?.toSet()?.takeIf { it == want } }
    }

    @Test
    fun aFileThatFailsStaysReportedWhenALaterOneIsAdded() {
        signUp("sorter@example.com")
        // 15 000 001 bytes is above 15 000 000, and the file is refused with the 15 MB message.
        val big = File(context.cacheDir, "big.pdf").apply { writeBytes(ByteArray(15_000_001)) }
        val note = File(context.cacheDir, "note.txt").apply { writeText("Tedim is spoken in Chin State.") }
        val vm = KnowledgeViewModel(context, api, settings)
        await { if (vm.loading.value) null else true }
        vm.add(listOf(Uri.fromFile(big), Uri.fromFile(note)))
        // Waits until the small note is listed and busy is null. The error from the big file must
        // still be shown after the later file succeeds.
        await { vm.docs.value.singleOrNull()?.takeIf { vm.busy.value == null } }
        assertEquals("big.pdf is too large (up to 15 MB).", vm.error.value)
    }

    @Test
    fun aFileTooLargeOrOneTooManyIsRefusedWithItsMessage() {
        signUp("hoarder@example.com")
        val big = File(context.cacheDir, "big.pdf").apply { writeBytes(ByteArray(15_000_001)) }
        val vm = KnowledgeViewModel(context, api, settings)
        await { if (vm.loading.value) null else true }
        vm.add(listOf(Uri.fromFile(big)))
        assertEquals("big.pdf is too large (up to 15 MB).", await { vm.error.value })
        assertTrue(vm.docs.value.isEmpty())
        // The library takes 20 documents; the server refuses the 21st.
        repeat(20) { runBlocking { api.addKnowledge(ApiKnowledgeAdd("note$it.txt", text = "Note $it")) } }
        vm.add(listOf(Uri.fromFile(File(context.cacheDir, "more.txt").apply { writeText("One more note.") })))
        // takeIf skips any earlier error still shown, such as the too-large message, until the
        // library-full message arrives.
        assertEquals("The library is full (20 documents).", await { vm.error.value?.takeIf { it.startsWith("The library") } })
    }
}
