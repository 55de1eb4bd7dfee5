/*
 * Backs the Discover screen: it loads stories per category, showing a disk-cached list for the
 * current language first and then replacing it with a network fetch that is written back to the
 * cache. It also reads one story aloud at a time, with speaking holding that story's URL. The load
 * and listen methods each cancel their previous job first, so only one fetch and one playback run
 * at once.
 */
package com.example.myapplication.feature.discover

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.discover
import com.example.myapplication.data.net.ApiStory
import com.example.myapplication.feature.live.VoicePlayer
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class DiscoverViewModel(
    private val api: AiApi,
    private val settings: SettingsStore,
    private val context: Context,
    entitlements: Entitlements,
) : ViewModel() {

    val plan = entitlements.plan

    val category = MutableStateFlow("foryou")
    val stories = MutableStateFlow<List<ApiStory>>(emptyList())
    val loading = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    /**
     * Unknown keys in a cache file are skipped; any other decode failure yields null, which
     * becomes an empty list.
     */
    private val cacheJson = Json { ignoreUnknownKeys = true }

    /** One slot per language+category, so switching language never serves the wrong cached reads. */
    private fun cacheFile(name: String, language: String): File =
        File(File(context.cacheDir, "discover").apply { mkdirs() }, "${name}_${language.hashCode().toLong() and 0xffffffffL}.json")

    /** URL of the story currently being read aloud, or null. */
    val speaking = MutableStateFlow<String?>(null)
    private val player = VoicePlayer(api)
    private var loadJob: Job? = null
    private var listenJob: Job? = null

    /** Read a story aloud in the user's chosen voice and speed; calling again for the same story stops it. */
    fun listen(story: ApiStory) {
        // Earlier playback is stopped before anything else, so two stories never overlap.
        listenJob?.cancel()
        player.stop()
        if (speaking.value == story.url) {
            speaking.value = null
            return
        }
        speaking.value = story.url
        listenJob = viewModelScope.launch {
            val s = settings.settings.first()
            player.speed = s.voiceSpeed

            try {
                val sentences = VoicePlayer.sentences("${story.title}. ${story.summary}")
                // No captions in Discover - just play straight through.
                player.speak(sentences, s.voice, onSentence = {}, onLevel = {})
            } catch (_: Throwable) {
                // offline / TTS error - fail quietly
            }
            // Cleared only if no newer listen call has already set speaking to another story's
            // URL.
            if (speaking.value == story.url) speaking.value = null
        }
    }

    /** Load a category. */
    fun load(key: String = category.value) {
        loadJob?.cancel()
        category.value = key
        error.value = null

        // The study category has no story feed.
        if (key == "study") { stories.value = emptyList(); loading.value = false; return }

        loadJob = viewModelScope.launch {
            val code = settings.settings.first().language
            // Every code starting with Zomi maps to the one name Zomi (Tedim), so all such codes
            // share one request and one cache file.
            val language = if (code.startsWith("Zomi")) "Zomi (Tedim)" else code
            val cache = cacheFile(key, language)

            // Show what this language last read (if anything), then fetch in the background.
            val cached = withContext(Dispatchers.IO) {
                runCatching { cacheJson.decodeFromString(ListSerializer(ApiStory.serializer()), cache.readText()) }.getOrNull()
            }
            stories.value = cached ?: emptyList()
            loading.value = true
            try {
                val fresh = api.discover(category = key, language = language)
                // A reply that arrives after the user switched category, or an empty result,
                // leaves the cached list on screen and the file unchanged.
                if (category.value == key && fresh.isNotEmpty()) {
                    stories.value = fresh
                    withContext(Dispatchers.IO) {
                        runCatching { cache.writeText(cacheJson.encodeToString(ListSerializer(ApiStory.serializer()), fresh)) }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so a superseded load simply stops instead of reporting an error.
                throw e
            } catch (e: Exception) {
                // An error shows only when no stories are on screen to fall back on.
                if (stories.value.isEmpty()) error.value = e.message ?: "Could not load the news"
            } finally {
                // Guarded so an older, cancelled load cannot clear the spinner of the newer one.
                if (category.value == key) loading.value = false
            }
        }
    }

    public override fun onCleared() {
        // The scope's jobs are cancelled by the ViewModel itself, but the player must be stopped
        // here.
        player.stop()
    }
}
