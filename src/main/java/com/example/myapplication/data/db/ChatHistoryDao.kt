/*
 * Stores and reads chat sessions and their messages in two SQLite tables, chat_sessions and
 * chat_messages, through the shared helper's readable and writable databases. Session fields map
 * straight to columns. Message enums are stored as their names, and citations and attachments as
 * Gson JSON text. The read paths turn these back into objects and fall back to defaults when the
 * stored text cannot be parsed. Writing a message also sets its session's updatedAt, which
 * getAllSessions sorts by, so the sessions that had a message most recently are listed first.
 * Deleting a session removes its messages before the session row.
 */
package com.example.myapplication.data.db

import android.content.ContentValues

import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.TranslationRoute
import com.example.myapplication.data.models.VerificationStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The Gson instance handles both directions of the JSON columns, so writes and reads agree on
 * format.
 */
class ChatHistoryDao(private val dbHelper: ZolaiDatabase, private val gson: Gson) {

    /**
     * Returns every session, most recently updated first. An empty table gives an empty list.
     * isPinned is stored as an integer, and only the value 1 reads as true, so 0 or 2 both give
     * false.
     */
    fun getAllSessions(): List<ChatSession> {
        val sessions = mutableListOf<ChatSession>()
        val sortOrder = "updatedAt DESC"
        // Passing null columns selects every column. The use block closes the cursor even if
        // reading a row throws.
        dbHelper.readableDatabase.query(
            "chat_sessions", null, null, null, null, null, sortOrder
        ).use { cursor ->
            val idIdx = cursor.getColumnIndexOrThrow("id")
            // Indexes are looked up once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks a named column.
            val titleIdx = cursor.getColumnIndexOrThrow("title")
            val createdIdx = cursor.getColumnIndexOrThrow("createdAt")
            val updatedIdx = cursor.getColumnIndexOrThrow("updatedAt")
            val pinnedIdx = cursor.getColumnIndexOrThrow("isPinned")

            while (cursor.moveToNext()) {
                sessions.add(
                    ChatSession(
                        id = cursor.getString(idIdx),
                        title = cursor.getString(titleIdx),
                        createdAt = cursor.getLong(createdIdx),
                        updatedAt = cursor.getLong(updatedIdx),
                        isPinned = cursor.getInt(pinnedIdx) == 1
                    )
                )
            }
        }
        return sessions
    }

