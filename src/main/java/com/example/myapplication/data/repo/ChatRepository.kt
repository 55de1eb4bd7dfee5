/*
 * Wraps the chat and message DAOs behind one API for observing, editing, importing, branching and
 * deleting chats. Reads return Flows or lists straight from the DAOs. Writes are suspend calls
 * that often touch both tables, clearing messages before the chat row when a chat is removed or
 * replaced. Deleting a chat can publish its id on a shared flow that late collectors replay.
 * Creation and branching share the companion's id and title helpers.
 */
package com.example.myapplication.data.repo

import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.ChatDao
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageDao
import com.example.myapplication.data.db.MessageHit
import com.example.myapplication.data.db.likeLiteral
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Repository over chats and messages, including branching. */
class ChatRepository(private val chats: ChatDao, private val messages: MessageDao) {

    fun allChats(): Flow<List<Chat>> = chats.observeAll()
    fun archivedChats(): Flow<List<Chat>> = chats.observeArchived()
    fun search(query: String): Flow<List<Chat>> = chats.search(likeLiteral(query))
    fun chat(id: String): Flow<Chat?> = chats.observe(id)
    fun messages(chatId: String): Flow<List<Message>> = messages.observe(chatId)
    fun searchMessages(query: String): Flow<List<MessageHit>> = chats.searchMessages(likeLiteral(query))

    suspend fun getChat(id: String): Chat? = chats.get(id)
    suspend fun setPinned(id: String, pinned: Boolean) {
        chats.setPinned(id, pinned)
    }
    suspend fun setArchived(id: String, archived: Boolean) {
        chats.setArchived(id, archived)
    }
    suspend fun setLocked(id: String, locked: Boolean) {
        chats.setLocked(id, locked)
    }

    fun everyChat(): Flow<List<Chat>> = chats.observeEverything()
    suspend fun everyChatOnce(): List<Chat> = chats.everything()
    suspend fun getMessage(id: String): Message? = messages.get(id)
    suspend fun deleteMessage(id: String) {
        messages.delete(id)
    }
    suspend fun closeInterruptedStreams() {
        messages.closeInterrupted()
    }
    suspend fun recentErrors(): List<String> = messages.recentErrors()

    /** Saves the message, then touches its chat. */
    suspend fun save(message: Message) {
        messages.upsert(message)
        chats.touch(message.chatId)
    }

    suspend fun createChat(prompt: String, gemId: String?, live: Boolean = false, project: String? = null): Chat {
        val chat = Chat(
            newId(),
            titleFrom(prompt, live),
            gemId,
            fromLive = live,
            projectId = project,
        )
        chats.upsert(chat)
        return chat
    }

    suspend fun rename(id: String, title: String) {
        // A title that is empty or only whitespace, such as "   ", is stored as "New chat".
        val t = title.trim().ifEmpty { "New chat" }
        chats.rename(id, t)
    }

    /**
     * Restore a backup without duplicating: only chats and messages that are not
     * already present are inserted.
     */
    suspend fun importChats(chatRows: List<Chat>, messageRows: List<Message>) {
        // Chats are inserted before messages, so rows from the same backup can refer to their
        // chat.
        chats.insertIfMissing(chatRows)
        messages.insertIfMissing(messageRows)
    }

    suspend fun deleteEverything() {
        // Messages are cleared before chats, the same order deleteChat and replaceFromCloud use.
        messages.deleteAll()
        chats.deleteAll()
    }

    /** Replaces a chat and all its messages with the given copy. */
    suspend fun replaceFromCloud(chatRow: Chat, messageRows: List<Message>) {
        // Old messages are dropped first so that rows missing from the cloud copy do not survive
        // next to the upserted ones.
        messages.deleteChat(chatRow.id)
        chats.upsert(chatRow)
        messageRows.forEach { messages.upsert(it) }
    }

    /**
     * Copies the chat and its history up to and including the chosen message (all of it,
     * if that message is not found) into a fresh chat.
     */
    suspend fun branch(sourceChatId: String, fromMessageId: String): Chat? {
        val source = chats.get(sourceChatId) ?: return null
        val all = messages.list(sourceChatId)
        // If the message is found at index 2 of 5, cut is 2 and three messages are copied. If it
        // is not found, cut is lastIndex, and an empty history gives -1, so take(0) copies
        // nothing.
        val cut = all.indexOfFirst { it.id == fromMessageId }.takeIf { it >= 0 } ?: all.lastIndex

        // Flags and timestamps are reset, while gemId, fromLive, projectId and other fields are
        // carried over from the source.
        val copy = source.copy(
            id = newId(),
            title = "Branch · " + source.title,
            archived = false,
            locked = false,
            pinned = false,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
        )
        chats.upsert(copy)
        // Each copy gets a fresh id, so upsert cannot overwrite the source chat's rows.
        all.take(cut + 1).forEach { m ->
            messages.upsert(m.copy(id = newId(), chatId = copy.id))
        }
        return copy
    }

    /** Deletes the chat's messages and the chat itself. */
    suspend fun deleteChat(id: String, suppress: Boolean = false) {
        messages.deleteChat(id)
        chats.delete(id)
        // tryEmit does not suspend. The id also lands in the replay cache, which keeps the last 32
        // ids for later collectors.
        if (!suppress) deleted.tryEmit(id)
    }

    /** Ids of deleted chats, unless the deletion was suppressed. */
    val deleted = MutableSharedFlow<String>(replay = 32, extraBufferCapacity = 5)

    suspend fun listMessages(chatId: String): List<Message> = messages.list(chatId)

    companion object {
        // A random UUID string, used for new chats, branches and copied messages.
        fun newId(): String = java.util.UUID.randomUUID().toString()

        fun titleFrom(prompt: String, live: Boolean): String {
            // Runs of spaces, tabs and newlines collapse to one space before the length check.
            val cleaned = prompt.replace(Regex("\\s+"), " ").trim()
            if (cleaned.isEmpty()) return if (live) "Live chat" else "New chat"
            // Prompts of up to 40 characters are kept whole. A 50-character prompt becomes its
            // first 38 characters, with trailing spaces trimmed, plus "…".
            return if (cleaned.length <= 40) cleaned else cleaned.take(38).trimEnd() + "…"
        }
    }
}
