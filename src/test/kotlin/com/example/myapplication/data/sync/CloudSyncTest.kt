/*
 * Checks CloudSync against the server. Once sync is on, a local chat and the saved info are
 * uploaded, and a chat already on the server is written into the local database. Deleting a local
 * chat removes its server copy, and after sync is turned off a new local chat is not uploaded. The
 * server side is read directly through the synced-chat calls of AiApi.
 */
package com.example.myapplication.data.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiSyncedChat
import com.example.myapplication.data.net.ApiSyncedMessage
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.di.AppModule
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CloudSyncTest {
    @Test
    fun syncUploadsAppliesTheServersCopiesAndFollowsDeletes() = runBlocking {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sync@example.com", "secret-123").await()
        val db = AppModule.database(context)
        val chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        val settings = SettingsStore(context)
        val api = AiApi(settings)

        // The local chat and the saved info exist before sync starts, so the test shows that
        // turning sync on uploads what is already there.
        val mine = chats.createChat("Recipes for rice", null)
        chats.save(Message("q", mine.id, Role.USER, "Recipes for rice"))
        settings.update { it.copy(savedInfo = listOf("Likes tea")) }
        // A chat synced from the web app.
        api.putSyncedChat(ApiSyncedChat("web-1", "From the web", 5_000, false,
            listOf(ApiSyncedMessage("user", "Hello from the web", 4_000))))

        val sync = CloudSync(api, chats, settings)
        // setSync returns a Job. join() waits for it, so the assertions below see the finished
        // first sync.
        sync.start()
        sync.setSync(true).join()

        assertTrue(settings.current().syncChats)
        assertEquals("From the web", chats.getChat("web-1")?.title)
        assertEquals(listOf("Hello from the web"), chats.listMessages("web-1").map { it.text })
        assertEquals("Recipes for rice", api.getSyncedChat(mine.id).messages.single().text)
        // setSync on the API returns the server's stored memory, which must now hold the saved
        // info from settings.
        assertEquals(listOf("Likes tea"), api.setSync(true).memory)

        chats.deleteChat(mine.id)
        // The delete reaches the server some time after deleteChat returns. The test polls every
        // 50 ms until getSyncedChat fails, for at most five seconds.
        withTimeout(5_000) { while (runCatching { api.getSyncedChat(mine.id) }.isSuccess) delay(50) }

        sync.setSync(false).join()
        val later = chats.createChat("Private after sync is off", null)
        // With sync off, the 2.5-second wait leaves time for any upload to happen. The new chat
        // must still be missing from the server afterwards.
        delay(2_500)
        assertFalse(settings.current().syncChats)
        assertTrue(runCatching { api.getSyncedChat(later.id) }.isFailure)
        db.close()
    }
}
