/*
 * Loads a subtitle file, parses it into caption cues and passes them to translateSubtitles, which
 * launches the translation in the given scope and writes into the shared Compose state holders.
 * Read and parse failures are put into translationError instead of being thrown, while
 * cancellation is rethrown.
 */
package com.example.myapplication.ui.components

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.services.CaptionCue
import com.example.myapplication.data.services.SocialCaptionService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun Context.importSubtitles(
    uri: Uri,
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
    try {
        val text = readSubtitleFile(uri)
        val cues = SocialCaptionService.parseSubtitles(text)
        // An empty parse result counts as an error, so translation never starts without cues.
        require(cues.isNotEmpty()) { "Subtitle file is empty." }
        translateSubtitles(
            cues,
            scope,
            translationBusy,
            translatedCues,
            translationError,
            translationStatus,
            sourceCues,
            currentArtifactProvider,
            manualCaptionIndex,
            translationJob,
        )
    } catch (err: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; the general catch below would otherwise
        // swallow it.
        throw err
    } catch (err: Exception) {
        translationError.value = err.message ?: "Cannot import subtitles."
    }
}
