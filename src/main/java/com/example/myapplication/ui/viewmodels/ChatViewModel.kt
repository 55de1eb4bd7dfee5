package com.example.myapplication.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.ProviderPreset
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.data.models.VerificationStatus
import com.example.myapplication.engine.NetworkAiProvider
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal fun isAutomaticChatTitle(title: String): Boolean {
    if (title == "New Chat") return true
    return Pattern.compile("Chat \\d+").matcher(title).matches()
}

internal fun titleFromFirstMessage(message: String): String {
    val firstLine = message
        .lineSequence()
        .map { it.trim() }
        .firstOrNull { it.isNotEmpty() }
        ?.replace(Regex("\\s+"), " ")
        ?.trimStart('#', '*', '-', ' ')
        .orEmpty()
    return when {
        firstLine.isBlank() -> "New Chat"
        firstLine.length > 55 -> firstLine.take(55).substringBeforeLast(' ').trimEnd() + "…"
        else -> firstLine
    }
}

/*
 * Holds a chat screen's state as StateFlows for the current session id, its messages, the session
 * list and the search results, and writes each change through the repository before publishing it.
 * addMessage, createNewChat and loadChat share one mutex, so a session created by the first
 * message is made only once and messages from different sessions do not mix. Most changes end by
 * calling loadSessions, which re-reads the whole session list. Its first run, started from the
 * constructor, also retitles sessions whose title still passes isAutomaticChatTitle.
 */
class ChatViewModel(private val repository: ChatHistoryRepository) : ViewModel() {

    /**
     * Guards the read-then-write of the current session id and the message list; deleteChat,
     * updateMessage and loadSessions never take it.
     */
    private val messageMutex = Mutex()

    private val _currentSessionId = MutableStateFlow<String?>(null)
    val currentSessionId: StateFlow<String?> = _currentSessionId.asStateFlow()

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    private val _sessions = MutableStateFlow<List<ChatSession>>(emptyList())
    val sessions: StateFlow<List<ChatSession>> = _sessions.asStateFlow()

    private val _searchResults = MutableStateFlow<List<ChatMessage>>(emptyList())
    val searchResults: StateFlow<List<ChatMessage>> = _searchResults.asStateFlow()
    /**
     * Set on the first loadSessions run, so the retitling pass happens only once per view model
     * instance.
     */
    private var legacyTitlesChecked = false

    init {
        loadSessions()
    }

    fun addMessage(message: ChatMessage) {
        viewModelScope.launch { append(message) }
    }

    /** Stores the message in the current session (creating one if needed) and publishes it. */
    private suspend fun append(message: ChatMessage) {
        run {
            messageMutex.withLock {
                // A null id means no session exists yet, so this message creates one: a user
                // message titles it from its content, and any other sender gets the fixed
                // placeholder.
                var activeSessionId = _currentSessionId.value

                if (activeSessionId == null) {
                    val title = if (message.sender == "user") {
                        titleFromFirstMessage(message.content)
                    } else {
                        "New Chat"
                    }
                    val session = repository.createNewSession(title)
                    activeSessionId = session.id
                    _currentSessionId.value = session.id
                }

                // Applies only while no user message is in memory. For example, if an assistant
                // greeting created the session as "New Chat", the first user message replaces that
                // title if it still counts as automatic.
                if (message.sender == "user" && _messages.value.none { it.sender == "user" }) {
                    val currentSession = repository.getSessionById(activeSessionId)
                    if (currentSession != null && isAutomaticChatTitle(currentSession.title)) {
                        repository.updateAutomaticTitle(
                            activeSessionId,
                            titleFromFirstMessage(message.content),
                        )
                    }
                }

                // The message is stored under the active session, whatever sessionId it arrived
                // with.
                val messageWithSession = message.copy(sessionId = activeSessionId)
                repository.saveMessage(messageWithSession)
                _messages.update { it + messageWithSession }
                // loadSessions launches its own coroutine, so the refreshed list arrives after the
                // lock is released and is not awaited here.
                loadSessions()
            }
        }
    }

    fun clearSearchResults() {
        _searchResults.value = emptyList()
    }

    fun createNewChat() {
        viewModelScope.launch {
            messageMutex.withLock {
                val session = repository.createNewSession("New Chat")
                _currentSessionId.value = session.id
                _messages.value = emptyList()
            }
            // Runs after the lock is released; the session list refresh never holds the mutex.
            loadSessions()
        }
    }

    fun deleteChat(sessionId: String) {
        viewModelScope.launch {
            repository.deleteSession(sessionId)
            // Deleting the open chat resets to the no-session state, so the next addMessage starts
            // a new session. Search hits from the deleted session are dropped as well.
            if (_currentSessionId.value == sessionId) {
                _currentSessionId.value = null
                _messages.value = emptyList()
            }
            _searchResults.update { results -> results.filterNot { it.sessionId == sessionId } }
            loadSessions()
        }
    }

