/*
 * Keeps the gem store screen's state in observable flows and refreshes it from the API. Changing
 * the sort, category or query updates its flow and calls load, which cancels any running request
 * through the shared job, so only the newest result is applied. Search waits 350 ms before
 * loading. Store actions report back through a callback and reload on success, while add copies
 * the gem into the local repository.
 */
package com.example.myapplication.feature.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiStoreGem
import com.example.myapplication.data.repo.GemRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GemStoreViewModel(private val api: AiApi, private val gems: GemRepository) : ViewModel() {
    val list = MutableStateFlow<List<ApiStoreGem>>(emptyList())
    val categories = MutableStateFlow<List<String>>(emptyList())
    val loading = MutableStateFlow(true); val error = MutableStateFlow<String?>(null)
    val sort = MutableStateFlow("top"); val category = MutableStateFlow(""); val query = MutableStateFlow("")
    /**
     * Shared by load and search, so starting either one cancels the coroutine that is still
     * running.
     */
    private var job: Job? = null

    init { load() }

    fun load() {
        job?.cancel(); job = viewModelScope.launch {
            loading.value = true
            // Categories come only from the first successful response; later responses replace
            // just the gem list.
            runCatching { api.store(sort.value, category.value, query.value.trim()) }
                .onSuccess { list.value = it.gems; if (categories.value.isEmpty()) categories.value = it.categories; error.value = null }
                .onFailure { if (it is CancellationException) throw it; error.value = it.message }
            loading.value = false
        }
    }
    /**
     * Each keystroke cancels the pending wait, so three letters typed within 350 ms cause only one
     * load.
     */
    fun search(v: String) { query.value = v; job?.cancel(); job = viewModelScope.launch { delay(350); load() } }
    fun setCategory(v: String) { category.value = v; load() }
    fun setSort(v: String) { sort.value = v; load() }

    /** Runs a store action ("remove" or any other) on a GEM and reports the result to the caller. */
    fun act(g: ApiStoreGem, action: String, done: (String) -> Unit) = viewModelScope.launch {
        runCatching { if (action == "remove") api.removeStoreGem(g.id) else api.storeAction(g.id, action) }
            .onSuccess { done("✓"); load() }
            .onFailure { done(it.message ?: "Failed") }
    }

    /** Saves a store GEM into the local library, then records a "use" action for it. */
    fun add(g: ApiStoreGem, done: (Gem) -> Unit) = viewModelScope.launch {
        // Because the local id is built from the store id, adding the same gem again produces the
        // same id.
        val gem = Gem(id = "store-${g.id}", name = g.name, tagline = g.tagline, instructions = g.instructions, voice = g.voice, color = g.color)
        gems.save(gem)
        runCatching { api.storeAction(g.id, "use") } // best-effort; failures are ignored
        done(gem)
    }
}
