/*
 * Runs each studio tool as a coroutine in viewModelScope and publishes its progress through
 * StateFlows that callers observe. Audio overviews, videos and music collect a stream of
 * (event, data) pairs from AiApi through their collectors (PodcastEventCollector, VideoGenerator,
 * MusicCollector), which save the streamed base64 media as files under the studio folder. Every
 * tool reports failures through failed, which feeds the one
 * shared error flow. The interpreter's talk, type, replay and stopAll share interpState, speaking,
 * the recorder and the player, and interpState keeps a second interpretation from starting while
 * one is running.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiInterpretRequest
import com.example.myapplication.data.net.ApiMusicPlanRequest
import com.example.myapplication.data.net.ApiMusicRequest
import com.example.myapplication.data.net.ApiMusicSpec
import com.example.myapplication.data.net.ApiPodcastLine
import com.example.myapplication.data.net.ApiPodcastRequest
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.feature.chat.CreditsNudge
import com.example.myapplication.feature.live.Recorder
import com.example.myapplication.feature.live.VoicePlayer
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Drives the studio tools: audio overviews, videos, music, canvas edits
 * and the interpreter (tap-to-talk / type-to-translate).
 */
class StudioViewModel(
    internal val context: Context,
    internal val api: AiApi,
    internal val settings: SettingsStore,
    private val repo: ChatRepository,
) : ViewModel() {

    /**
     * Each start stores its Job here; makePodcast, makeVideo and makeMusic check isActive on their
     * own job and ignore a new request while the previous one is still running.
     */
    private var interpJob: Job? = null
    private var musicJob: Job? = null
    private var podJob: Job? = null
    private var videoJob: Job? = null

    internal val json = Json { ignoreUnknownKeys = true }

    /**
     * One error slot shared by all tools; starting a podcast, video, music job or plan resets it
     * to null, as does a successful translation.
     */
    val error = MutableStateFlow<String?>(null)

    /** Folder that generated studio files are kept in. */
    internal fun dir(): File {
        // mkdirs runs on every call so the folder exists before a File is built from a streamed
        // file name; its false result when the folder already exists is ignored.
        val file = File(context.filesDir, "generated/studio")
        file.mkdirs()
        return file
    }

    internal fun failed(e: Throwable, fallback: String) {
        // A job cancelled by clear is no failure to show.
        if (e is CancellationException) return
        Log.w("Studio", "failed: ${e.message}")
        // Raises the shared out-of-credits flag only when CreditsNudge recognises the message; the
        // shown error falls back to the given text when the exception has no message.
        if (CreditsNudge.isOutOfCredits(e.message)) CreditsNudge.out.value = true
        error.value = e.message ?: fallback
    }

    /** An error event of a studio stream: the server's message, raising the out-of-credits flag as [failed] does. */
    internal fun streamError(message: String) {
        if (CreditsNudge.isOutOfCredits(message)) CreditsNudge.out.value = true
        error.value = message
    }

    /** Reads one primitive field of a JSON object; null when missing or unparsable. */
    internal fun field(body: String, key: String): String? = runCatching {
        (json.parseToJsonElement(body) as JsonObject)[key]?.jsonPrimitive?.contentOrNull
    }.getOrNull()

    // ── Audio interpreter ───────────────────────────────────────────
    val turns = MutableStateFlow<List<InterpTurn>>(emptyList())
    /** Non-null while recording (the side) or translating ("busy"). */
    val interpState = MutableStateFlow<String?>(null)
    /**
     * Other methods end a recording only by setting stopFlag on this shared recorder.
     */
    internal val recorder = Recorder()
    internal val player = VoicePlayer(api)
    /** Microphone level while recording (drives the waveform). */
    val level = MutableStateFlow(0f)
    /** Translations are spoken aloud automatically. */
    val autoSpeak = MutableStateFlow(true)
    /** Hands-free: speak, auto-stop on silence, translate, speak, repeat. */
    val handsFree = MutableStateFlow(false)
    /** Index of the conversation turn currently being spoken (-1 = idle). */
    val speaking = MutableStateFlow(-1)

    // ── Audio overview ──────────────────────────────────────────────
    val podStage = MutableStateFlow<String?>(null)
    val podTitle = MutableStateFlow("")
    val podLines = MutableStateFlow<List<ApiPodcastLine>>(emptyList())
    val podFile = MutableStateFlow<File?>(null)

    // ── Canvas ──────────────────────────────────────────────────────
    val canvasBusy = MutableStateFlow(false)

    // ── Video ───────────────────────────────────────────────────────
    /** Start time of the running video job (null = idle). */
    val videoStage = MutableStateFlow<Long?>(null)
    val videoPart = MutableStateFlow("")
    val videoNote = MutableStateFlow("")
    val videoCredits = MutableStateFlow<Map<String, Int>>(emptyMap())
    val videoFile = MutableStateFlow<File?>(null)

    // ── Music ───────────────────────────────────────────────────────
    /** Start time of the running music job (null = idle). */
    val musicStage = MutableStateFlow<Long?>(null)
    val musicFile = MutableStateFlow<File?>(null)
    val musicLyrics = MutableStateFlow("")
    val musicSpec = MutableStateFlow<ApiMusicSpec?>(null)
    val musicPlanning = MutableStateFlow(false)
    val musicPart = MutableStateFlow("")
    val musicTitle = MutableStateFlow("")
    val musicCredits = MutableStateFlow<Map<String, Int>>(emptyMap())

    /** Speak one translation aloud, highlighting the matching turn. */
    fun replay(idx: Int) {
        val turn = turns.value.getOrNull(idx) ?: return
        player.stop()
        // Tapping the turn that is already playing stops it and clears the highlight; tapping a
        // different turn stops the current playback and starts the new one.
        if (speaking.value == idx) { speaking.value = -1; return }  // tap = stop
        speaking.value = idx
        // replayTurn clears the highlight only if it still points at this index, so a newer
        // replay started in the meantime keeps its own highlight.
        viewModelScope.launch { replayTurn(idx, turn) }
    }

    /** The speak button of a turn bubble: the same as [replay]. */
    fun speakTurn(idx: Int) = replay(idx)

    /**
     * Saves a copy of the message with the text replaced; the returned Job lets the caller wait
     * for the save to finish.
     */
    fun saveToChat(message: Message, text: String): Job = viewModelScope.launch {
        repo.save(message.copy(text = text))
    }

    fun talk(side: String, a: String, b: String) {
        // Second tap while recording ends the utterance early.
        if (interpState.value == side) { recorder.stopFlag = true; return }
        // Any other non-null state, such as the other side recording or a typed translation marked
        // "busy", blocks a new recording.
        if (interpState.value != null) return
        player.stop()                 // barge-in: talking cuts the playback
        speaking.value = -1
        interpState.value = side
        // talkTurn records until a pause after speech, translates, and in hands-free mode listens
        // to the other side next; it clears the level and the state however it ends.
        interpJob = viewModelScope.launch { talkTurn(a, b, side) }
    }

    fun type(text: String, a: String, b: String) {
        // Blank text is ignored, and so is any request while a recording or translation is
        // running.
        if (text.isBlank() || interpState.value != null) return
        interpState.value = "busy"
        interpJob = viewModelScope.launch {
            try {
                translate(ApiInterpretRequest(a, b, text.trim()))
            } catch (e: Exception) {
                failed(e, "Could not translate.")
            } finally {
                // Runs in finally so the state is cleared even if the coroutine is cancelled.
                interpState.value = null
            }
        }
    }

    /**
     * Translates one request, adds it as a turn and, with auto-speak on,
     * reads the translation aloud. Returns false when nothing was translated.
     */
    internal suspend fun translate(request: ApiInterpretRequest): Boolean {
        val interpretation = api.interpret(request)
        if (interpretation.text.isBlank()) return false
        // An empty heard field falls back to the typed text; recorded requests carry null text, so
        // they fall back to an empty string.
        val heard = interpretation.heard.ifBlank { request.text.orEmpty() }
        // Newest first: the screen lists the turns in reverse layout and speaks index 0.
        turns.value = listOf(InterpTurn(interpretation.from, heard, interpretation.text)) + turns.value
        error.value = null
        if (!autoSpeak.value) return true
        speaking.value = 0
        try {
            val sentences = VoicePlayer.sentences(interpretation.text)
            player.speak(sentences, settings.current().voice, {}, {})
        } catch (_: Throwable) { /* cancelled */ }
        if (speaking.value == 0) speaking.value = -1
        return true
    }

    fun canvasEdit(doc: String, instruction: String, selection: String?, code: Boolean, onResult: (String) -> Unit) {
        // An edit already in progress or a blank document or instruction makes the call a no-op;
        // onResult runs only when the edit succeeds.
        if (canvasBusy.value || doc.isBlank() || instruction.isBlank()) return
        canvasBusy.value = true
        val work = CanvasEditWork(onResult, this, doc, instruction, selection, code)
        viewModelScope.launch { work(this) }
    }

    fun makePodcast(source: String, minutes: Int, language: String? = null) {
        if (podJob?.isActive == true) return
        // Earlier results are cleared before the new job starts, so an old file or old lines are
        // not shown beside the new run.
        podFile.value = null
        podLines.value = emptyList()
        error.value = null
        // "script" is shown until the stream sends a stage of its own.
        podStage.value = "script"
        podJob = viewModelScope.launch {
            try {
                api.podcast(ApiPodcastRequest(source, language ?: settings.current().language, minutes))
                    .collect(PodcastEventCollector(this@StudioViewModel))
            } catch (e: Exception) {
                failed(e, "The audio overview stopped.")
            } finally {
                // Clearing the stage in finally marks the overview idle after success, failure or
                // cancellation.
                podStage.value = null
            }
        }
    }

    fun makeVideo(prompt: String, photoPath: String?, ratio: String, seconds: Int = 8) {
        if (videoJob?.isActive == true || prompt.isBlank()) return
        videoFile.value = null
        error.value = null
        videoPart.value = ""
        videoNote.value = ""
        // The non-null start time in milliseconds marks the job as running until finally sets it
        // back to null.
        videoStage.value = System.currentTimeMillis()
        // VideoGenerator loads the photo, collects the stream and clears the stage when it ends.
        videoJob = viewModelScope.launch { VideoGenerator(this@StudioViewModel, photoPath, prompt, ratio, seconds).run() }
    }

    fun loadVideoCredits() {
        // Credits are fetched once; a failed call leaves the map empty, so the next call tries
        // again.
        if (videoCredits.value.isNotEmpty()) return
        viewModelScope.launch {
            val credits = runCatching { api.credits() }.getOrNull()
            if (credits != null) videoCredits.value = credits.videoCredits
        }
    }

    fun loadMusicCredits() {
        if (musicCredits.value.isNotEmpty()) return
        viewModelScope.launch {
            val credits = runCatching { api.credits() }.getOrNull()
            if (credits != null) musicCredits.value = credits.musicCredits
        }
    }

    fun planMusic(prompt: String, lyrics: String, instrumental: Boolean, seconds: Int, onLyrics: (String) -> Unit) {
        // A plan already in progress makes a second request a no-op until finally resets the flag.
        if (musicPlanning.value) return
        musicPlanning.value = true
        error.value = null
        viewModelScope.launch {
            try {
                val spec = api.musicPlan(
                    ApiMusicPlanRequest(prompt.trim(), lyrics, instrumental, settings.current().language, seconds)
                )
                musicSpec.value = spec
                // onLyrics is called only when the plan returns non-blank lyrics, so lyrics the
                // user already entered are not wiped by an empty result.
                if (spec.lyrics.isNotBlank()) onLyrics(spec.lyrics)
            } catch (e: Exception) {
                failed(e, "The song plan could not be written.")
            } finally {
                musicPlanning.value = false
            }
        }
    }

    fun clearMusicSpec() { musicSpec.value = null }

    fun makeMusic(prompt: String, lyrics: String, instrumental: Boolean, seconds: Int) {
        val spec = musicSpec.value
        // A job needs either a prompt or a planned spec, so a blank prompt still works once a plan
        // exists.
        if (musicJob?.isActive == true || (prompt.isBlank() && spec == null)) return
        musicFile.value = null
        musicLyrics.value = ""
        musicPart.value = ""
        musicTitle.value = ""
        error.value = null
        musicStage.value = System.currentTimeMillis()
        musicJob = viewModelScope.launch {
            try {
                val language = settings.current().language
                // A planned spec is only reused when it was made for the same length.
                val request = ApiMusicRequest(
                    prompt.trim(), lyrics.trim(), instrumental, seconds > 30, language, seconds,
                    spec?.takeIf { it.seconds == seconds },
                )
                api.music(request).collect(MusicCollector(this, this@StudioViewModel))
            } catch (e: Exception) {
                failed(e, "The music could not be made.")
            } finally {
                musicStage.value = null
            }
        }
    }

    /**
     * Stops recording and playback first, so no pending translation or replay keeps running on the
     * emptied list.
     */
    fun clear() { stopAll(); interpJob?.cancel(); turns.value = emptyList() }
    /** Hands-free ends + playback stops (speaker toggled off, clear, leaving). */
    fun stopAll() {
        // Setting the flag ends an active recording, and turning hands-free off keeps the talk
        // loop from starting another one.
        recorder.stopFlag = true
        handsFree.value = false
        player.stop()
        speaking.value = -1
    }
    /**
     * Also stops any recording and closes the player when the ViewModel is destroyed; the clearing
     * of the ViewModel then cancels its viewModelScope jobs.
     */
    override fun onCleared() { recorder.stopFlag = true; player.close() }
}
