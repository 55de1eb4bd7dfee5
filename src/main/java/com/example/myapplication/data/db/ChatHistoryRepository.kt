/*
 * Wraps the chat history DAO so each session and message call runs on Dispatchers.IO as a suspend
 * function. Title and pin changes first read the session and then write a changed copy, so an
 * unknown session id makes them do nothing. Recent messages are built by reading every session's
 * messages and sorting them in memory.
 */
package com.example.myapplication.data.db

import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.ChatSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatHistoryRepository(private val chatHistoryDao: ChatHistoryDao) {

    /**
     * The session is built here so that the caller gets back the same object that was inserted,
     * with whatever defaults ChatSession assigns.
     */
    suspend fun createNewSession(title: String): ChatSession = withContext(Dispatchers.IO) {
        val session = ChatSession(title = title)
        chatHistoryDao.insertSession(session)
        session
    }

    suspend fun getSessionById(sessionId: String): ChatSession? = withContext(Dispatchers.IO) {
        chatHistoryDao.getSessionById(sessionId)
    }

    suspend fun getAllSessions(): List<ChatSession> = withContext(Dispatchers.IO) {
        chatHistoryDao.getAllSessions()
    }

    suspend fun updateSessionTitle(sessionId: String, newTitle: String) = withContext(Dispatchers.IO) {
        val session = chatHistoryDao.getSessionById(sessionId)
        if (session != null) {
            // Sets updatedAt along with the title. togglePinSession does not set it, so pinning
            // leaves updatedAt unchanged.
            chatHistoryDao.updateSession(session.copy(title = newTitle, updatedAt = System.currentTimeMillis()))
        }
    }

    suspend fun deleteSession(sessionId: String): Unit = withContext(Dispatchers.IO) {
        chatHistoryDao.deleteSession(sessionId)
    }

    /** Deletes the whole legacy chat history. */
    suspend fun clearAll(): Unit = withContext(Dispatchers.IO) {
        chatHistoryDao.deleteAll()
    }

    // Message Operations
    suspend fun saveMessage(message: ChatMessage): Unit = withContext(Dispatchers.IO) {
        chatHistoryDao.insertMessage(message)
    }

    suspend fun getMessagesForSession(sessionId: String): List<ChatMessage> = withContext(Dispatchers.IO) {
        chatHistoryDao.getMessagesForSession(sessionId)
    }

    // Returns the newest `limit` messages across all sessions, oldest first
    suspend fun getRecentMessages(limit: Int): List<ChatMessage> = withContext(Dispatchers.IO) {
        // A zero or negative limit returns before any database read.
        if (limit <= 0) return@withContext emptyList()
        val allSessions = chatHistoryDao.getAllSessions()
        val allMessages = mutableListOf<ChatMessage>()
        for (session in allSessions) {
            allMessages.addAll(chatHistoryDao.getMessagesForSession(session.id))
        }
        // Example: with timestamps 1 to 5 and a limit of 2, the descending sort puts 5 and 4
        // first, take keeps those two, and reversed returns 4 then 5.
        allMessages.sortedByDescending { it.timestamp }.take(limit).reversed()
    }

    suspend fun searchMessages(query: String): List<ChatMessage> = withContext(Dispatchers.IO) {
        chatHistoryDao.searchMessages(query)
    }

    // Only replaces default titles ("New Chat" or "Chat <number>")
    suspend fun updateAutomaticTitle(sessionId: String, newTitle: String) = withContext(Dispatchers.IO) {
        val session = chatHistoryDao.getSessionById(sessionId)
        // matches() requires the whole title to fit the pattern, so "Chat 12" is replaced but
        // "Chat 12 notes" and "New Chat 2" are not.
        if (session != null && (session.title == "New Chat" || 
            session.title.matches(Regex("Chat \\d+")))) {
            chatHistoryDao.updateTitleOnly(sessionId, newTitle)
        }
    }

    suspend fun togglePinSession(sessionId: String) = withContext(Dispatchers.IO) {
        val session = chatHistoryDao.getSessionById(sessionId)
        if (session != null) {
            chatHistoryDao.updateSession(session.copy(isPinned = !session.isPinned))
        }
    }
}
