/*
 * Holds all state for the chat screen, both the welcome state and an open conversation. The open
 * chat id, composer modes, attachments, draft and scroll target live in SavedStateHandle, so they
 * survive process recreation. Messages, chat metadata and the selected gem are derived from those
 * ids through flatMapLatest and stateIn. A send creates the chat row if needed, saves the user
 * message and clears the one-shot composer flags. It then runs exactly one ChatEngine call inside
 * the tracked job while busy is true. Dictation, the side conversation, reading aloud, exports and
 * APK build polling each keep their own flows and jobs alongside that main send path.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import com.example.myapplication.brand.tr
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.ModelMode
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiMessage
import com.example.myapplication.data.net.ApiSourcesResult
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.feature.composer.AgentMode
import com.example.myapplication.feature.composer.ResearchMode
import com.example.myapplication.feature.live.Recorder
import com.example.myapplication.feature.live.VoicePlayer
import com.example.myapplication.feature.profile.MyAvatar
import com.example.myapplication.feature.share.SharedContent
import com.example.myapplication.feature.tools.Docs
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives both the welcome screen and a conversation. Composer and chat state live in [SavedStateHandle].
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val handle: SavedStateHandle,
    internal val repo: ChatRepository,
    internal val gems: GemRepository,
    private val engine: ChatEngine,
    internal val settingsStore: SettingsStore,
    internal val api: AiApi,
    private val entitlements: Entitlements,
) : ViewModel() {

    /** The user's current plan, for model pickers. */
    val plan: StateFlow<String> = entitlements.plan

    /**
     * Runs after plan is assigned; the properties declared below it are initialized afterwards, in
     * declaration order.
     */
    init {
        // Refresh the plan as soon as the screen opens.
        entitlements.refresh()
    }

    /** Whether the current [plan] may use [mode]. */
    fun allows(mode: ModelMode, plan: String) = entitlements.allows(mode, plan)

    /** Active conversation; null = the welcome / "new chat" state. */
    val chatId = handle.getStateFlow<String?>(KEY_CHAT, null)

    /** Gem the *next* new conversation will be started with (null = the default assistant). */
    val gemId = handle.getStateFlow<String?>(KEY_GEM, null)

    /** Project the *next* new conversation belongs to (null = General). */
    val newChatProject = handle.getStateFlow<String?>(KEY_PROJECT, null)

    /** Image-generation mode toggle. */
    val imageMode = handle.getStateFlow(KEY_IMAGE_MODE, false)

    /** Aspect ratio (e.g. "16:9") chosen for the next image; "" = default. */
    val aspect = handle.getStateFlow(KEY_ASPECT, "")

    /** Where to scroll the thread on open (a message id); null = start fresh at the bottom. */
    val scrollTarget = handle.getStateFlow<String?>(KEY_TARGET, null)

    /** Messages of the active conversation. */
    val messages: StateFlow<List<Message>> = chatId
        .flatMapLatest { (if (it == null) flowOf(emptyList<Message>()) else repo.messages(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), emptyList())

    /** Metadata of the active conversation. */
    val chat: StateFlow<Chat?> = chatId
        .flatMapLatest { (if (it == null) flowOf<Chat?>(null) else repo.chat(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), null)

    /** The selected gem, resolved from [gemId]. */
    val gem: StateFlow<Gem?> = gemId
        .flatMapLatest { id ->
            if (id == null) flowOf<Gem?>(null)
            else gems.observe(id)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), null)

    /** App settings — for the in-chat model switcher. */
    val settings = settingsStore.settings.stateIn(viewModelScope, SharingStarted.Eagerly, AppSettings())

    /**
     * True while a send or regenerate job runs. send, regenerate and resendFrom return early while
     * it is set, so only one reply is generated at a time.
     */
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy
    /**
     * Latest send or regenerate job, replaced by each new launch; stop cancels it, and the job's
     * finally block then clears busy.
     */
    private var job: Job? = null

    /** Draft pre-filled into the composer (cleared once consumed). */
    val pendingDraft = handle.getStateFlow<String?>(KEY_DRAFT, null)

    /** Whether the composer holds shared content. */
    val shareMode = handle.getStateFlow(KEY_SHARE, false)

    /** Files attached to the next message (file paths). Persisted via SavedStateHandle. */
    val attachments = handle.getStateFlow(KEY_ATTACH, emptyList<String>())

    /** Adds photos ahead of the current attachments, keeping at most [MAX_ATTACHMENTS]. */
    fun addPhotos(uris: List<Uri>) = viewModelScope.launch {
        // Copies each picked URI into app storage on the IO dispatcher, so attachments are plain
        // file paths. A URI that cannot be opened, or whose copy throws, becomes null and is
        // skipped instead of failing the whole batch.
        val files = withContext(Dispatchers.IO) {
            uris.mapNotNull { uri ->
                runCatching {
                    // Every copy gets a fresh id under photos/; mkdirs makes sure the folder
                    // exists before writing.
                    val file = File(context.filesDir, "photos/${ChatRepository.newId()}.jpg")
                        .apply { parentFile?.mkdirs() }
                    // When openInputStream returns null, the lambda returns null for that URI, so
                    // it is dropped.
                    context.contentResolver.openInputStream(uri)
                        ?.use { input -> file.outputStream().use { input.copyTo(it) } }
                        ?: return@mapNotNull null
                    file
                }.getOrNull()
            }
        }
        val paths = files.map { it.absolutePath }
        // New photos go in front and take keeps the first MAX_ATTACHMENTS. With 3 existing and 9
        // new, the list of 12 keeps all 9 new and only the first old one.
        handle.set(KEY_ATTACH, (paths + attachments.value).take(MAX_ATTACHMENTS))
    }

    /** Attaches a photo file that is already on the device. */
    fun addPhotoFile(path: String) =
        handle.set(KEY_ATTACH, (attachments.value + path).take(MAX_ATTACHMENTS))

    /** Imports a file picked via the system document picker. Returns an error message for the UI
     *  to show, or null on success. */
    suspend fun addDocument(uri: Uri): String? =
        withContext(Dispatchers.IO) {
            // On success the imported file is appended at the end, so it is dropped when 10
            // attachments already exist. On failure the exception message, or a fallback, is
            // returned to the UI.
            Docs.import(context, uri).fold(
                onSuccess = { file ->
                    handle.set(KEY_ATTACH, (attachments.value + file.absolutePath).take(MAX_ATTACHMENTS))
                    null
                },
                onFailure = { it.message ?: "Could not attach the file" },
            )
        }

    /**
     * List minus element removes only the first matching path.
     */
    fun removeAttachment(path: String) = handle.set(KEY_ATTACH, attachments.value - path)
    fun clearAttachments() = handle.set(KEY_ATTACH, emptyList<String>())
    /**
     * Null marks the draft as consumed, so the composer is not filled with it again later.
     */
    fun consumeDraft() = handle.set<String>(KEY_DRAFT, null)

    /** Persists [mode] as the base model. */
    fun setModel(mode: ModelMode) = viewModelScope.launch {
        // Written through SettingsStore; the settings flow below picks up the change.
        settingsStore.update { it.copy(model = mode) }
    }

    /**
     * Turning image mode off leaves file mode as it was.
     */
    fun setImageMode(v: Boolean) {
        handle.set(KEY_IMAGE_MODE, v)
        if (v) handle.set(KEY_FILE_MODE, false)   // image and file-export are mutually exclusive
    }
    fun setAspect(ratio: String) = handle.set(KEY_ASPECT, ratio)

    /** File/document-generation mode toggle. */
    val fileMode = handle.getStateFlow(KEY_FILE_MODE, false)
    fun setFileMode(v: Boolean) {
        handle.set(KEY_FILE_MODE, v)
        if (v) handle.set(KEY_IMAGE_MODE, false)  // mutually exclusive
    }

    /**
     * Cleared after the UI has scrolled, so a later collection does not jump to the same message
     * again.
     */
    fun consumeScrollTarget() = handle.set<String>(KEY_TARGET, null)

    /** Scrolls the thread to [messageId]. */
    fun scrollTo(messageId: String) = handle.set(KEY_TARGET, messageId)

    // ── Voice dictation (talk → it types into the composer) ──
    enum class Dictation { IDLE, RECORDING, TRANSCRIBING }
    /**
     * Moves IDLE → RECORDING → TRANSCRIBING → IDLE; startDictation only begins from IDLE.
     */
    val dictation = MutableStateFlow(Dictation.IDLE)
    /** Live per-bar mic levels while recording — drives the composer's waveform. */
    val dictationLevels = MutableStateFlow<List<Float>>(List(48) { 0f })
    /** One-shot transcript to append to the composer (the UI consumes it then clears via [consumeDictated]). */
    val dictated = MutableStateFlow<Pair<String, Boolean>?>(null)
    /** One-shot user-visible recording/transcription failure for the composer snackbar. */
    val dictationError = MutableStateFlow<String?>(null)
    /** Send immediately after the finalizing transcript instead of merely replacing the composer draft. */
    @Volatile var sendAfterDictation = false
    fun consumeDictated() { dictated.value = null }
    fun consumeDictationError() { dictationError.value = null }
    /**
     * One recorder per view model; stopDictation and cancelDictation end a recording through its
     * stopFlag.
     */
    internal val recorder = Recorder()
    private var dictationJob: Job? = null

    /** Tap the mic: start recording. */
    fun startDictation() {
        // Ignores a second tap while a recording or transcription is already running.
        if (dictation.value != Dictation.IDLE) return
        dictation.value = Dictation.RECORDING
        // Resets the 48 bars to silence, so the previous recording's waveform is not shown.
        dictationLevels.value = List(48) { 0f }
        // Reset so a stop-and-send choice from the last recording does not carry over.
        sendAfterDictation = false
        dictationJob = viewModelScope.launch {
            // Recording stops on its own after 120 s. Empty level arrays are ignored, so the
            // waveform keeps its last bars.
            val pcm = runCatching {
                recorder.record(File(context.cacheDir, "dictation.wav"), true) { level -> dictationLevels.value = dictationLevels.value.drop(1) + level }
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                // Cancellation was rethrown just above so cancelDictation ends the coroutine; any
                // other failure resets state and surfaces a message.
                Log.e("Assistant", "dictation recording failed", error)
                dictation.value = Dictation.IDLE
                dictationError.value = error.message ?: "Could not record audio"
                return@launch
            }
            // A null result means nothing was heard, so there is nothing to transcribe.
            if (pcm == null) { dictation.value = Dictation.IDLE; return@launch } // nothing heard
            dictation.value = Dictation.TRANSCRIBING
            // sendAfterDictation is read only after recording ends, so it sees the value
            // stopDictation set before raising stopFlag.
            runCatching { engine.reviewVoiceMessage(pcm, sendAfterDictation) }
                .onSuccess { dictated.value = it }
                .onFailure { error ->
                    if (error is CancellationException) throw error
                    Log.e("Assistant", "dictation review failed", error)
                    dictationError.value = error.message ?: "Could not understand the voice message"
                }
            // Reached after success or after a non-cancellation failure; a cancelled job never
            // gets here, which is why cancelDictation sets IDLE itself.
            dictation.value = Dictation.IDLE
        }
    }

    /** Tap the stop button: ends recording. */
    fun stopDictation(andSend: Boolean) { sendAfterDictation = andSend; recorder.stopFlag = true }
    /**
     * Sets IDLE directly because the cancelled job will not reach its own reset.
     */
    fun cancelDictation() { recorder.stopFlag = true; dictationJob?.cancel(); dictation.value = Dictation.IDLE }

    /** Asks the API to warm up ahead of a request. */
    fun warmUp() = viewModelScope.launch { api.warmUp() }

    /**
     * Starts a fresh conversation with shared content: images become photo attachments, everything else
     * is imported as a document, the shared text becomes the draft and share mode turns on.
     */
    fun receiveShared(s: SharedContent) = viewModelScope.launch {
        // newChat cancels any running reply and clears the chat, modes, attachments and share
        // flag, so the shared content starts a fresh conversation.
        newChat()
        // Uses the resolver's MIME type per URI and falls back to the share's declared type when
        // the resolver knows none.
        val images = s.uris.filter {
            (context.contentResolver.getType(it) ?: s.mimeType).startsWith("image/")
        }
        // join waits until the photos are in attachments before documents are appended.
        // addDocument suspends, so documents are added one after another, in order.
        if (images.isNotEmpty()) addPhotos(images).join()
        (s.uris - images.toSet()).forEach { uri ->
            addDocument(uri)?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }
        // Draft and share flag are set last, after all attachments are in place.
        handle.set(KEY_DRAFT, s.text)
        handle.set(KEY_SHARE, true)
    }

    /** Clears the share-mode flag. */
    fun endShareMode() = handle.set(KEY_SHARE, false)

    /** Open a conversation by id. */
    fun openChat(id: String, scrollTo: String? = null) = viewModelScope.launch {
        // Changing the chat id switches messages and chat to the new conversation through
        // flatMapLatest.
        handle.set(KEY_CHAT, id)
        handle.set(KEY_TARGET, scrollTo)
        // A gem picked on the welcome screen is applied to the chat being opened.
        repo.getChat(id)?.let { handle.set(KEY_GEM, it.gemId) }
    }

    /** Drop the conversation → back to the welcome state. */
    fun newChat(gemId: String? = null, project: String? = null) {
        // Cancels an in-flight reply before the composer state is reset.
        stop()
        handle.set<String>(KEY_CHAT, null)
        handle.set(KEY_GEM, gemId)
        handle.set(KEY_PROJECT, project)
        handle.set(KEY_SHARE, false)
        handle.set(KEY_ATTACH, emptyList<String>())
        handle.set(KEY_IMAGE_MODE, false)
        handle.set(KEY_FILE_MODE, false)
    }

    /** Switches to image mode and fills the composer with [draft]. */
    fun useAvatar(draft: String) {
        // Image mode on and file mode off keep the two modes mutually exclusive.
        handle.set(KEY_IMAGE_MODE, true); handle.set(KEY_FILE_MODE, false); handle.set(KEY_DRAFT, draft)
    }

    /** Attaches [path] for editing in image mode. */
    fun editImage(path: String) {
        // Replaces every attachment with the single image being edited.
        handle.set(KEY_ATTACH, listOf(path))
        handle.set(KEY_IMAGE_MODE, true)
    }

    /** Turns off image/file/research modes and arms agent mode for the next send. */
    fun startAgent() {
        handle.set(KEY_IMAGE_MODE, false)
        handle.set(KEY_FILE_MODE, false)
        // ResearchMode and AgentMode sit outside the SavedStateHandle. Research is cleared because
        // send only honours agent when research is off.
        ResearchMode.on.value = false
        AgentMode.on.value = true
    }

    /** Turns off image/file modes and arms research mode for the next send. */
    fun startResearch() {
        handle.set(KEY_IMAGE_MODE, false)
        handle.set(KEY_FILE_MODE, false)
        // AgentMode is left as it is, but send ignores agent whenever research is on.
        ResearchMode.on.value = true
    }

    /**
     * Cancelling triggers the job's finally block, which clears busy and refreshes credits.
     */
    fun stop() {
        job?.cancel()
    }

    fun send(text: String) {
        val draft = text.trim()
        val photos = attachments.value
        // Needs text or at least one attachment, and is ignored while busy. For example, "   "
        // with no attachments does nothing.
        if ((draft.isEmpty() && photos.isEmpty()) || _busy.value) return
        // Bring in the user's own avatar when the prompt mentions them and none is attached yet.
        val myature = MyAvatar.mentioned(context, draft)
        // A path containing "/avatar-" counts as the avatar already attached. A null copy leaves
        // the list unchanged through listOfNotNull.
        val withMe = if (myature && photos.none { it.contains("/avatar-") })
            photos + listOfNotNull(MyAvatar.copyForMessage(context))
        else photos
        // With the avatar attached, "@me"/"@<your handle>" becomes a reference to the photo.
        val imgPrompt = if (withMe.any { it.contains("/avatar-") })
            // The handle is regex-escaped and matched case-insensitively up to a word boundary.
            // "@me smiling" becomes "the person in this photo (keep their face exactly the same)
            // smiling". Only the image prompt gets this rewrite; the saved message keeps the
            // draft.
            draft.replace(Regex("@(${Regex.escape(MyAvatar.handle())}|me)\\b", RegexOption.IGNORE_CASE),
                "the person in this photo (keep their face exactly the same)")
        else draft
        val textOnly = draft
        // Modes are captured before the coroutine starts, because they are reset once the message
        // is saved.
        val image = imageMode.value
        val fileGen = fileMode.value
        val ratio = aspect.value
        // Research mode only applies to a normal chat, and is consumed by this send.
        val research = ResearchMode.on.value && !image
        // Research is consumed by this send even when image mode overrides it.
        ResearchMode.on.value = false
        // Priority is image over research over agent. AgentMode is not cleared here, so it stays
        // armed for later sends.
        val agent = AgentMode.on.value && !image && !research
        val sending = withMe
        job = viewModelScope.launch {
            _busy.value = true
            try {
                // A chat row is created only from the welcome state. Its preview is the text, else
                // the first document's file name, else "Photo".
                val id = chatId.value ?: run {
                    val preview = if (textOnly.isNotEmpty()) textOnly
                        else sending.firstOrNull(Docs::isDocument)?.substringAfterLast('/') ?: "Photo"
                    // Uses the selected gem and project; the new id is stored right away, so
                    // messages and chat follow the new conversation.
                    repo.createChat(preview, gemId.value, project = newChatProject.value).id
                        .also { handle.set(KEY_CHAT, it) }
                }
                // The user message is saved before any engine call, and the engine calls receive
                // only the chat id.
                repo.save(
                    Message(
                        id = ChatRepository.newId(), chatId = id, role = Role.USER,
                        text = textOnly, images = sending,
                    )
                )
                // Attachments are cleared only after the message holding them has been saved.
                handle.set(KEY_ATTACH, emptyList<String>())
                handle.set(KEY_IMAGE_MODE, false)    // back to normal chat after sending an image prompt
                handle.set(KEY_FILE_MODE, false)     // likewise: file mode is one-shot
                handle.set(KEY_SHARE, false)         // shared content is one-shot — gone once sent
                // Only the first attached PDF is considered, and only for translation when the
                // prompt asks for one.
                val pdf = sending.firstOrNull(Docs::isPdf)
                val target = if (pdf != null) pdfTranslationTarget(textOnly) else null
                // Branches are tried in order. With a PDF attached in image mode, the image branch
                // wins and uses the first non-document attachment as context.
                when {
                    agent -> engine.agent(id)
                    research -> engine.research(id)
                    image -> engine.createImage(
                        chatId = id, prompt = imgPrompt,
                        contextImageUri = sending.firstOrNull { !Docs.isDocument(it) },
                        aspectRatio = ratio,
                    )
                    pdf != null && target != null -> engine.translatePdf(id, pdf, target)
                    else -> engine.answer(chatId = id, gem = gem.value, fileMode = fileGen)
                }
            } finally {
                // Runs on success, failure or cancellation, so busy never stays stuck on.
                _busy.value = false
                entitlements.refreshCredits()   // match the server budget after the reply lands
            }
        }
    }

    /** The language an attached PDF should be translated into, or null when the prompt asks for no translation. */
    private fun pdfTranslationTarget(prompt: String): String? {
        // Locale.ROOT keeps lowercasing the same on every device locale.
        val lower = prompt.lowercase(Locale.ROOT)
        // The prompt must contain "translat" or one of the other listed keywords; otherwise null,
        // and send gives a normal answer instead.
        if (!Regex("translat|\u1018\u102c\u101e\u102c\u1015\u103c\u1014\u103a|let in|leh in|lehna|kawl pau")
                .containsMatchIn(lower)) return null
        // The first matching language in this order wins, so "translate to english and thai"
        // yields "English".
        return when {
            Regex("burmese|myanmar|\u1019\u103c\u1014\u103a\u1019\u102c|kawl").containsMatchIn(lower) -> "Burmese"
            Regex("zomi|tedim|zolai|\u1007\u102d\u102f\u1019\u102e\u1038").containsMatchIn(lower) -> "Zomi (Tedim)"
            Regex("english|\u1021\u1004\u103a\u1039\u1002\u101c\u102d\u1015\u103a|mangkang").containsMatchIn(lower) -> "English"
            Regex("chinese|\u1010\u101b\u102f\u1010\u103a").containsMatchIn(lower) -> "Chinese"
            Regex("thai|\u1011\u102d\u102f\u1004\u103a\u1038").containsMatchIn(lower) -> "Thai"
            Regex("korean|\u1000\u102d\u102f\u101b\u102e\u1038").containsMatchIn(lower) -> "Korean"
            Regex("japanese|\u1002\u103b\u1015\u1014\u103a").containsMatchIn(lower) -> "Japanese"
            else -> {
                // No language named: fall back to the app language.
                val language = settings.value.language
                // Any app language starting with "Zomi" maps to "Zomi (Tedim)"; other values pass
                // through unchanged.
                if (language.startsWith("Zomi")) "Zomi (Tedim)" else language
            }
        }
    }

    /** Edit a past user turn: bring back its attachments. */
    fun startEdit(message: Message) {
        // Restores the edited turn's attachments and leaves image mode, so the edited turn goes
        // out as a normal chat message.
        handle.set(KEY_ATTACH, message.images)
        handle.set(KEY_IMAGE_MODE, false)
    }

    /** Regenerate the assistant answer to [messageId]: drop it and re-answer (or re-render, for an image). */
    fun regenerate(messageId: String) {
        val id = chatId.value ?: return
        if (_busy.value) return
        val msgs = messages.value
        // idx is -1 when the message is gone; take(0) then finds no prior user, and target is
        // null, so a plain answer is generated.
        val idx = msgs.indexOfFirst { it.id == messageId }
        val target = msgs.getOrNull(idx)
        // Looks for the last user turn before the target. In [U1, A1, U2, A2], regenerating A2
        // (idx 3) picks U2.
        val priorUser = msgs.take(idx.takeIf { it >= 0 } ?: 0).lastOrNull { it.role == Role.USER }
        job = viewModelScope.launch {
            _busy.value = true
            try {
                repo.deleteMessage(messageId)
                // Only an answer that carried images, with a user prompt before it, is re-rendered
                // as an image, using the old answer's aspect ratio.
                if (target != null && target.images.isNotEmpty() && priorUser != null) {
                    // Re-render the image with the same prompt + aspect.
                    engine.createImage(
                        chatId = id, prompt = priorUser.text,
                        contextImageUri = priorUser.images.firstOrNull { !Docs.isDocument(it) },
                        aspectRatio = target.aspect,
                    )
                } else {
                    // Uses the currently selected gem.
                    engine.answer(chatId = id, gem = gem.value)
                }
            } finally { _busy.value = false; entitlements.refreshCredits() }
        }
    }

    /** Resends [message] with its attachments. */
    fun resend(message: Message) {
        // Attachments are restored first, so the send inside resendFrom includes them.
        handle.set(KEY_ATTACH, message.images)
        resendFrom(message.id, message.text)
    }

    /** Drops the conversation from [messageId] on and sends [text] again. */
    fun resendFrom(messageId: String, text: String) {
        // Ignored while busy or in the welcome state.
        if (_busy.value || chatId.value == null) return
        val msgs = messages.value
        val index = msgs.indexOfFirst { it.id == messageId }
        if (index < 0) return
        viewModelScope.launch {
            // Deletes the chosen message and everything after it, then send saves the text as a
            // new turn.
            msgs.drop(index).forEach { repo.deleteMessage(it.id) }
            send(text)
        }
    }

    /** Sends [errors] of a failed build back to the model for a corrected app. */
    fun fixBuild(errors: String) {
        // Build errors are cut to their first 1400 characters.
        send("The Android app did not build. Fix these errors and write the complete corrected app again (all files), following the same rules:\n```\n"
            + errors.take(1400) + "\n```")
    }

    fun feedback(message: Message, value: Int) = viewModelScope.launch {
        // Tapping the current value again resets it to 0. With feedback 1, tapping 1 gives 0 and
        // tapping -1 gives -1.
        repo.save(message.copy(feedback = if (message.feedback == value) 0 else value))
    }

    fun deleteMessage(message: Message) = viewModelScope.launch { repo.deleteMessage(message.id) }

    /** Whether [text] holds a complete Android or HTML app that can be built into an APK. */
    fun canBuildApk(text: String): Boolean {
        // A Kotlin fence plus a MainActivity class counts as an Android app; otherwise an HTML
        // fence plus a doctype or html tag, matched case-insensitively.
        if (text.contains("```kotlin") && Regex("class\\s+MainActivity\\s*:").containsMatchIn(text)) return true
        return text.contains("```html")
            && Regex("(?i)<!doctype html|<html[\\s>]").containsMatchIn(text)
    }

    /** Starts an APK build of [message] and watches it until it finishes. */
    fun buildApk(message: Message) = viewModelScope.launch {
        // api.buildApk returns the job id that pollApk watches; the chat title becomes the APK
        // name.
        pollApk(message, api.buildApk(message.text), chat.value?.title.orEmpty())
    }

    /** Resumes watching the APK build [id] of [message]. */
    fun resumeApk(message: Message, id: String) = viewModelScope.launch {
        // pollApk's polling set makes a second watcher on the same id return at once.
        pollApk(message, id, chat.value?.title.orEmpty())
    }

    fun deleteChat(id: String) = viewModelScope.launch {
        // Only the open chat resets chatId; gem, project and composer state are kept, unlike
        // deleteChat() without an id.
        if (chatId.value == id) {
            stop()
            handle.set<String>(KEY_CHAT, null)
        }
        repo.deleteChat(id)
    }

    /** Deletes the active conversation and returns to the welcome state. */
    fun deleteChat() = viewModelScope.launch {
        // Does nothing in the welcome state.
        val id = chatId.value ?: return@launch
        stop()
        repo.deleteChat(id)
        newChat()
    }

    /** Copies the active conversation up to [messageId] into a new one and opens it. */
    fun branch(messageId: String) = viewModelScope.launch {
        val id = chatId.value ?: return@launch
        // A null result from the repository means no copy was made, so nothing is opened.
        val copy = repo.branch(id, messageId) ?: return@launch
        openChat(copy.id)
    }

    fun rename(id: String, title: String) = viewModelScope.launch { repo.rename(id, title) }

    fun setArchived(id: String, archived: Boolean) = viewModelScope.launch {
        repo.setArchived(id, archived)
        // Archiving the open chat returns to the welcome state.
        if (archived && id == chatId.value) newChat()
    }

    fun setLocked(id: String, locked: Boolean) = viewModelScope.launch { repo.setLocked(id, locked) }

    fun setPinned(id: String, pinned: Boolean) = viewModelScope.launch { repo.setPinned(id, pinned) }

    /** Pins or unpins the active conversation. */
    fun togglePin() = viewModelScope.launch {
        // Toggles based on the cached metadata of the open chat.
        val current = chat.value ?: return@launch
        repo.setPinned(current.id, !current.pinned)
    }

    /** Sends the user's corrected Zomi wording for [message] together with the question it answered. */
    fun correctZomi(message: Message, fixed: String) = viewModelScope.launch {
        val msgs = messages.value
        val index = msgs.indexOfFirst { it.id == message.id }
        // The question is the last user turn before the corrected reply, or "" when there is none.
        val question = msgs.take(maxOf(index, 0)).lastOrNull { it.role == Role.USER }?.text
        val note = try {
            api.sendCorrection(question ?: "", message.text, fixed)
            "Thank you! Your Zomi fix was saved."
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.message ?: "Couldn't send the fix."
        }
        // Shows either the thank-you note or the error text.
        Toast.makeText(context, note, Toast.LENGTH_SHORT).show()
    }

    /** Turns [message] into a file of [format] and attaches it to the message as a download. */
    fun exportMessage(message: Message, format: String) = viewModelScope.launch {
        Toast.makeText(context, "Making the file\u2026", Toast.LENGTH_SHORT).show()
        try {
            val title = LocalExport.titleOf(message.text, chat.value?.title ?: "")
            // These formats are built on the device; any other format is made by the API.
            val local = setOf("zip", "srt", "vtt", "csv", "md", "txt").contains(format)
            val made = withContext(Dispatchers.IO) { makeExport(message, local, format, title) }
            val file = withContext(Dispatchers.IO) { saveExport(message, made) }
            // Reloads the stored message, so actions added since the UI copy was taken are kept
            // before the file action is appended.
            val current = repo.listMessages(message.chatId).firstOrNull { it.id == message.id } ?: message
            repo.save(current.copy(actions = current.actions +
                ToolAction("file", file.name, made.mime, file.absolutePath)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ChatViewModel", "export failed", e)
            Toast.makeText(context, e.message ?: tr("The file could not be made"), Toast.LENGTH_LONG).show()
        }
    }

    // ── Side conversation ──
    private var sideJob: Job? = null
    /**
     * Side-conversation state, kept separate from the main thread and never saved.
     */
    val sideOpen = MutableStateFlow(false)
    val side = MutableStateFlow<List<SideTurn>>(emptyList())
    val sideBusy = MutableStateFlow(false)

    fun openSide() {
        // A side question needs an open conversation.
        if (chatId.value != null) sideOpen.value = true
    }

    fun closeSide() {
        // Cancels the stream, then wipes the turns, so reopening starts empty.
        sideJob?.cancel()
        sideOpen.value = false
        sideBusy.value = false
        side.value = emptyList()
    }

    /** Asks a side question about the active conversation; the reply streams into [side]. */
    fun askSide(question: String) {
        val id = chatId.value ?: return
        val asked = question.trim()
        // Blank questions are ignored, and so is a question while a reply is still streaming.
        if (asked.isEmpty() || sideBusy.value) return
        // turns holds the history with the new question; an empty model turn is shown as a
        // placeholder.
        val turns = side.value + SideTurn("user", asked)
        side.value = turns + SideTurn("model", "")
        sideBusy.value = true
        sideJob = viewModelScope.launch {
            val reply = StringBuilder()
            try {
                // Each chunk rebuilds the list from turns plus the reply so far, so only the last
                // model turn changes.
                engine.side(id, turns.map { ApiMessage(it.role, it.text) }).collect { chunk ->
                    reply.append(chunk)
                    side.value = turns + SideTurn("model", reply.toString())
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failure replaces the partial reply with a warning line.
                side.value = turns + SideTurn("model",
                    "\u26a0\ufe0f " + (e.message ?: "Zolai GPT could not answer right now."))
            } finally {
                // Cleared on every exit, including cancellation from closeSide.
                sideBusy.value = false
            }
        }
    }

    /** Plain-text transcript of the active conversation. */
    fun transcript(): String = transcriptOf(chat.value?.title, messages.value)

    /** Plain-text transcript of the conversation [id]. */
    suspend fun transcriptOf(id: String): String {
        // Loads title and messages from the repository, so it works for chats that are not open.
        return transcriptOf(repo.getChat(id)?.title, repo.listMessages(id))
    }

    /**
     * The title, if any, comes first, then each message prefixed by its speaker and separated by
     * blank lines. The final trim removes the trailing separator.
     */
    private fun transcriptOf(title: String?, list: List<Message>): String {
        val builder = StringBuilder()
        if (title != null) {
            builder.append(title)
            builder.append("\n\n")
        }
        for (message in list) {
            // Every role other than USER is labelled as the assistant.
            builder.append(if (message.role == Role.USER) "You: " else "Zolai GPT: ")
            builder.append(message.text.trim())
            builder.append("\n\n")
        }
        return builder.toString().trim()
    }

    /** Finds this reply's original question and fetches the reply's sources for it. */
    suspend fun sourcesFor(message: Message): ApiSourcesResult? {
        val msgs = messages.value
        val reply = msgs.indexOfFirst { it.id == message.id }
        // The query is the first line of the preceding user turn, cut to 200 characters; "" when
        // none is found.
        val precedingUser = msgs.take(maxOf(reply, 0)).lastOrNull { it.role == Role.USER }?.text ?: ""
        // A failing lookup is logged and returns null.
        return runCatching {
            api.sources(message.sources.map { it.url },
                precedingUser.lineSequence().firstOrNull().orEmpty().take(200))
        }.onFailure { Log.w("Assistant", "sources failed", it) }.getOrNull()
    }

    /** Read an answer aloud, or stop the playback already in progress. */
    fun readAloud(message: Message) {
        // Any current playback is cancelled first, so only one message is read at a time.
        readJob?.cancel()
        reader.stop()
        // Tapping the message that is already being read just stops it.
        if (readingAloud.value == message.id) { readingAloud.value = null; return }
        // Only the PRO and ULTRA plans may read aloud; other plans raise proNeeded for the UI.
        if (plan.value != "PRO" && plan.value != "ULTRA") { proNeeded.value = true; return }
        // Strip code, links, tables and markdown so only prose is spoken.
        val escaped = message.text
            .replace(Regex("```[\\s\\S]*?```"), " ")
            .replace(Regex("!?\\[([^\\]]*)]\\([^)]*\\)"), "\$1")
            .replace(Regex("(?m)^\\s*\\|.*\\|\\s*\$"), " ")
            .replace(Regex("https?://\\S+"), " ")
            .replace(Regex("[*_`#>~]+"), "")
            .replace(Regex("\\s+"), " ")
            .trim().take(6000)
        // After stripping code blocks, link syntax, table rows, URLs and markdown marks, and
        // collapsing whitespace to at most 6000 characters, nothing may be left to say.
        if (escaped.isBlank()) return
        readingAloud.value = message.id
        readJob = viewModelScope.launch {
            try {
                chatViewModelReadAloud1(this@ChatViewModel, message, escaped)
            } finally {
                // Clears the marker only if it still belongs to this message, so a newer read is
                // not reset.
                if (readingAloud.value == message.id) readingAloud.value = null
            }
        }
    }
    /**
     * Declared after readAloud but still initialized during construction.
     */
    private var readJob: Job? = null
    val readingAloud = MutableStateFlow<String?>(null)
    val proNeeded = MutableStateFlow(false)
    /**
     * The player is built with readAloud set to true and is closed in onCleared.
     */
    internal val reader = VoicePlayer(api).apply { readAloud = true }

    public override fun onCleared() {
        reader.close()
        Log.i("Assistant", "chat view model cleared")
    }

    /** Replaces the tool actions of the stored copy of [message] with [change] applied to them. */
    internal suspend fun updateActions(message: Message, change: (List<ToolAction>) -> List<ToolAction>) {
        // Edits the stored copy so changes made since the UI snapshot are kept; it falls back to
        // the passed message if it is no longer stored.
        val current = repo.listMessages(message.chatId).firstOrNull { it.id == message.id } ?: message
        repo.save(current.copy(actions = change(current.actions)))
    }

    /**
     * Job ids currently being watched, to avoid duplicate pollers.
     */
    private val polling = mutableSetOf<String>()
    internal suspend fun pollApk(message: Message, jobId: String, appName: String) {
        // add returns false when the id is already present.
        if (!polling.add(jobId)) return           // this build is already being watched — don't pile on
        try {
        // Checks every 6 s for up to 25 minutes, which is about 250 status checks.
        val deadline = System.currentTimeMillis() + 25 * 60_000L
        while (System.currentTimeMillis() < deadline) {
            delay(6_000)
            // A failed or null status check is skipped, and the loop waits for the next one.
            val status = runCatching { api.apkStatus(jobId) }.getOrNull() ?: continue
            if (status.state == "done") {
                // Runs of anything other than letters or digits become "_", and edge underscores
                // are trimmed. "My App! 2" becomes "My_App_2"; "!!!" becomes "App".
                val safeName = appName.replace(Regex("[^\\p{L}\\p{N}]+"), "_").trim('_').ifBlank { "App" }
                val apk = withContext(Dispatchers.IO) {
                    // Each chat gets its own folder for generated files.
                    val folder = File(context.filesDir, "generated/${message.chatId}").apply { mkdirs() }
                    val out = folder.resolve("$safeName.apk")
                    api.downloadApk(jobId, out)
                    out
                }
                // Replaces the build placeholder actions with a file action for the downloaded
                // APK.
                updateActions(message) { actions ->
                    actions.filterNot { it.type == "build" } +
                        ToolAction("file", apk.name,
                            "application/vnd.android.package-archive", apk.absolutePath)
                }
                Toast.makeText(context, tr("Your app is ready. Tap Install."),
                    Toast.LENGTH_LONG).show()
                return
            }
            if (status.state == "failed") {
                // Joins the status message and a non-blank log into one text, cut to 1500
                // characters.
                val failure = listOfNotNull(
                    status.message,
                    status.log?.takeIf { it.isNotBlank() },
                ).joinToString("\n")
                // The "fix:" prefix plus the job id is stored as the action's last field.
                updateActions(message) { actions ->
                    actions.filterNot { it.type == "build" } +
                        ToolAction("build", "Build failed \u00b7 tap to ask for a fix",
                            failure.take(1500), "fix:$jobId")
                }
                return
            }
            // 'building' → keep waiting; tolerate transient network blips.
        }
        } finally { polling.remove(jobId) }
    }

    /**
     * role is "user" or "model" and is passed straight to ApiMessage.
     */
    data class SideTurn(val role: String, val text: String)

    /**
     * SavedStateHandle keys for the composer and chat state, plus the attachment cap used by every
     * add method.
     */
    companion object {
        const val KEY_ASPECT = "aspect"
        const val KEY_ATTACH = "attachments"
        const val KEY_CHAT = "chatId"
        const val KEY_DRAFT = "pendingDraft"
        const val KEY_FILE_MODE = "fileMode"
        const val KEY_GEM = "gemId"
        const val KEY_IMAGE_MODE = "imageMode"
        const val KEY_PROJECT = "newChatProject"
        const val KEY_SHARE = "shareMode"
        const val KEY_TARGET = "scrollTarget"
        const val MAX_ATTACHMENTS = 10
    }
}
