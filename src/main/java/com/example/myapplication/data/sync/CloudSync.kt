/*
 * Keeps the signed-in user's chats and saved info ("memory") in their account when "Sync chats" is
 * on. Turning sync on tells the server, then merges both ways: the newer side of each chat wins,
 * chats deleted elsewhere are removed here, and the newer memory wins. While on, changed chats are
 * uploaded a moment after they change and deleted chats are deleted from the account too. Locked
 * chats stay on this phone. Every failure is logged and skipped; the next change or start retries.
 */
package com.example.myapplication.data.sync

import android.util.Log
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiSyncIndex
import com.example.myapplication.data.net.ApiSyncedChat
import com.example.myapplication.data.net.ApiSyncedMessage
import com.example.myapplication.data.repo.ChatRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val TAG = "Sync"

class CloudSync(
    private val api: AiApi,
    private val chats: ChatRepository,
    private val settings: SettingsStore,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Mutex()
    private var started = false
    private var watcher: Job? = null

    /** Chat id → the updatedAt the account holds, so unchanged chats are not uploaded again. */
    private val pushed = ConcurrentHashMap<String, Long>()

    /** Called once at start-up when signed in: syncs now when sync is on and follows deletions. */
    fun start() {
        if (started) return
        started = true
        // The repository replays recent deletions, so chats deleted before start are caught too.
        scope.launch {
            chats.deleted.collect { id ->
                if (settings.current().syncChats) {
                    pushed.remove(id)
                    runCatching { api.deleteSyncedChat(id) }.onFailure { Log.w(TAG, "delete $id", it) }
                }
            }
        }
        scope.launch { if (settings.current().syncChats) apply(true) }
    }

    /** The "Sync chats" switch: stores the choice, tells the server, then syncs or stops. */
    fun setSync(on: Boolean): Job = scope.launch {
        settings.update { it.copy(syncChats = on) }
        apply(on)
    }

    /** Saved info changed: stamps the change and uploads it when sync is on. */
    fun memoryChanged(): Job = scope.launch {
        settings.update { it.copy(savedAt = System.currentTimeMillis()) }
        val s = settings.current()
        if (s.syncChats) {
            runCatching { api.putMemory(s.savedInfo) }.onFailure { Log.w(TAG, "memory", it) }
        }
    }

    private suspend fun apply(on: Boolean) {
        if (!on) {
            watcher?.cancel()
            watcher = null
        }
        val index = runCatching { api.setSync(on) }.onFailure { Log.w(TAG, "setSync", it) }.getOrNull()
        if (on && index != null) {
            runCatching { merge(index) }.onFailure { Log.w(TAG, "merge", it) }
            if (watcher == null && settings.current().syncChats) watcher = scope.launch { watch() }
        }
    }

    /** Two-way merge against the server's index. */
    private suspend fun merge(index: ApiSyncIndex) = lock.withLock {
        // Memory: the newer side wins.
        val s = settings.current()
        if (index.memoryUpdated > s.savedAt) {
            settings.update { it.copy(savedInfo = index.memory, savedAt = index.memoryUpdated) }
        } else if (s.savedAt > index.memoryUpdated || (index.memory.isEmpty() && s.savedInfo.isNotEmpty())) {
            api.putMemory(s.savedInfo)
        }

        val local = chats.everyChatOnce().associateBy { it.id }
        val remote = index.chats.associateBy { it.id }
        for (meta in index.chats) {
            val mine = local[meta.id]
            if (mine?.locked == true) continue
            if (meta.deleted) {
                if (mine != null) chats.deleteChat(meta.id, suppress = true)
                continue
            }
            pushed[meta.id] = meta.updated
            if (mine == null || meta.updated > mine.updatedAt) {
                val copy = api.getSyncedChat(meta.id)
                val (chat, messages) = fromCloud(copy, mine)
                chats.replaceFromCloud(chat, messages)
                pushed[meta.id] = chat.updatedAt
            }
        }
        for (chat in local.values) {
            if (chat.locked) continue
            val meta = remote[chat.id]
            if (meta == null || (!meta.deleted && chat.updatedAt > meta.updated)) upload(chat)
        }
    }

    /** While sync is on, uploads chats that changed since they were last uploaded. */
    private suspend fun watch() {
        chats.everyChat().collectLatest { list ->
            delay(2_000)
            lock.withLock {
                for (chat in list) {
                    if (chat.locked || chat.updatedAt <= (pushed[chat.id] ?: -1L)) continue
                    runCatching { upload(chat) }.onFailure { Log.w(TAG, "upload ${chat.id}", it) }
                }
            }
        }
    }

    private suspend fun upload(chat: Chat) {
        val messages = chats.listMessages(chat.id).map {
            ApiSyncedMessage(it.role.name.lowercase(), it.text, it.createdAt)
        }
        api.putSyncedChat(ApiSyncedChat(chat.id, chat.title, chat.updatedAt, chat.pinned, messages))
        pushed[chat.id] = chat.updatedAt
    }

    /** The server's copy as local rows; local-only fields (Gem, project, archive) are kept. */
    private fun fromCloud(copy: ApiSyncedChat, mine: Chat?): Pair<Chat, List<Message>> {
        val first = copy.messages.firstOrNull()?.at ?: copy.updated
        val chat = (mine ?: Chat(id = copy.id, title = copy.title, createdAt = first)).copy(
            title = copy.title.ifBlank { mine?.title ?: "Chat" },
            pinned = copy.pinned,
            updatedAt = copy.updated,
        )
        val messages = copy.messages.mapIndexed { i, m ->
            Message(
                id = "${copy.id}-$i",
                chatId = copy.id,
                role = if (m.role == "user") Role.USER else Role.MODEL,
                text = m.text,
                createdAt = m.at ?: (first + i),
            )
        }
        return chat to messages
    }
}
