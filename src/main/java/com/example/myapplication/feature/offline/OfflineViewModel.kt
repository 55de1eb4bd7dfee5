/*
 * Runs a local chat on either a downloaded MediaPipe model file or Gemini Nano, and publishes all
 * UI state through MutableStateFlows. At init it restores a saved model path, fetches the download
 * descriptor and checks Nano. ask adds the user turn, builds a prompt from recent turns and runs
 * the chosen backend off the main thread. download streams the file to a partial name and moves it
 * into place only if the job was not cancelled. The LlmInference engine is built lazily, cached,
 * and closed by a finished download, remove and onCleared.
 */
package com.example.myapplication.feature.offline

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiOfflineModel
import com.google.mediapipe.tasks.genai.llminference.LlmInference
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Offline AI running MediaPipe LLM Inference on a downloaded model file, or
 * on-device Gemini Nano when it is available. State is exposed as StateFlow.
 */
class OfflineViewModel(
    private val context: Context,
    private val api: AiApi,
    private val settings: SettingsStore,
) : ViewModel() {

    val model = MutableStateFlow<ApiOfflineModel?>(null)
    val path = MutableStateFlow("") // local .task file when present
    val progress = MutableStateFlow(-1f) // -1 idle, 0..1 downloading
    val turns = MutableStateFlow<List<OfflineTurn>>(emptyList())
    val busy = MutableStateFlow(false)
    val error = MutableStateFlow("")
    val nano = MutableStateFlow("none") // Gemini Nano status, e.g. none/downloading/ready
    val useNano = MutableStateFlow(false) // run on Gemini Nano instead of a model file

    /**
     * Built on the first file-backed ask and reused after that, until a finished download, remove
     * or onCleared closes it.
     */
    private var engine: LlmInference? = null
    private var download: Job? = null

    init {
        viewModelScope.launch {
            val cur = settings.current().offlineModel
            // The saved path is restored only if the file still exists, so a deleted model leaves
            // path blank and file mode unavailable.
            if (cur.isNotBlank() && File(cur).exists()) path.value = cur
            // A failed fetch falls back to a default ApiOfflineModel, so download later returns
            // early if that default has a blank url.
            model.value = runCatching { api.offlineModel() }.getOrNull() ?: ApiOfflineModel()
        }
        viewModelScope.launch {
            nano.value = Nano.status()
            // Nano is chosen automatically only when it reports ready and no model file path is
            // set.
            if (nano.value == "ready" && path.value.isBlank()) useNano.value = true
        }
    }

    /** Toggle/enable on-device Gemini Nano (download the model first if needed). */
    fun pickNano(enable: Boolean) {
        if (!enable) { useNano.value = false; return }
        if (nano.value == "ready") { useNano.value = true; return }
        viewModelScope.launch {
            nano.value = "downloading"
            val ok = Nano.download()
            // On failure the status falls back to whatever Nano.status reports, so it does not
            // stay stuck on downloading.
            nano.value = if (ok) "ready" else Nano.status()
            useNano.value = ok
            if (!ok) error.value = "Gemini Nano could not be set up on this phone."
        }
    }

    /** Build a Gemma-style chat prompt from the last six turns. */
    private fun promptOf(history: List<OfflineTurn>): String {
        val sb = StringBuilder()
        // With eight turns, the first two are dropped. The trailing model header asks the model to
        // write the next reply.
        for (t in history.takeLast(6)) {
            sb.append(if (t.mine) "<start_of_turn>user\n" else "<start_of_turn>model\n")
            sb.append(t.text).append("<end_of_turn>\n")
        }
        sb.append("<start_of_turn>model\n")
        return sb.toString()
    }

    fun ask(text: String) {
        val msg = text.trim()
        // Empty input, a request still running, or no usable backend all make the call a no-op, so
        // only one request runs at a time.
        if (msg.isEmpty() || busy.value || (path.value.isBlank() && !useNano.value)) return
        // The user turn is added before the launch, so promptOf sees it as the last user block.
        turns.value = turns.value + OfflineTurn(true, msg)
        busy.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                runCatching {
                    if (useNano.value) {
                        Nano.ask(promptOf(turns.value))
                    } else {
                        val llm = engine ?: LlmInference.createFromOptions(
                            context,
                            LlmInference.LlmInferenceOptions.builder().setModelPath(path.value).setMaxTokens(1024).build(),
                        ).also { engine = it }
                        llm.generateResponse(promptOf(turns.value))
                    }
                }
            }
            // On failure no model turn is added, but the user turn stays in the list.
            result.onSuccess { turns.value = turns.value + OfflineTurn(false, it.trim()) }
                .onFailure { error.value = it.message ?: "The offline model could not run on this phone." }
            // Cleared after both success and failure, so ask works again.
            busy.value = false
        }
    }

    /** Download the offline model, reporting progress. */
    fun download() {
        val m = model.value ?: return
        if (m.url.isBlank() || download?.isActive == true) return
        error.value = ""
        download = viewModelScope.launch(Dispatchers.IO) {
            val dir = File(context.filesDir, "offline").apply { mkdirs() }
            val dest = File(dir, "model.part")
            // A url ending in "/m/gemma.task?t=1" gives gemma.task; a blank result falls back to
            // model.task.
            val fileName = m.url.substringAfterLast('/', m.url).substringBefore('?').ifBlank { "model.task" }
            val final = File(dir, fileName)
            try {
                progress.value = 0f
                val client = OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .build()
                val req = Request.Builder().url(m.url).build()
                client.newCall(req).execute().use { resp ->
                    if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}")
                    val body = resp.body ?: throw IllegalStateException("empty")
                    // When content length is unknown, sizeMb is used instead; for example, 500 MB
                    // becomes 524,288,000 bytes.
                    val total = body.contentLength().takeIf { it > 0 } ?: (m.sizeMb * 1_048_576L)
                    body.source().inputStream().use { input ->
                        FileOutputStream(dest).use { out ->
                            val buf = ByteArray(64 * 1024)
                            var read: Long = 0
                            while (true) {
                                // Cancelling only ends the loop here, without throwing, so the
                                // isActive check below deletes the partial file.
                                if (!isActive) break
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                read += n
                                // coerceIn caps progress at 1 when the sizeMb estimate is smaller
                                // than the real byte count.
                                if (total > 0) progress.value = (read.toFloat() / total).coerceIn(0f, 1f)
                            }
                        }
                    }
                }
                if (isActive) {
                    // The old file's engine is dropped, so the next ask builds one on the new file.
                    engine?.close(); engine = null
                    // Drop the other files so only the new model stays.
                    dir.listFiles()?.filter { it != dest }?.forEach { it.delete() }
                    dest.renameTo(final)
                    settings.update { it.copy(offlineModel = final.absolutePath) }
                    path.value = final.absolutePath
                } else dest.delete()
            } catch (e: Exception) {
                dest.delete()
                error.value = e.message ?: "Download failed"
            } finally {
                // Runs after success, failure and cancel alike, so progress always returns to
                // idle.
                progress.value = -1f
            }
        }
    }

    /**
     * Only signals the job; cleanup happens inside the download loop.
     */
    fun cancel() { download?.cancel() }

    fun clear() { turns.value = emptyList() }

    /** Delete the on-device model to free space. */
    fun remove() {
        // The engine is dropped, so a later ask builds a new one.
        engine?.close(); engine = null
        File(context.filesDir, "offline").deleteRecursively()
        path.value = ""
        turns.value = emptyList()
        // The saved setting is cleared asynchronously, while the in-memory state is cleared at
        // once.
        viewModelScope.launch { settings.update { it.copy(offlineModel = "") } }
    }

    override fun onCleared() {
        // Frees the cached engine when the ViewModel is destroyed.
        engine?.close(); engine = null
    }
}
