/*
 * Clears chat history by fetching every session, then deleting each one by its id.
 */
package com.example.myapplication.ui.screens.settings

import com.example.myapplication.data.db.ChatHistoryRepository

/**
 * Exclusão em lote de sessões de chat
 */
internal suspend fun deleteAllChatSessions(repository: ChatHistoryRepository) {
    val allSessions = repository.getAllSessions()
    // Deletes run one at a time; a failure stops the loop and leaves later sessions.
    allSessions.forEach { session ->
        repository.deleteSession(session.id)
    }
}
