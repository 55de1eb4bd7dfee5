/*
 * Runs the start-up maintenance steps twice on one database and checks that the second round
 * changes nothing. Gems are seeded to five premade ones, and a message left streaming is marked
 * done. Chats from an older database file are imported once, under an id prefixed with legacy-.
 */
package com.example.myapplication.data.repo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role
import com.example.myapplication.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The signed-in start-up steps of ZolaiApplication: seed, close streams, legacy import. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartMaintenanceTest {
    @Test
    fun startUpMaintenanceRunsOnce() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The older file is built by hand with its own table and column names, sessions plus
        // messages with sender and content, to give LegacyChats something to import. Session s1
        // must become chat legacy-s1.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("zolai_knowledge.db").apply { parentFile?.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE chat_sessions (id TEXT, title TEXT, createdAt INTEGER, updatedAt INTEGER, isPinned INTEGER)")
            it.execSQL("CREATE TABLE chat_messages (id TEXT, sessionId TEXT, sender TEXT, content TEXT, timestamp INTEGER)")
            it.execSQL("INSERT INTO chat_sessions VALUES ('s1', 'Old talk', 1, 2, 1)")
            it.execSQL("INSERT INTO chat_messages VALUES ('a', 's1', 'user', 'Hello', 3)")
        }
        val db = AppModule.database(context)
        val gems = GemRepository(AppModule.gemDao(db))
        val chats = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        val legacy = LegacyChats(context, chats)
        // The message is saved with status STREAMING under a chat id that has no chat row.
        // closeInterruptedStreams must move it to DONE.
        chats.save(Message("s", "c", Role.MODEL, "half an answer", status = MessageStatus.STREAMING))
        // Running the three steps twice checks that a repeat is harmless. A second seed adds no
        // extra premade gems, and a second import adds no second copy of the legacy messages.
        repeat(2) {
            gems.seed()
            chats.closeInterruptedStreams()
            legacy.importOnce()
        }
        assertEquals(5, gems.all().first().count { it.premade })
        assertEquals(MessageStatus.DONE, chats.getMessage("s")?.status)
        assertEquals("Old talk", chats.getChat("legacy-s1")?.title)
        assertEquals(listOf("Hello"), chats.listMessages("legacy-s1").map { it.text })
        db.close()
    }
}
