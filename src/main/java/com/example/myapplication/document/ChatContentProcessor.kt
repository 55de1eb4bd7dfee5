/*
 * Turns a chat instruction into the question plus the readable sources it refers to. Text comes
 * from a pending attachment, pasted text or links found in the input, and YouTube links go through
 * the caller's transcriber. The combined text is capped at 60,000 characters, and every failure
 * surfaces as an exception rather than a partial result.
 */
package com.example.myapplication.document

import android.content.Context
import android.net.Uri
import com.example.myapplication.data.models.ChatAttachment
import kotlin.coroutines.coroutineContext
import kotlin.text.RegexOption
import kotlinx.coroutines.ensureActive

object ChatContentProcessor {
    suspend fun prepare(
        context: Context,
        instruction: String,
        pendingAttachment: ChatAttachment?,
        transcribeYouTubeUrl: (suspend (String) -> String)? = null,
    ): PreparedChatContent {
        // splitInput separates the user's instruction from any source text, and both parts are
        // used below.
        val split = TranslationPolicy.splitInput(instruction)
        val sources = mutableListOf<ReadableSource>()
        pendingAttachment?.let { a ->
            val uriStr = a.uriString
            var extText = a.extractedText ?: ""
            // Placeholder descriptions mean the real text was never stored; re-read the file.
            val isFallback = extText.isBlank() ||
                             extText.startsWith("Image format:") ||
                             extText.startsWith("Image attachment.") ||
                             extText.startsWith("PDF Document (") ||
                             extText.startsWith("Audio Recording") ||
                             extText.startsWith("Audio file attachment.")
            
            if (isFallback) {
                if (!uriStr.isNullOrBlank()) {
                    // getOrThrow lets a failed re-read abort the whole preparation with that
                    // failure's exception.
                    val real = FileAttachmentManager.processUri(context, Uri.parse(uriStr)).getOrThrow()
                    extText = real.extractedText ?: ""
                } else {
                    // With no URI there is nothing left to read, so the user is told to attach the
                    // file again.
                    throw ContentReadException("ဒီဖိုင်ကို ပြန် attach လုပ်ပေးပါ။ အဟောင်းထဲမှာ စာသား မသိမ်းထားပါ။")
                }
            }
            sources += ReadableSource(a.fileName, ContentRules.checkedText(extText))
        }
        val pastedSource = split.source.takeIf {
            it != null && it.trim().matches(Regex("https?://\\S+(?:\\s+https?://\\S+)*", RegexOption.IGNORE_CASE))
        }
        if (!split.source.isNullOrBlank() && pastedSource == null) {
            sources += ReadableSource("Pasted text", ContentRules.checkedText(split.source))
        }
        // Links are taken from the link-only source when there is one. Otherwise they come from
        // the instruction itself.
        val urls = ContentRules.urls(pastedSource ?: split.instruction)
        urls.forEach { url ->
            coroutineContext.ensureActive()
            if (LinkContentReader.isYouTubeUrl(url)) {
                // Without a transcriber there is no way to read a video, so the request fails
                // instead of skipping the link.
                if (transcribeYouTubeUrl == null) {
                    throw ContentReadException("Video reader is unavailable.")
                }
                sources += ReadableSource(
                    "YouTube AI transcription (not independently verified)",
                    ContentRules.checkedText(transcribeYouTubeUrl(url)),
                    url,
                )
            } else {
                sources += LinkContentReader.read(context, url)
            }
        }
        // The cap is applied only after every source is read, so all fetches have already happened
        // when it trips.
        if (sources.sumOf { it.text.length } > 60_000) {
            throw ContentReadException("စုစုပေါင်းစာ ရှည်လွန်းပါတယ်။ ဖိုင်/link ကို တစ်ခုစီ ပို့ပေးပါ။")
        }
        // Every URL is removed from the instruction, and if nothing remains, a default request to
        // summarise is used.
        val question = urls.fold(split.instruction) { acc, url ->
            acc.replace(url, "")
        }.trim().ifBlank { "Read the supplied content and explain its main points." }
        return PreparedChatContent(question, sources, ContentRules.isTranslation(question))
    }
}
