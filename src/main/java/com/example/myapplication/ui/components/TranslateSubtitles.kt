/*
 * Launches a coroutine that stores the source cues, hands their newline-joined text to the current
 * artifact callback, translates the cues and publishes the result. A busy flag, a status line and
 * an error message are kept in step for the UI. The launched Job is kept in translationJob.
 */
package com.example.myapplication.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.services.CaptionCue
import com.example.myapplication.data.services.SocialCaptionService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun translateSubtitles(
    cues: List<CaptionCue>,
    scope: CoroutineScope,
    translationBusy: MutableState<Boolean>,
    translatedCues: MutableState<List<CaptionCue>>,
    translationError: MutableState<String?>,
    translationStatus: MutableState<String>,
    sourceCues: MutableState<List<CaptionCue>>,
    currentArtifactProvider: State<(String) -> Unit>,
    manualCaptionIndex: MutableState<Int>,
    translationJob: MutableState<Job?>,
) {
    // Set before launching so the UI sees busy at once; the finally block clears it after success,
    // failure or cancellation.
    translationBusy.value = true
    translationJob.value = scope.launch {
        translationError.value = null
        translationStatus.value = "Translating Tedim | \u1019\u103c\u1014\u103a\u1019\u102c\u2026"
        try {
            sourceCues.value = cues
            currentArtifactProvider.value(cues.joinToString("\n") { it.text })
            val translated = SocialCaptionService.translate(cues)
            translatedCues.value = translated
            // Restarts manual captioning from the first translated cue.
            manualCaptionIndex.value = 0
            translationStatus.value = "Both translations are ready."
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            translationError.value = err.message ?: "Translation failed."
        } finally {
            translationBusy.value = false
        }
    }
}
