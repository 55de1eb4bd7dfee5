/*
 * Backs the assistant gallery and editor. It exposes the saved list as a shared state flow,
 * creates, loads, saves and deletes assistants through the repository, and plays a short spoken
 * sample of a voice. Preview status lives in two flows the UI observes, and each new preview
 * cancels the previous job and stops the player first.
 */
package com.example.myapplication.feature.gems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.feature.live.VoicePlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Voices a gem (and Live) can speak with; the editor and the Settings picker list them. */
val LIVE_VOICES = listOf("Aoede", "Charon", "Kore", "Puck", "Fenrir", "Leda", "Orus", "Zephyr", "Callirrhoe", "Autonoe", "Enceladus", "Iapetus")

/** Colours a gem can take. */
val GEM_COLORS = listOf(0xFFA8C7FAL, 0xFF81C995L, 0xFFFDD663L, 0xFFF28B82L, 0xFFC58AF9L, 0xFF78D9ECL, 0xFFFCAD70L)

/** Gallery + editor + voice preview. */
class GemsViewModel(private val gems: GemRepository, api: AiApi) : ViewModel() {

    /**
     * Keeps collecting for two seconds after the last subscriber leaves, so a brief gap between
     * observers does not restart the query; it starts as an empty list.
     */
    val all: StateFlow<List<Gem>> =
        gems.all().stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), emptyList())

    private val player = VoicePlayer(api)
    // Which voice is currently being auditioned (so its button can show a spinner) + the last
    // failure, so the editor can show it.
    val previewing = MutableStateFlow<String?>(null)
    val previewError = MutableStateFlow<String?>(null)
    private var previewJob: kotlinx.coroutines.Job? = null

    /** One reply spoken in [voice], mentioning [name]. Cancels any previous audition. */
    fun preview(voice: String, name: String) {
        previewJob?.cancel()
        player.stop()
        previewing.value = voice
        previewError.value = null
        previewJob = viewModelScope.launch {
            try {
                player.speak(
                    listOf("Hi, I'm ${name.ifBlank { "Zolai GPT" }}. This is how I sound."),
                    voice, { _: Int -> }, { _: Float -> },
                )
            } catch (e: Exception) {
                if (e !is kotlinx.coroutines.CancellationException) previewError.value = e.message
            } finally {
                // Cleared only if no newer preview has taken over, since a cancelled job's finally
                // block can run after the next voice was set.
                if (previewing.value == voice) previewing.value = null
            }
        }
    }

    suspend fun load(id: String): Gem? = gems.get(id)

    /** A fresh, unsaved assistant to fill in. */
    fun newGem() = Gem(id = ChatRepository.newId(), name = "", tagline = "", instructions = "", voice = "")

    /**
     * Returns the launched Job; the write is cancelled with the ViewModel's scope.
     */
    fun save(gem: Gem) = viewModelScope.launch { gems.save(gem) }

    fun delete(id: String) = viewModelScope.launch { gems.delete(id) }

    override fun onCleared() = player.stop()
}
