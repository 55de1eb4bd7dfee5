/*
 * Drives AiApi against the server with a signed-in account. A streamed chat is collected as a list
 * of StreamEvent values and checked for text chunks, thoughts, sources, follow-ups, usage and a
 * final Done. Errors must reach the caller as their messages, whether they come from the stream,
 * from a non-2xx answer or from a missing sign-in. Each test creates a new account first, since
 * every call except health needs a signed-in user.
 */
package com.example.myapplication.data.net

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.data.SettingsStore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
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
class AiApiTest {
    private lateinit var api: AiApi

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        api = AiApi(SettingsStore(context))
    }

    private fun signIn(email: String) = runBlocking {
        // createUserWithEmailAndPassword also signs the new user in on success, so the calls that
        // follow carry that account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await()
    }

    @Test
    fun aStreamedChatArrivesAsEventsAndIsAssembled() = runBlocking {
        signIn("reader@example.com")
        val photo = ApiImage("image/png", "iVBORw0KGgo=")
        val events = api.chat(ChatRequest(listOf(ApiMessage("user", "What is Tedim?", listOf(photo))), "fast",
            ApiContext(language = "English"))).toList()

        val text = events.filterIsInstance<StreamEvent.Text>()
        // More than one Text event shows the answer arrived in chunks. Joining them in order gives
        // the full answer, which here echoes the question, the image's MIME type and the language
        // from the context.
        assertTrue(events.toString(), text.size > 1)
        val answer = text.joinToString("") { it.text }
        assertTrue(answer, "What is Tedim?" in answer && "image/png" in answer && "English" in answer)
        assertTrue(events.any { it is StreamEvent.Thought })
        assertTrue(events.filterIsInstance<StreamEvent.Sources>().single().sources.isNotEmpty())
        assertTrue(events.filterIsInstance<StreamEvent.FollowUps>().single().questions.isNotEmpty())
        // The free allowance (100) less one fast answer (3).
        assertEquals(97, events.filterIsInstance<StreamEvent.Usage>().single().left)
        assertEquals(StreamEvent.Done, events.last())

        // A collector slower than the stream still gets every chunk of a long answer.
        val long = List(120) { "Where is Tedim?" }.joinToString(" ")
        val slow = api.chat(ChatRequest(listOf(ApiMessage("user", long)), "fast", ApiContext()))
            .onEach { if (it is StreamEvent.Thought) delay(2_000) }.toList()
        assertTrue(slow.filterIsInstance<StreamEvent.Text>().joinToString("") { it.text }.contains(long))
    }

    @Test
    fun errorsReachTheCallerAsTheirMessage() = runBlocking {
        signIn("free@example.com")
        // An error event of the stream.
        val empty = api.chat(ChatRequest(listOf(ApiMessage("user", "")), "fast", ApiContext())).toList()
        // An empty message yields exactly one Failure event, not an exception, and the event
        // carries the server's text.
        assertEquals(StreamEvent.Failure("There is nothing to answer: the message is empty."), empty.single())
        // A non-2xx answer inside a stream (a paid model on the free plan) and outside one.
        val pro = api.chat(ChatRequest(listOf(ApiMessage("user", "Hi")), "pro", ApiContext())).toList()
        // A paid mode on the free plan is refused inside the stream with a message pointing to
        // Open Plans. adminStats, called outside a stream, throws with the server's message.
        assertTrue(pro.toString(), (pro.single() as StreamEvent.Failure).message.contains("Open Plans"))
        assertEquals("Admins only.", runCatching { api.adminStats() }.exceptionOrNull()?.message)
        // Nobody signed in: every call but /health stops before the network.
        FirebaseAuth.getInstance().signOut()
        // After sign-out, knowledge fails with a sign-in message, while health still returns its
        // status string.
        assertEquals("Please sign in again.", runCatching { api.knowledge() }.exceptionOrNull()?.message)
        assertEquals("Connected \u00b7 stand-in", api.health())
    }
}
