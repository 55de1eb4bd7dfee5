/*
 * Copies chat sessions and messages from a legacy SQLite file into ChatRepository in a single
 * pass. It reads the file read-only, gives every id a "legacy-" prefix, and drops blank messages
 * and the chats left without messages. A boolean in the "legacy_chats" preferences gates the whole
 * run. That flag is set after any attempt, whether it succeeds, fails or finds no file.
 */
package com.example.myapplication.data.repo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role

/**
 * One-time import of chat history from the legacy database "zolai_knowledge.db"
 * (tables chat_sessions / chat_messages) into the current chat store.
 *
 * It runs once, flagged in its own SharedPreferences; failures are logged and the
 * import is not retried.
 */
class LegacyChats(private val context: Context, private val chats: ChatRepository) {

    suspend fun importOnce() {
        val prefs = context.getSharedPreferences("legacy_chats", Context.MODE_PRIVATE)
        // Because the flag is checked first, the legacy file is never opened again after any
        // earlier attempt.
        if (prefs.getBoolean("imported", false)) return
        val file = context.getDatabasePath("zolai_knowledge.db")
        // With no legacy file there is nothing to import, so the flag is set to skip this check on
        // later calls.
        if (!file.exists()) {
            prefs.edit().putBoolean("imported", true).apply()
            return
        }
        // Exceptions from opening, querying or importChats end up here. The flag below is still
        // written afterwards.
        runCatching {
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                val hasTables = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name IN ('chat_sessions','chat_messages')",
                    null,
                ).use { it.count } == 2
                // The sqlite_master query returns one row per matching table name, so a count of 2
                // means both tables exist. If either is missing, nothing is imported but the flag
                // is still set.
                if (hasTables) {
                    val sessions = mutableListOf<Chat>()
                    db.rawQuery(
                        "SELECT id, title, createdAt, updatedAt, isPinned FROM chat_sessions",
                        null,
                    ).use { c ->
                        while (c.moveToNext()) {
                            // Sessions and messages use the same "legacy-" prefix, so a message's
                            // chatId matches its session's id. A null or blank title becomes
                            // "Chat".
                            sessions += Chat(
                                id = "legacy-${c.getString(0)}",
                                title = c.getString(1)?.ifBlank { "Chat" } ?: "Chat",
                                createdAt = c.getLong(2),
                                updatedAt = c.getLong(3),
                                pinned = c.getInt(4) == 1,
                            )
                        }
                    }
                    val messages = mutableListOf<Message>()
                    db.rawQuery(
                        "SELECT id, sessionId, sender, content, timestamp FROM chat_messages",
                        null,
                    ).use { c ->
                        while (c.moveToNext()) {
                            // Null content becomes empty and is skipped with blank content. A chat
                            // whose messages are all blank therefore counts as empty and is
                            // dropped.
                            val content = c.getString(3).orEmpty()
                            if (content.isBlank()) continue
                            // Any sender other than exactly "user", including null, maps to MODEL.
                            messages += Message(
                                id = "legacy-${c.getString(0)}",
                                chatId = "legacy-${c.getString(1)}",
                                role = if (c.getString(2) == "user") Role.USER else Role.MODEL,
                                text = content,
                                createdAt = c.getLong(4),
                            )
                        }
                    }
                    // Only chats that have at least one message are imported.
                    val withMessages = messages.map { it.chatId }.toSet()
                    // All messages are passed, including any whose chatId has no session row. The
                    // logged chat count is the number of distinct chatIds among the messages, not
                    // the number of sessions passed.
                    chats.importChats(sessions.filter { it.id in withMessages }, messages)
                    Log.i("LegacyChats", "imported ${withMessages.size} chats, ${messages.size} messages")
                }
            }
        }.onFailure { Log.w("LegacyChats", "import skipped", it) }
        // Written after the attempt whatever its outcome, so the import is not retried.
        prefs.edit().putBoolean("imported", true).apply()
    }
}
