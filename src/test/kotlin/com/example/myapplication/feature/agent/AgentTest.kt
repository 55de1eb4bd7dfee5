package com.example.myapplication.feature.agent

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    private fun <T : Any> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun signUp(email: String) = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await()
    }

    @Test
    fun aKnowledgeFileIsAddedUsedInChatAndRemoved() {
        signUp("librarian@example.com")
        val notes = File(context.cacheDir, "notes.txt").apply { writeText("Hakha is the capital of Chin State. ".repeat(50)) }
        val vm = KnowledgeViewModel(context, api, settings)
        vm.add(listOf(Uri.fromFile(notes)))
        val doc = await { vm.docs.value.singleOrNull() }
        assertTrue(doc.chars > 1000)
        assertTrue(doc.passages > 1)
        // Adding a document turns "Use in chat" on.
        await { runBlocking { settings.current().useKnowledge }.takeIf { it } }
        vm.remove(doc)
        await { vm.docs.value.takeIf { it.isEmpty() } }
    }

    @Test
    fun aPluginIsToggledAndAnAccountConnectOpensTheConsentPage() {
        signUp("plugger@example.com")
        val vm = PluginsViewModel(api, settings)
        val account = await { vm.plugins.value.firstOrNull { it.kind == "account" } }
        val tool = vm.plugins.value.first { it.kind != "account" }
        val wasOn = tool.id in vm.enabled()
        vm.toggle(tool)
        assertEquals(!wasOn, await { runBlocking { settings.current().plugins }.orEmpty().takeIf { (tool.id in it) != wasOn }?.let { tool.id in it } })
        await { vm.links.value.takeIf { it.isNotEmpty() } }
        var opened: String? = null
        vm.account(account, { opened = it })
        assertTrue(await { opened }.startsWith("https://"))
    }
}
