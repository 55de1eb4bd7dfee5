/*
 * Tests the per-account database that AppModule builds. Chats and messages written through
 * ChatRepository must be read back after closing and reopening, and AccountDb must map account ids
 * to file names. Agenda items must be ordered, marked done and deleted, and a hand-built version 1
 * file must be opened and migrated. Each test closes the database it opened, so the next open
 * works from the file on disk.
 */
package com.example.myapplication.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun chatsAndMessagesSurviveReopening() = runBlocking {
        val db = AppModule.database(context)
        val repo = ChatRepository(AppModule.chatDao(db), AppModule.messageDao(db))
        // The title passed in has leading, trailing and repeated inner spaces. The reopened chat's
        // title shows they are trimmed and collapsed to single spaces.
        val chat = repo.createChat("  What is   the capital of Chin State? ", null)
        repo.save(Message("m1", chat.id, Role.USER, "What is the capital?"))
        // sources is a list on Message. Reading it back after the reopen shows the list is written
        // to the file and restored from it.
        repo.save(Message("m2", chat.id, Role.MODEL, "Hakha.", sources = listOf(Source("Wiki", "https://w.example"))))
        // Closing here means every read below goes through a second database object opened on the
        // same file.
        db.close()

        val again = AppModule.database(context)
        val reopened = ChatRepository(AppModule.chatDao(again), AppModule.messageDao(again))
        assertEquals("What is the capital of Chin State?", reopened.getChat(chat.id)?.title)
        assertEquals(listOf("m1", "m2"), reopened.listMessages(chat.id).map { it.id })
        assertEquals("Wiki", reopened.listMessages(chat.id)[1].sources.single().title)
        // searchMessages returns a flow, and first() takes its current result. That result must be
        // the single matching message, in this chat.
        assertEquals(chat.id, reopened.searchMessages("Hakha").first().single().chatId)
        again.close()
    }

    @Test
    fun eachAccountGetsItsOwnFile() {
        // A null uid gets the guest file. needsRestart is true for the first uid, and that uid
        // gets the unsuffixed file. Another uid gets a name with 16 lowercase hex characters, for
        // example zolai_gpt_ followed by 16 hex digits and .db, and different uids get different
        // names.
        assertEquals("zolai_gpt_guest.db", AccountDb.nameFor(context, null))
        assertTrue(AccountDb.needsRestart("first-uid"))
        assertEquals("zolai_gpt.db", AccountDb.nameFor(context, "first-uid"))
        val other = AccountDb.nameFor(context, "second-uid")
        assertTrue(other.matches(Regex("zolai_gpt_[0-9a-f]{16}\\.db")))
        assertNotEquals(other, AccountDb.nameFor(context, "third-uid"))
        // After the first uid, needsRestart is false both for a third uid and for null.
        assertFalse(AccountDb.needsRestart("third-uid"))
        assertFalse(AccountDb.needsRestart(null))
        // The first account keeps the original file.
        assertEquals("zolai_gpt.db", AccountDb.nameFor(context, "first-uid"))
    }

    @Test
    fun agendaItemsAreListedMarkedDoneAndDeleted() = runBlocking {
        val db = AppModule.database(context)
        val agenda = AgendaRepository(AppModule.agendaDao(db))
        // At first all() lists the event before the task. Once the event is marked done it moves
        // after the open task, so done items sort last.
        agenda.save(AgendaItem("t", AgendaKind.TASK, "Buy rice"))
        agenda.save(AgendaItem("e", AgendaKind.EVENT, "Choir", time = 5_000))
        assertEquals(listOf("e", "t"), agenda.all().first().map { it.id })
        agenda.setDone("e", true)
        assertEquals(listOf("t", "e"), agenda.all().first().map { it.id })
        // open() is a suspend call returning only items not marked done, unlike all(), which is a
        // flow read with first().
        assertEquals(listOf("t"), agenda.open().map { it.id })
        agenda.delete("t")
        assertEquals(listOf("e"), agenda.all().first().map { it.id })
        db.close()
    }

    @Test
    fun versionOneFileIsMigratedToVersionThree() = runBlocking {
        // This is the guest file name that eachAccountGetsItsOwnFile shows for a null account. The
        // later AppModule.database call must open this file for the Old chat assertion to pass.
        val file = context.getDatabasePath("zolai_gpt_guest.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE chats (id TEXT NOT NULL, title TEXT NOT NULL, gemId TEXT, pinned INTEGER NOT NULL, fromLive INTEGER NOT NULL, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(id))")
            old.execSQL("CREATE TABLE messages (id TEXT NOT NULL, chatId TEXT NOT NULL, role TEXT NOT NULL, text TEXT NOT NULL, thoughts TEXT NOT NULL, sources TEXT NOT NULL, actions TEXT NOT NULL, images TEXT NOT NULL, fromLive INTEGER NOT NULL, status TEXT NOT NULL, feedback INTEGER NOT NULL, createdAt INTEGER NOT NULL, PRIMARY KEY(id))")
            old.execSQL("CREATE TABLE gems (id TEXT NOT NULL, name TEXT NOT NULL, tagline TEXT NOT NULL, instructions TEXT NOT NULL, voice TEXT NOT NULL, color INTEGER NOT NULL, premade INTEGER NOT NULL, createdAt INTEGER NOT NULL, PRIMARY KEY(id))")
            old.execSQL("CREATE TABLE agenda (id TEXT NOT NULL, kind TEXT NOT NULL, title TEXT NOT NULL, time INTEGER NOT NULL, endTime INTEGER NOT NULL, location TEXT NOT NULL, notes TEXT NOT NULL, done INTEGER NOT NULL, createdAt INTEGER NOT NULL, PRIMARY KEY(id))")
            old.execSQL("INSERT INTO chats VALUES ('c1', 'Old chat', NULL, 0, 0, 1, 2)")
            old.execSQL("INSERT INTO messages VALUES ('m1', 'c1', 'USER', 'Hi', '', '[]', '[]', '[]', 0, 'DONE', 0, 3)")
            old.version = 1
        }
        val db = AppModule.database(context)
        assertEquals("Old chat", AppModule.chatDao(db).get("c1")?.title)
        // The migrated message keeps its text and has an empty model.
        assertEquals("", AppModule.messageDao(db).list("c1").single().model)
        // Saving a project and assigning the old chat to it only work if the migration added the
        // project table and the chat's project column.
        AppModule.projectDao(db).upsert(Project("p1", "Thesis"))
        AppModule.chatDao(db).setProject("c1", "p1")
        assertEquals(listOf("c1"), AppModule.chatDao(db).observeInProject("p1").first().map { it.id })
        db.close()
    }
}
