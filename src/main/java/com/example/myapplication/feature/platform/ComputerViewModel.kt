/*
 * Runs one remote computer-control task at a time and publishes its progress through state flows.
 * start clears all state, opens the request stream and routes each event into the log, screenshot,
 * answer or error; stop cancels the collecting coroutine. The running flag gates start and is
 * cleared when the stream ends, fails or is stopped.
 */
package com.example.myapplication.feature.platform

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiComputerRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ComputerViewModel(private val api: AiApi, private val settings: SettingsStore) : ViewModel() {
    val steps = MutableStateFlow<List<String>>(emptyList())      // action log lines
    val shot = MutableStateFlow<ByteArray?>(null)                // latest screenshot JPEG
    val answer = MutableStateFlow("")
    val error = MutableStateFlow<String?>(null)
    val running = MutableStateFlow(false)
    /**
     * Kept so stop can cancel the run.
     */
    private var job: Job? = null

    fun start(task: String) {
        // Blank tasks and calls made while running is true are ignored.
        if (task.isBlank() || running.value) return
        steps.value = emptyList(); answer.value = ""; error.value = null; shot.value = null
        running.value = true
        job = viewModelScope.launch {
            try {
                val lang = settings.current().language
                // Events whose name matches no branch are dropped.
                api.computer(ApiComputerRequest(task.trim(), lang)).collect { (ev, d) ->
                    when (ev) {
                        "step" -> steps.value = steps.value + field(d, "t")
                        "shot" -> shot.value = runCatching { Base64.decode(field(d, "jpeg"), Base64.DEFAULT) }.getOrNull()
                        "text" -> answer.value = field(d, "t")
                        "error" -> error.value = field(d, "message")
                    }
                }
            } catch (c: CancellationException) { /* cancelled: no error shown */ }
            catch (e: Throwable) { error.value = e.message }
            // Runs after normal completion and after either catch; a stopped run leaves the flag to stop.
            if (isActive) running.value = false
        }
    }

    fun stop() { job?.cancel(); running.value = false }
}
