/*
 * Keeps the user's list of knowledge documents in step with a server: it loads the list once at
 * creation, uploads picked files and deletes entries. Each server reply replaces docs as a whole,
 * and each failure writes its message to error. Files are read into an upload request on the IO
 * dispatcher and sent one at a time, with busy naming the current file. The on flag mirrors the
 * stored setting, and both setOn and any successful add change it.
 */
package com.example.myapplication.feature.agent

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiKnowledgeAdd
import com.example.myapplication.data.net.ApiKnowledgeDoc
import com.example.myapplication.document.ContentReadException
import com.example.myapplication.document.ContentRules
import com.example.myapplication.feature.composer.TextFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class KnowledgeViewModel(
    private val context: Context,
    private val api: AiApi,
    private val settings: SettingsStore,
) : ViewModel() {

    /**
     * This is only ever replaced by the full list the server returns and is never edited locally.
     */
    val docs = MutableStateFlow<List<ApiKnowledgeDoc>>(emptyList())
    val loading = MutableStateFlow(true)
    val busy = MutableStateFlow<String?>(null) // name of the file being read / added
    val error = MutableStateFlow<String?>(null)
    val on = settings.settings.map { it.useKnowledge }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            runCatching { api.knowledge() }
                .onSuccess { docs.value = it.docs }
                .onFailure { error.value = it.message }
            // This runs after both success and failure, so the UI stops waiting either way.
            loading.value = false
        }
    }

    /**
     * Turn one picked file into what the server wants: a PDF is sent as base64,
     * Word, Excel, PowerPoint and plain text files as their extracted text.
     */
    private fun read(uri: Uri, name: String): ApiKnowledgeAdd {
        // A name with no dot gives "", which falls through to the plain-text branch; for example,
        // "Report.PDF" gives "pdf".
        val ext = name.substringAfterLast('.', "").lowercase()

        // Reading stops once the limit is passed.
        val bytes = try {
            context.contentResolver.openInputStream(uri)?.use { ContentRules.readBounded(it, 15_000_000) }
        } catch (_: ContentReadException) {
            throw IllegalArgumentException("$name is too large (up to 15 MB).")
        } ?: error("Could not open $name")

        if (ext == "pdf") {
            return ApiKnowledgeAdd(
                name = name,
                pdf = Base64.encodeToString(bytes, Base64.NO_WRAP),
            )
        }

        // Office formats go through text extraction. Anything else is treated as UTF-8 text after
        // the first 4096 bytes are checked for a NUL.
        val text = when (ext) {
            "docx", "xlsx", "pptx" -> TextFiles.office(bytes, ext)
            else -> {
                // Plain text. Reject binaries by sniffing for NUL bytes rather than
                // guessing from the name.
                if (bytes.take(4096).any { it.toInt() == 0 }) {
                    throw IllegalArgumentException(
                        "$name is not a file I can read. Try PDF, Word, Excel, PowerPoint or a text file.",
                    )
                }
                // This strips a leading byte order mark so it is not sent as part of the text.
                String(bytes, Charsets.UTF_8).removePrefix("\uFEFF")
            }
        }

        if (text.isBlank()) throw IllegalArgumentException("$name has no text I can read.")
        // Text over 400,000 characters is cut short, not rejected.
        return ApiKnowledgeAdd(name = name, text = text.take(400_000))
    }

    fun add(uris: List<Uri>) = viewModelScope.launch {
        // Only the first five picked files are processed, and the rest are dropped without notice.
        var failed = false
        for (uri in uris.take(5)) {
            val name = TextFiles.nameOf(context, uri)
            busy.value = name

            val req = withContext(Dispatchers.IO) {
                runCatching { read(uri, name) }
            }.onFailure { error.value = it.message; failed = true }.getOrNull()

            // A file that fails to read is skipped with its error left showing, and the loop moves
            // on.
            if (req == null) continue

            runCatching { api.addKnowledge(req) }
                .onSuccess {
                    docs.value = it.docs
                    // A success clears an old error unless an earlier file in this batch failed.
                    if (!failed) error.value = null
                    // Adding a document turns knowledge use on.
                    settings.update { s -> s.copy(useKnowledge = true) }
                }
                .onFailure { error.value = it.message; failed = true }
        }
        // This is reset only after the whole batch, so it keeps the last file's name while that
        // upload runs.
        busy.value = null
    }

    fun remove(doc: ApiKnowledgeDoc) = viewModelScope.launch {
        runCatching { api.deleteKnowledge(doc.id) }
            .onSuccess { docs.value = it.docs }
            .onFailure { error.value = it.message }
    }

    fun setOn(value: Boolean) = viewModelScope.launch {
        settings.update { it.copy(useKnowledge = value) }
    }
}
