/*
 * Keeps a list of ApiTask in a state flow and mirrors it to the server through AiApi. Every edit
 * (put, setOn, delete) builds a whole new list from the current one and hands it to save, which
 * shows that list at once and then replaces it with the list the server returns. load fetches the
 * list on creation and on each TaskWorker.finished emission. runNow patches one task's result
 * locally without saving the list. Failures only set error, leaving the last list in place.
 */
package com.example.myapplication.feature.agent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiTask

import java.util.TimeZone

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Server-persisted tasks. */
class TasksViewModel(private val api: AiApi, private val settings: SettingsStore) : ViewModel() {
    val tasks = MutableStateFlow<List<ApiTask>>(emptyList())
    /**
     * Starts true because init calls load immediately.
     */
    val loading = MutableStateFlow(true)
    val error = MutableStateFlow<String?>(null)
    // Id of the task currently running a one-off (Run-now).
    val running = MutableStateFlow<String?>(null)

    init {
        load()
        // Re-fetch the task list whenever a task run finishes.
        viewModelScope.launch { TaskWorker.finished.collect { load() } }
    }

    fun load(): Job =
        viewModelScope.launch {
            loading.value = true
            runCatching { api.tasks() }
                .onSuccess { tasks.value = it; error.value = null }
                .onFailure { error.value = it.message }
            loading.value = false
        }

    /** Upsert a whole task (add if new id, replace if existing) then persist the full list. */
    fun put(task: ApiTask) {
        val t = task.copy(tz = TimeZone.getDefault().id) // tag the device's zone
        val cur = tasks.value
        // A matching non-empty id replaces that entry in place; an empty id is always appended, so
        // [a, b] plus a task with an empty id gives [a, b, new].
        val next = if (cur.any { it.id == t.id } && t.id.isNotEmpty()) cur.map { if (it.id == t.id) t else it }
                   else cur + t
        save(next)
    }

    /** Enable/disable a task; persisted to the server. */
    fun setOn(task: ApiTask, on: Boolean) = save(tasks.value.map { if (it.id == task.id) it.copy(on = on) else it })

    fun delete(task: ApiTask) = save(tasks.value.filterNot { it.id == task.id })

    /**
     * Run a task right now, independently of its schedule, then show the
     * result in-place. The result comes straight from the run response.
     */
    fun runNow(task: ApiTask): Job =
        viewModelScope.launch {
            running.value = task.id
            // The language is read from settings on every call.
            runCatching { api.runTask(task.id, settings.current().language) }
                .onSuccess { res ->
                    tasks.value = tasks.value.map {
                        if (it.id == task.id) it.copy(last = res) else it
                    }
                }
                .onFailure { error.value = it.message }
            // Cleared after success or failure alike; only one id is tracked, so a second runNow
            // overwrites it.
            running.value = null
        }

    private fun save(list: List<ApiTask>) =
        viewModelScope.launch {
            // On failure this list stays shown with error set; on success the server's returned
            // list replaces it.
            tasks.value = list // optimistic
            runCatching { api.saveTasks(list) }
                .onSuccess { tasks.value = it; error.value = null }
                .onFailure { error.value = it.message }
        }
}
