/*
 * Backs a settings screen by exposing the stored settings and agenda items as StateFlows and
 * sending every edit through SettingsStore.update in viewModelScope. Edits to saved info also call
 * CloudSync once store.update returns. Picking a voice saves the choice, stops any running preview
 * and plays a sample through a VoicePlayer owned here. It also publishes the voice being previewed
 * and any error, and stops the player when the model is cleared.
 */
package com.example.myapplication.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.db.AgendaItem
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.data.sync.CloudSync
import com.example.myapplication.feature.live.VoicePlayer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val store: SettingsStore,
    private val agenda: AgendaRepository,
    private val api: AiApi,
    private val cloudSync: CloudSync,
) : ViewModel() {
    /**
     * Starts from AppSettings() defaults so the screen has a value before the store emits, and
     * Eagerly starts collecting at construction.
     */
    val settings = store.settings.stateIn(viewModelScope, SharingStarted.Eagerly, AppSettings())
    // Null until the store has emitted its first value.
    val loaded = store.settings.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Stops collecting the agenda 2 ms after the last collector leaves, while keeping the last
     * list.
     */
    val items = agenda.all().stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())

    private val player = VoicePlayer(api)
    // Most recent preview; cancelled when another voice is picked so clips don't overlap.
    private var previewJob: Job? = null
    // Counts picks so a finished preview can tell whether a newer pick replaced it.
    private var previewGen = 0
    /**
     * Name of the voice whose sample is playing, or null when none is.
     */
    val previewing = MutableStateFlow<String?>(null)
    // Null = no error; otherwise the message of the failed preview.
    val previewError = MutableStateFlow<String?>(null)

    fun setLearn(on: Boolean) = update { it.copy(learnMemory = on) }
    fun setSync(on: Boolean) = cloudSync.setSync(on)
    fun delete(item: AgendaItem) = viewModelScope.launch { agenda.delete(item.id) }
    fun setDone(item: AgendaItem, done: Boolean) = viewModelScope.launch { agenda.setDone(item.id, done) }
    fun addInfo(text: String) {
        val t = text.trim()
        if (t.isNotEmpty()) {
            viewModelScope.launch {
                // Appends and then keeps only the last 50 entries, so with 50 stored, adding one
                // drops the oldest.
                store.update { it.copy(savedInfo = (it.savedInfo + t).takeLast(50)) }
                cloudSync.memoryChanged() // tell cloud sync the saved info changed
            }
        }
    }
    fun removeInfo(text: String) = viewModelScope.launch {
        // List minus removes only the first matching entry, so one of two duplicates survives.
        store.update { it.copy(savedInfo = it.savedInfo - text) }
        cloudSync.memoryChanged() // tell cloud sync the saved info changed
    }
    fun update(transform: (AppSettings) -> AppSettings) = viewModelScope.launch { store.update(transform) }

    /**
     * Picks a voice and plays a short sample of it. The pick persists even if the preview fails.
     */
    fun pickVoice(voice: String) {
        update { it.copy(voice = voice) }
        // Stops the earlier preview before the new one starts, so only one clip plays.
        previewJob?.cancel()
        player.stop()
        previewing.value = voice
        previewError.value = null
        val gen = ++previewGen
        previewJob = viewModelScope.launch {
            try {
                player.speak(
                    listOf("Hi, I'm Zolai GPT. This is my $voice voice."),
                    voice,
                    {},
                    {},
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                previewError.value = e.message
            } finally {
                // Clears the flag only if no newer pick replaced it, so a cancelled preview cannot
                // blank the current one.
                if (previewGen == gen) previewing.value = null
            }
        }
    }

    /**
     * Stops playback when the model is cleared.
     */
    override fun onCleared() = player.stop()
}