    fun loadChat(sessionId: String) {
        viewModelScope.launch {
            messageMutex.withLock {
                // An unknown id leaves the current session and messages unchanged.
                val session = repository.getSessionById(sessionId) ?: return@withLock
                val sessionMessages = repository.getMessagesForSession(session.id)
                _currentSessionId.value = session.id
                _messages.value = sessionMessages
            }
        }
    }

    fun loadSessions() {
        viewModelScope.launch {
            val loadedSessions = repository.getAllSessions()
            // After the first pass, each call only replaces the list with a fresh read.
            if (legacyTitlesChecked) {
                _sessions.value = loadedSessions
                return@launch
            }

            // Once per view model, retitle sessions that still have an automatic title
            // using their first non-blank user message.
            legacyTitlesChecked = true
            loadedSessions
                .filter { isAutomaticChatTitle(it.title) }
                .forEach { session ->
                    val firstUserMessage = repository.getMessagesForSession(session.id)
                        .firstOrNull { message ->
                            message.sender == "user" && message.content.isNotBlank()
                        }
                    if (firstUserMessage != null) {
                        repository.updateAutomaticTitle(
                            session.id,
                            titleFromFirstMessage(firstUserMessage.content),
                        )
                    }
                }
            // Reads the list again so the published list shows the titles just updated.
            _sessions.value = repository.getAllSessions()
        }
    }

    fun renameChat(sessionId: String, newTitle: String) {
        viewModelScope.launch {
            val cleanTitle = newTitle.trim()
            // The title is trimmed before this check, so "  " is rejected and "  Trip " is stored
            // as "Trip".
            if (cleanTitle.isBlank()) return@launch
            repository.updateSessionTitle(sessionId, cleanTitle)
            loadSessions()
        }
    }

    fun searchHistory(query: String) {
        viewModelScope.launch {
            val cleanQuery = query.trim()
            // A blank query clears the results without querying the repository.
            if (cleanQuery.isBlank()) {
                _searchResults.value = emptyList()
            } else {
                _searchResults.value = repository.searchMessages(cleanQuery)
            }
        }
    }

    fun togglePinChat(sessionId: String) {
        viewModelScope.launch {
            repository.togglePinSession(sessionId)
            loadSessions()
        }
    }

    /**
     * Saves the message and swaps out the in-memory entry with the same id; if no id matches, the
     * list stays as it was. It does not take the mutex.
     */
    fun updateMessage(message: ChatMessage) {
        viewModelScope.launch {
            repository.saveMessage(message)
            _messages.update { currentMessages ->
                currentMessages.map { existing ->
                    if (existing.id == message.id) {
                        message
                    } else {
                        existing
                    }
                }
            }
        }
    }

    /**
     * Sends one prompt of the chat screen: stores the user message, asks the provider with the
     * last 12 messages of this chat (plus 6 recent lines of other chats when memory is on) and
     * stores the reply. The attachment's extracted text is sent after the prompt.
     */
    suspend fun sendMessage(
        prompt: String,
        attachment: ChatAttachment?,
        provider: NetworkAiProvider,
        preset: ProviderPreset,
        settings: UserSettings,
        memoryEnabled: Boolean,
        deepThinkingEnabled: Boolean
    ) {
        val history = _messages.value.takeLast(12).map { "${it.sender}: ${it.content}" }
        append(ChatMessage(sessionId = _currentSessionId.value.orEmpty(), sender = "user", content = prompt, attachment = attachment))
        val sessionId = _currentSessionId.value
        val memory = if (memoryEnabled) {
            repository.getRecentMessages(50).filter { it.sessionId != sessionId }.takeLast(6).map { "${it.sender}: ${it.content}" }
        } else emptyList()
        val withFile = attachment?.extractedText?.takeIf { it.isNotBlank() }?.let { "$prompt\n\n${attachment.fileName}:\n$it" } ?: prompt
        val message = if (deepThinkingEnabled) "Think carefully and give a well-reasoned answer.\n\n$withFile" else withFile
        val reply = provider.generateTedimResponseWithContext(message, memory + history, settings).orEmpty()
        appendToSession(
            ChatMessage(
                sessionId = sessionId.orEmpty(),
                sender = "assistant",
                content = reply,
                verifiedStatus = if (reply.isBlank()) VerificationStatus.UNVERIFIED else VerificationStatus.AI_GENERATED
            )
        )
    }

    /** Stores the message under its own session, if it still exists; shows it only when that session is open. */
    private suspend fun appendToSession(message: ChatMessage) {
        messageMutex.withLock {
            if (repository.getSessionById(message.sessionId) == null) return@withLock
            repository.saveMessage(message)
            if (message.sessionId == _currentSessionId.value) _messages.update { it + message }
            loadSessions()
        }
    }

    fun renameSession(session: ChatSession, newTitle: String) = renameChat(session.id, newTitle)

    fun deleteSession(session: ChatSession) = deleteChat(session.id)
}
