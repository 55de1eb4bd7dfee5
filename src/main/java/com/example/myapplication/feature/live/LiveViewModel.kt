/*
 * Runs a spoken conversation with the model: recognised utterances become turns that stream a
 * reply, speak it while it is still arriving, and then reopen the microphone unless push-to-talk
 * is on. All screen state lives in one `LiveUi` flow. `history` is what the API sees, and
 * `transcript` is what `end` saves as a chat. The volatile `listening` flag means each `listen()`
 * call accepts only one utterance from the speech callbacks, and `closed` stops every follow-up
 * once `shutdown` has run. `start` opens the session, and `end` closes it and persists it.
 */
package com.example.myapplication.feature.live

import android.content.Context
import android.media.AudioManager
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.AudioOutput
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.TalkMode
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiGem
import com.example.myapplication.data.net.ApiImage
import com.example.myapplication.data.net.ApiMessage
import com.example.myapplication.data.net.ChatRequest
import com.example.myapplication.data.net.StreamEvent
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.feature.avatar.three.VoiceMouth
import com.example.myapplication.feature.composer.languageTag
import com.example.myapplication.feature.tools.ActionRunner
import com.example.myapplication.feature.tools.Media
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements `SpeechCallbacks` so that the `SpeechInput` built below reports levels, partial text
 * and results back to this object.
 */
