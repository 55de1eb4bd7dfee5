/*
 * Checks that DrawerViewModel lists recent chats and splits a search into chat-title hits and
 * message-text hits, using the app database built by AppModule. Two chats and one message are
 * saved before the view model is built. The test then collects the view model's three flows on the
 * main dispatcher and polls with until, which advances Robolectric's main looper. Each query is
 * set through vm.query, and the matching hit list is awaited before its ids are compared.
 */
package com.example.myapplication.feature.shell

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.di.AppModule
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerViewModelTest {
    /**
     * Tries check up to 100 times. Between tries it runs the main-looper work due in the next 100
     * ms of device time and sleeps 20 ms of real time, so work off the main thread can finish. On
     * timeout it returns quietly and the next assertion reports the failure.
     */
    private fun until(check: () -> Boolean) {
        repeat(100) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun searchFindsChatsByTitleAndByMessageText() {
        val db = AppModule.database(ApplicationProvider.getApplicationContext<Context>())
        val chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        // Seeding finishes inside runBlocking before the view model exists, so the flows start
        // from a database that already holds both chats and the message.
        val (trip, food) = runBlocking {
            val trip = chats.createChat("Trip to Tedim", "fast")
            val food = chats.createChat("Recipes", "fast")
            chats.save(Message("m1", food.id, Role.MODEL, "Vaihawm soup is cooked with corn."))
            trip to food
        }
        val vm = DrawerViewModel(chats, GemRepository(AppModule.gemDao(db)))
        // The empty collectors keep the three flows subscribed while the test reads their value.
        // They run on the main dispatcher, so they only make progress while until idles the main
        // looper.
        val screen = CoroutineScope(Dispatchers.Main)
        screen.launch { vm.recent.collect {} }
        screen.launch { vm.titleHits.collect {} }
        screen.launch { vm.messageHits.collect {} }

        until { vm.recent.value.size == 2 }
        assertEquals(setOf(trip.id, food.id), vm.recent.value.map { it.id }.toSet())
        // The query is padded with spaces and written in lower case, yet it must hit "Trip to
        // Tedim" alone: the search trims the query and ignores case.
        vm.query.value = " tedim "
        until { vm.titleHits.value.isNotEmpty() }
        assertEquals(listOf(trip.id), vm.titleHits.value.map { it.id })
        // A message hit names its chat and message, so the drawer opens the chat at that message.
        vm.query.value = "corn"
        until { vm.messageHits.value.isNotEmpty() }
        assertEquals(listOf(food.id to "m1"), vm.messageHits.value.map { it.chatId to it.messageId })
        // The collectors are cancelled before the database is closed, so none of them reads from a
        // closed database.
        screen.cancel()
        db.close()
    }
}