    /**
     * Returns null when no row has this id. Only the first matching row is read.
     */
    fun getSessionById(sessionId: String): ChatSession? {
        val selection = "id = ?"
        val selectionArgs = arrayOf(sessionId)
        dbHelper.readableDatabase.query(
            "chat_sessions", null, selection, selectionArgs, null, null, null
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                // Returning from inside use still closes the cursor before the value leaves the
                // method.
                return ChatSession(
                    id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
                    title = cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("createdAt")),
                    updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("updatedAt")),
                    isPinned = cursor.getInt(cursor.getColumnIndexOrThrow("isPinned")) == 1
                )
            }
        }
        return null
    }

    /**
     * With CONFLICT_REPLACE, a row that clashes on a unique or primary key is deleted and this one
     * is inserted, so every column takes the new value rather than being merged.
     */
    fun insertSession(session: ChatSession) {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("id", session.id)
            put("title", session.title)
            put("createdAt", session.createdAt)
            put("updatedAt", session.updatedAt)
            put("isPinned", if (session.isPinned) 1 else 0)
        }
        db.insertWithOnConflict("chat_sessions", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Same as insertSession: it replaces the whole row, and it creates the session if no row has
     * that id.
     */
    fun updateSession(session: ChatSession) {
        insertSession(session)
    }

    /**
     * Touches only the title column, so updatedAt stays as it was and the session keeps its place
     * in getAllSessions. An unknown id updates zero rows without any error.
     */
    fun updateTitleOnly(sessionId: String, title: String) {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
        }
        db.update("chat_sessions", values, "id = ?", arrayOf(sessionId))
    }

    /**
     * Messages are removed before the session row, so no message is left behind pointing at a
     * deleted session id. An unknown id deletes nothing.
     */
    fun deleteSession(sessionId: String) {
        val db = dbHelper.writableDatabase
        db.delete("chat_messages", "sessionId = ?", arrayOf(sessionId))
        db.delete("chat_sessions", "id = ?", arrayOf(sessionId))
    }

    /** Removes every message and then every session. */
    fun deleteAll() {
        val db = dbHelper.writableDatabase
        db.delete("chat_messages", null, null)
        db.delete("chat_sessions", null, null)
    }

    /**
     * Returns the session's messages oldest first, in conversation order. An unknown session id
     * gives an empty list.
     */
    fun getMessagesForSession(sessionId: String): List<ChatMessage> {
        val messages = mutableListOf<ChatMessage>()
        val selection = "sessionId = ?"
        val selectionArgs = arrayOf(sessionId)
        val sortOrder = "timestamp ASC"

        dbHelper.readableDatabase.query(
            "chat_messages", null, selection, selectionArgs, null, null, sortOrder
        ).use { cursor ->
            val idIdx = cursor.getColumnIndexOrThrow("id")
            val sessionIdIdx = cursor.getColumnIndexOrThrow("sessionId")
            val senderIdx = cursor.getColumnIndexOrThrow("sender")
            val contentIdx = cursor.getColumnIndexOrThrow("content")
            val timestampIdx = cursor.getColumnIndexOrThrow("timestamp")
            val statusIdx = cursor.getColumnIndexOrThrow("verifiedStatus")
            val citationsIdx = cursor.getColumnIndexOrThrow("citations")
            val routeIdx = cursor.getColumnIndexOrThrow("route")
            val confidenceIdx = cursor.getColumnIndexOrThrow("confidence")
            val attachmentIdx = cursor.getColumnIndexOrThrow("attachmentJson")

            while (cursor.moveToNext()) {
                val statusStr = cursor.getString(statusIdx)
                // valueOf throws for a null column or a name that is no longer a constant. Either
                // case falls back to AI_GENERATED instead of failing the whole list.
                val status = try { VerificationStatus.valueOf(statusStr) } catch (e: Exception) { VerificationStatus.AI_GENERATED }

                val routeStr = cursor.getString(routeIdx)
                // Same fallback pattern as the status, with AI_TRANSLATION as the default route.
                val route = try { TranslationRoute.valueOf(routeStr) } catch (e: Exception) { TranslationRoute.AI_TRANSLATION }

                val citationsStr = cursor.getString(citationsIdx)
                val citationsList: List<String> = try {
                    // The TypeToken keeps the String element type, which a plain class literal
                    // would lose to erasure. A NULL column makes fromJson return null, which
                    // becomes an empty list. Malformed JSON throws and also yields an empty list.
                    val listType = object : TypeToken<List<String>>() {}.type
                    gson.fromJson(citationsStr, listType) ?: emptyList()
                } catch (e: Exception) {
                    emptyList()
                }

                val attachmentStr = cursor.getString(attachmentIdx)
                // The attachment is null both when the column is NULL and when its JSON cannot be
                // parsed.
                val attach = if (attachmentStr != null) {
                    try {
                        gson.fromJson(attachmentStr, com.example.myapplication.data.models.ChatAttachment::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else null

                messages.add(
                    ChatMessage(
                        id = cursor.getString(idIdx),
                        sessionId = cursor.getString(sessionIdIdx),
                        sender = cursor.getString(senderIdx),
                        content = cursor.getString(contentIdx),
                        timestamp = cursor.getLong(timestampIdx),
                        verifiedStatus = status,
                        citations = citationsList,
                        route = route,
                        confidence = cursor.getDouble(confidenceIdx),
                        attachment = attach
                    )
                )
            }
        }
        return messages
    }

    /**
     * Enums are written with name so that valueOf on the read side reproduces them. The citations
     * list is always serialized, so an empty list is stored as the JSON text [].
     */
    fun insertMessage(message: ChatMessage) {
        val db = dbHelper.writableDatabase
        val citationsJson = gson.toJson(message.citations)
        val attachmentJson = message.attachment?.let { gson.toJson(it) }
        val values = ContentValues().apply {
            put("id", message.id)
            put("sessionId", message.sessionId)
            put("sender", message.sender)
            put("content", message.content)
            put("timestamp", message.timestamp)
            put("verifiedStatus", message.verifiedStatus.name)
            put("citations", citationsJson)
            put("route", message.route.name)
            put("confidence", message.confidence)
            // A missing attachment is stored as SQL NULL, which is exactly the case the readers
            // check before parsing.
            if (attachmentJson != null) {
                put("attachmentJson", attachmentJson)
            } else {
                putNull("attachmentJson")
            }
        }
        // Re-inserting a message with an existing id replaces the row, as in insertSession.
        db.insertWithOnConflict("chat_messages", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)

        // Update session updated timestamp
        val sessionValues = ContentValues().apply {
            // updatedAt is set to the message's own timestamp, not the current time. Saving an
            // older message therefore moves the session's updatedAt back to that older value.
            put("updatedAt", message.timestamp)
        }
        // If no session row matches, this updates zero rows, and the message stays stored without
        // a session.
        db.update("chat_sessions", sessionValues, "id = ?", arrayOf(message.sessionId))
    }

    /**
     * Searches message content across all sessions and returns newest first.
     */
    fun searchMessages(query: String): List<ChatMessage> {
        // A blank query would become the pattern %%, which matches every non-null content, so it
        // returns an empty list instead.
        if (query.isBlank()) return emptyList()
        val messages = mutableListOf<ChatMessage>()
        val selection = "content LIKE ? ESCAPE '\\'"
        // The query is wrapped so it matches anywhere in the text. With SQLite's default LIKE,
        // ASCII letters match regardless of case, so "hello" finds "Say Hello there".
        val selectionArgs = arrayOf("%${likeLiteral(query)}%")
        val sortOrder = "timestamp DESC"

        dbHelper.readableDatabase.query(
            "chat_messages", null, selection, selectionArgs, null, null, sortOrder
        ).use { cursor ->
            val idIdx = cursor.getColumnIndexOrThrow("id")
            val sessionIdIdx = cursor.getColumnIndexOrThrow("sessionId")
            val senderIdx = cursor.getColumnIndexOrThrow("sender")
            val contentIdx = cursor.getColumnIndexOrThrow("content")
            val timestampIdx = cursor.getColumnIndexOrThrow("timestamp")
            val statusIdx = cursor.getColumnIndexOrThrow("verifiedStatus")
            val citationsIdx = cursor.getColumnIndexOrThrow("citations")
            val routeIdx = cursor.getColumnIndexOrThrow("route")
            val confidenceIdx = cursor.getColumnIndexOrThrow("confidence")
            val attachmentIdx = cursor.getColumnIndexOrThrow("attachmentJson")

            // Each row is decoded the same way as in getMessagesForSession, with the same defaults
            // for unreadable status, route, citations and attachment.
            while (cursor.moveToNext()) {
                val statusStr = cursor.getString(statusIdx)
                val status = try { VerificationStatus.valueOf(statusStr) } catch (e: Exception) { VerificationStatus.AI_GENERATED }

                val routeStr = cursor.getString(routeIdx)
                val route = try { TranslationRoute.valueOf(routeStr) } catch (e: Exception) { TranslationRoute.AI_TRANSLATION }

                val citationsStr = cursor.getString(citationsIdx)
                val citationsList: List<String> = try {
                    val listType = object : TypeToken<List<String>>() {}.type
                    gson.fromJson(citationsStr, listType) ?: emptyList()
                } catch (e: Exception) {
                    emptyList()
                }

                val attachmentStr = cursor.getString(attachmentIdx)
                val attach = if (attachmentStr != null) {
                    try {
                        gson.fromJson(attachmentStr, com.example.myapplication.data.models.ChatAttachment::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else null

                messages.add(
                    ChatMessage(
                        id = cursor.getString(idIdx),
                        sessionId = cursor.getString(sessionIdIdx),
                        sender = cursor.getString(senderIdx),
                        content = cursor.getString(contentIdx),
                        timestamp = cursor.getLong(timestampIdx),
                        verifiedStatus = status,
                        citations = citationsList,
                        route = route,
                        confidence = cursor.getDouble(confidenceIdx),
                        attachment = attach
                    )
                )
            }
        }
        // No match gives an empty list.
        return messages
    }
}
