/*
 * Suspend flow that fetches a public caption transcript, then translates it, and reports progress
 * through status. On any failure the message goes into error, while coroutine cancellation is
 * rethrown so the caller's job still stops. busy is set to false on every exit path, including
 * cancellation.
 */
package com.example.myapplication.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.services.CaptionCue
import com.example.myapplication.data.services.SocialCaptionService
import java.util.concurrent.CancellationException

internal suspend fun extractSocialCaptions(url: String, error: MutableState<String?>, status: MutableState<String>, sourceCues: MutableState<List<CaptionCue>?>, readyCallback: State<(String) -> Unit>, cues: MutableState<List<CaptionCue>?>, manualIndex: MutableState<Int>, busy: MutableState<Boolean>) {
    // Clearing the earlier error first means a retry never shows an old message alongside new
    // progress.
    try { error.value = null; status.value = "Reading public transcript…"
        val s = SocialCaptionService.extract(url) { message -> status.value = message }
        // The source cues and their newline-joined text are published before translation starts,
        // so the transcript stays visible even if translation fails.
        sourceCues.value = s; readyCallback.value(s.joinToString("\n") { it.text })
        status.value = "Translating Tedim | မြန်မာ…"
        // Resets the manual position to the first cue of the new list.
        val t = SocialCaptionService.translate(s); cues.value = t; manualIndex.value = 0
        status.value = "Both translations are ready."
    } catch (e: CancellationException) { throw e }
    catch (e: Exception) { error.value = e.message ?: "Unable to read this source." }
    finally { busy.value = false }
}