class LiveViewModel(
    internal val context: Context,
    internal val api: AiApi,
    internal val settings: SettingsStore,
    private val contextBuilder: ContextBuilder,
    internal val actions: ActionRunner,
    private val chats: ChatRepository,
    private val gems: GemRepository,
) : ViewModel(), SpeechCallbacks {

    /**
     * Every change goes through `update`, which retries until its copy wins, so level callbacks
     * and turn coroutines don't overwrite each other's fields.
     */
    internal val _ui = MutableStateFlow(LiveUi())
    val ui: StateFlow<LiveUi> = _ui

    internal val speech = SpeechInput(context, this)
    internal val recorder = Recorder()
    internal val player = VoicePlayer(api)
    private val phoneVoice = PhoneVoice(context)
    /**
     * Defaults to "en-US" until `applyVoiceSettings` resolves it; the phone-voice fallback reads
     * it (listenLoop resolves its own tag from the settings).
     */
    @Volatile private var voiceTag = "en-US"

    internal var gem: Gem? = null
    var pushToTalk = false
        private set
    /**
     * Once set it is never cleared, so nothing resumes after `shutdown`.
     */
    @Volatile internal var closed = false
    /**
     * True only between `listen()` and the first final result or no-result callback; callbacks
     * outside that window are dropped.
     */
    @Volatile internal var listening = false
    /** Recordings in a row that found the microphone held by another app (listenLoop). */
    internal var busyTries = 0
    private var started = false

    /** Optional source for the current screen/camera frame. Returning a frame passes sight to the turn. */
    @Volatile var frameSource: (() -> ApiImage?)? = null

    /** The live camera's latest frame goes with each turn while the camera is on. */
    fun setCamera(cam: CameraController?) { frameSource = cam?.let { c -> { c.frame() } } }

    /**
     * Grows for the whole session, but each request sends only the last 20 entries.
     */
    internal val history = mutableListOf<ApiMessage>()
    private val transcript = mutableListOf<Message>()
    /**
     * These jobs are kept so that `listen`, `interrupt`, `togglePause` and `shutdown` can cancel
     * whatever is in flight.
     */
    private var turnJob: Job? = null
    private var listenJob: Job? = null
    private var startJob: Job? = null

    /** Begins the session: loads the gem and the voice settings, then greets. */
    fun start(gemId: String?) {
        // `started` is never reset, so a second call does nothing and each instance runs one
        // session.
        if (started) return
        started = true
        startJob = viewModelScope.launch {
            gem = gemId?.let { gems.get(it) }
            val s = settings.current()
            pushToTalk = s.talkMode == TalkMode.PUSH_TO_TALK
            applyVoiceSettings()
            // Short pause before the greeting.
            delay(450)
            if (closed) return@launch
            greet()
            if (closed) return@launch
            // The greeting leaves the status at SPEAKING only if nothing interrupted it; after a
            // barge-in or pause the status differs and the other path has already taken over.
            if (_ui.value.status == LiveStatus.SPEAKING) {
                if (pushToTalk) _ui.update { it.copy(status = LiveStatus.IDLE) } else listen()
            }
        }
    }

    private suspend fun greet() {
        val s = settings.current()
        // A fixed greeting that needs no API call.
        val hello = gem?.let { "Hi! I'm ${it.name}. How can I help?" } ?: when {
            s.language.startsWith("Zomi") -> "Na dam maw?"
            s.language == "Burmese" || s.language.startsWith("my") ->
                "\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b\u104b \u1018\u102c\u1000\u1030\u100a\u102e\u1015\u1031\u1038\u101b\u1019\u101c\u1032\u104b"
            else -> "Hi! How can I help?"
        }
        // Captions keep only the newest 12 entries, and `ready` stays true only while the greeting
        // plays.
        _ui.update {
            it.copy(
                status = LiveStatus.SPEAKING,
                captions = (it.captions + Caption(false, hello)).takeLast(12),
                ready = true
            )
        }
        // A playback failure leaves the greeting caption in place.
        try {
            speakLine(hello, gem?.voice ?: s.voice, "greeting")
        } finally { _ui.update { it.copy(level = 0f, ready = false) } }
    }

    /**
     * Speaks one line, feeding the level meter. Cancellation is rethrown so a cancelled job really
     * stops; other playback failures are only logged.
     */
    private suspend fun speakLine(text: String, voice: String, what: String) {
        try {
            player.speak(listOf(text), voice, onSentence = { }, onLevel = { level -> _ui.update { it.copy(level = level) } })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("Live", "$what not spoken", e)
        }
    }

    /** Re-reads the voice settings after the Live voice sheet closes. */
    suspend fun resetVoice() = applyVoiceSettings()

    /** Applies speed, output device, talk mode and voice language from the settings. */
    suspend fun applyVoiceSettings() {
        val s = settings.current()
        player.speed = s.voiceSpeed
        // An output device is looked up only for the earpiece setting; every other output leaves
        // it null.
        player.device = if (s.audioOutput == AudioOutput.EARPIECE) {
            val dev = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            dev.getDevices(AudioManager.GET_DEVICES_OUTPUTS).firstOrNull { it.type == 1 }
        } else null
        pushToTalk = s.talkMode == TalkMode.PUSH_TO_TALK
        // Resolved here once; the fallback callback reads it.
        voiceTag = if (s.language.startsWith("Zomi")) "en-US"
            else languageTag(s.language)
        // Zomi gets longer waits before the player gives up on the smart voice.
        val zomi = s.language.startsWith("Zomi")
        // Zomi waits 8 s for the first audio and 10 s for each later chunk, while other languages
        // wait 2.5 s and 6 s.
        player.firstWaitMs = if (zomi) 8_000L else 2_500L
        player.nextWaitMs = if (zomi) 10_000L else 6_000L
        // If the smart voice fails, the phone's own voice reads the text.
        player.fallback = { text, done -> phoneVoice.speak(text, voiceTag, player.speed, done) }
    }

    /**
     * One exchange: it sends the utterance with an optional image, speaks the streamed reply,
     * records both sides, and then either listens again or goes idle.
     */
    private suspend fun turn(text: String, photo: String?, frameOverride: ApiImage? = null) {
        VoiceMouth.newResponse()
        _ui.update { it.copy(status = LiveStatus.THINKING, level = 0f) }
        val s = settings.current()
        // Only the newest message carries images; older frames are not sent again.
        for (i in history.indices) if (history[i].images.isNotEmpty())
            history[i] = history[i].copy(images = emptyList())
        // An attached photo wins over the live frame.
        val shared = (photo == null && frameOverride != null && ScreenShare.on.value)
        val imgs = photo?.let { Media.toApiImage(it) }?.let { listOf(it) }
            ?: frameOverride?.let { listOf(it) } ?: emptyList()
        // Frames from an active screen share are flagged as live.
        history += ApiMessage(
            "user", text, imgs,
            if (shared) true else null
        )
        // The transcript keeps the photo path rather than the API image, and its chat id stays
        // empty until `end` fills it in.
        transcript += Message(ChatRepository.newId(), "", Role.USER, text,
            images = if (photo != null) listOf(photo) else emptyList(), fromLive = true)

        val request = ChatRequest(history.takeLast(20), "fast",
            contextBuilder.build(s), gem?.let { ApiGem(it.name, it.instructions) })
        val modelImages = mutableListOf<String>()
        val full = StringBuilder()
        var error: String? = null

        // An unlimited channel never suspends `send`, so the stream reader is never held back by
        // slow speech.
        val ch = Channel<Any>(Channel.UNLIMITED)
        // `coroutineScope` returns only after both children finish, so `full`, `error` and
        // `modelImages` are complete below.
        coroutineScope {
            launch {
                try {
                    // Streaming speech needs a chosen voice; the server's /api/tts voices need no key.
                    if (s.voice.isNotBlank()) {
                        // Each finished sentence is spoken while the model is still writing the next one.
                        val sentences = Channel<String>(Channel.UNLIMITED)
                        launch {
                            var pending = ""
                            for (e in ch) if (e is StreamEvent.Text) {
                                full.append(e.text)
                                pending += e.text
                                val parts = VoicePlayer.sentences(pending)
                                if (parts.size > 1) {
                                    parts.dropLast(1).forEach { sentences.send(it) }
                                    // The tail keeps its trailing space, which the next piece follows.
                                    pending = parts.last() + pending.takeLastWhile { it.isWhitespace() }
                                }
                            }
                            VoicePlayer.sentences(pending).forEach { sentences.send(it) }
                            sentences.close()
                        }
                        player.speakStream(sentences, gem?.voice ?: s.voice,
                            onSentence = { t -> _ui.update {
                                it.copy(status = LiveStatus.SPEAKING, captions = (it.captions + Caption(false, t)).takeLast(12)) } },
                            onLevel = { level -> _ui.update { it.copy(level = level) } })
                    } else {
                        // Without a voice the text is only collected.
                        for (e in ch) if (e is StreamEvent.Text) full.append(e.text)
                    }
                } catch (e: Exception) {
                    Log.e("Live", "voice task: ${e.message}", e)
                }
            }
            // Closing the channel in `finally` ends the consumer's loop even when the stream
            // throws.
            launch {
                try {
                    api.chat(request).collect { ev ->
                        when (ev) {
                            is StreamEvent.Text -> ch.send(ev)
                            // A generated picture is saved and kept with the model's message.
                            is StreamEvent.File -> if (ev.mime.startsWith("image/")) runCatching {
                                Media.saveBase64(context, ApiImage(ev.mime, ev.base64))
                            }.getOrNull()?.let { modelImages += it.absolutePath }
                            is StreamEvent.Failure -> error = ev.message
                            else -> Unit
                        }
                    }
                } catch (e: Exception) {
                    Log.e("Live", "stream failed", e)
                    error = e.message ?: "Live is unavailable right now."
                } finally { ch.close() }
            }
        }

        val reply = full.toString().trim()
        // Text arrived but no audio played and the player reported an error, so the voice error is
        // shown; the turn still goes on.
        if (reply.isNotEmpty() && player.played == 0 && player.lastError != null) {
            Log.e("Live", "no voice: ${player.lastError}")
            _ui.update { it.copy(error = "Voice: ${player.lastError}") }
        }

        // An empty reply with an error shows the error instead.
        if (reply.isEmpty() && error != null) {
            Log.e("Live", "turn failed: $error")
            _ui.update { it.copy(status = LiveStatus.IDLE, error = error) }
            return
        }

        // An empty reply that produced images becomes "Done."; an empty reply without images
        // becomes the apology. Because these phrases never went through the stream, they are
        // captioned and spoken here.
        val spoken = reply.ifEmpty { if (modelImages.isNotEmpty()) "Done." else "Sorry, I didn't catch that." }
        if (reply.isEmpty()) {
            _ui.update { it.copy(status = LiveStatus.SPEAKING,
                captions = (it.captions + Caption(false, spoken)).takeLast(12)) }
            speakLine(spoken, gem?.voice ?: s.voice, "fallback phrase")
        }
        // The spoken text, including any fallback phrase, is what both logs record for the model
        // side.
        history += ApiMessage("model", spoken)
        transcript += Message(ChatRepository.newId(), "", Role.MODEL, spoken,
            images = modelImages, fromLive = true)
        _ui.update { it.copy(turns = it.turns + 1) }
        // Continue unless the user interrupted or closed Live while the turn was running.
        if (closed) return
        // A pause or barge-in has already moved the status elsewhere, and that path decides what
        // happens next.
        if (_ui.value.status != LiveStatus.SPEAKING && _ui.value.status != LiveStatus.THINKING) return
        if (pushToTalk) _ui.update { it.copy(status = LiveStatus.IDLE) } else listen()
    }

    /**
     * Listen for one utterance (listenLoop: the recogniser for push-to-talk, otherwise a recording
     * that /api/transcribe turns into text); the result arrives through the speech callbacks.
     */
    fun listen() {
        // Muted, paused or closed sessions never open the microphone.
        if (closed || _ui.value.muted || _ui.value.status == LiveStatus.PAUSED) return
        // Any voice, turn and earlier recognition are stopped first, so only one recogniser and no
        // reply run at a time.
        stopVoice()
        turnJob?.cancel()
        speech.stop(); recorder.stopFlag = true; listenJob?.cancel()
        // Setting the flag before the recogniser starts means its first callbacks are accepted.
        listening = true
        _ui.update { it.copy(status = LiveStatus.LISTENING, partial = "", error = null) }
        listenJob = viewModelScope.launch { listenLoop() }
    }

    /** Mutes or unmutes the microphone. */
    fun toggleMute() {
        val muted = !_ui.value.muted
        _ui.update { it.copy(muted = muted) }
        // Clearing `listening` makes any late result from the stopped recogniser be ignored.
        if (muted) {
            listening = false
            speech.stop(); recorder.stopFlag = true
            if (_ui.value.status == LiveStatus.LISTENING) _ui.update { it.copy(status = LiveStatus.IDLE, level = 0f) }
        } else if (!pushToTalk && _ui.value.status == LiveStatus.IDLE) listen()
    }

    /** Pauses the session, or resumes it when it is paused. */
    fun togglePause() {
        // Resuming goes through IDLE; hands-free mode starts listening straight away.
        if (_ui.value.status == LiveStatus.PAUSED) {
            _ui.update { it.copy(status = LiveStatus.IDLE) }
            if (!pushToTalk) listen()
        } else {
            listening = false
            speech.stop(); recorder.stopFlag = true
            stopVoice()
            turnJob?.cancel()
            _ui.update { it.copy(status = LiveStatus.PAUSED, level = 0f) }
        }
    }

    /** Push-to-talk release: finish the utterance the recogniser is already hearing. */
    fun release() { speech.finish(); recorder.stopFlag = true }

    /** Barge-in: stops the voice and the running turn, then listens again unless push-to-talk is on. */
    fun interrupt() {
        // This acts only while a reply is being prepared or spoken; otherwise there is nothing to
        // cut off.
        if (_ui.value.status == LiveStatus.SPEAKING || _ui.value.status == LiveStatus.THINKING) {
            VoiceMouth.newResponse()
            stopVoice()
            turnJob?.cancel()
            if (!pushToTalk) listen() else _ui.update { it.copy(status = LiveStatus.IDLE, level = 0f) }
        }
    }

    /**
     * The next final utterance consumes the photo and sends it instead of any live frame.
     */
    fun attachPhoto(path: String) = _ui.update { it.copy(pendingPhoto = path) }

    /** Make speech stop immediately in every voice path, including the device-voice fallback. */
    private fun stopVoice() { player.stop(); phoneVoice.stop(); VoiceMouth.silence() }

    /** Stops listening, speaking and all running jobs at once. */
    fun shutdown() {
        // `closed` is set before anything is stopped, so callbacks and finishing turns already see
        // the session as over.
        closed = true
        listening = false
        speech.stop(); recorder.stopFlag = true
        stopVoice(); turnJob?.cancel(); listenJob?.cancel(); startJob?.cancel()
        player.close(); phoneVoice.close()
        WakeGate.quietAfterLive = true
    }

    /**
     * On top of `shutdown`, the phone voice also gets its own `shutdown` call here.
     */
    override fun onCleared() { shutdown(); phoneVoice.shutdown() }

    /** End the session; persists the exchange as a real chat and returns its id. */
    suspend fun end(currentChatId: String?): String? {
        // Stopping first means no turn can add to the transcript while it is being saved.
        shutdown()
        // Nothing was said, so the caller's id comes back unchanged, which may be null.
        if (transcript.isEmpty()) return currentChatId
        val chat = currentChatId
            ?: chats.createChat(transcript.first().text, gem?.id, true).id
        // Timestamps rise by one per message, so three messages get t, t+1 and t+2 and keep their
        // spoken order.
        var t = System.currentTimeMillis()
        transcript.forEach { chats.save(it.copy(chatId = chat, createdAt = t++)) }
        // Clearing the transcript keeps a repeated `end` from saving the same messages twice.
        transcript.clear()
        return chat
    }

    override fun onLevel(rms: Float) {
        if (listening && !closed) _ui.update { it.copy(level = rms) }
    }
    override fun onPartial(text: String) {
        if (listening && !closed) _ui.update { it.copy(partial = text) }
    }
    override fun onFinal(text: String) {
        // Clearing `listening` first means a duplicate final result for the same utterance starts
        // no second turn.
        if (!listening || closed) return
        listening = false
        Log.i("Live", "heard: $text")
        speech.stop()
        // An attached photo wins; otherwise the current shared or supplied frame is sent.
        val photo = _ui.value.pendingPhoto
        // A failing frame source just means no frame for this turn.
        val lastFrame = if (photo == null) runCatching {
            (if (ScreenShare.on.value) ScreenShare.frame() else null) ?: frameSource?.invoke()
        }.getOrNull() else null
        _ui.update { it.copy(
            captions = (it.captions + Caption(true, text)).takeLast(12),
            partial = "", pendingPhoto = null) }
        // The job is stored so that `listen`, `interrupt` and `togglePause` can cancel this turn.
        turnJob = viewModelScope.launch { turn(text, photo, lastFrame) }
    }
    override fun onNothing(permissionDenied: Boolean) {
        if (!listening || closed) return
        listening = false
        // A denied permission stops the loop with a message instead of retrying forever.
        if (permissionDenied) {
            _ui.update { it.copy(status = LiveStatus.IDLE,
                error = "Microphone access is needed for Live.") }
            return
        }
        // When nothing was heard in hands-free mode and the status is still LISTENING, it listens
        // again; otherwise it goes idle.
        if (!pushToTalk && _ui.value.status == LiveStatus.LISTENING) listen()
        else _ui.update { it.copy(status = LiveStatus.IDLE) }
    }
}
