/*
 * Turns named music stream events into view model state: progress sets the part counter, spec
 * stores the decoded spec, music saves decoded audio to a file, error sets the message, and usage
 * passes remaining credits to CreditsNudge. Other event names are ignored.
 */
package com.example.myapplication.feature.studio

import android.util.Base64
import com.example.myapplication.data.net.ApiMusicSpec
import com.example.myapplication.feature.chat.CreditsNudge
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Handles one streamed music event: (event name, payload).
internal class MusicCollector(
    private val scope: CoroutineScope,
    private val model: StudioViewModel,
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (e, d) = value
            when (e) {
                "progress" -> {
                    val a = model.field(d, "part"); val b = model.field(d, "parts")
                    // Both values must be present; part 2 of parts 5 shows "2 / 5".
                    if (a != null && b != null) model.musicPart.value = "$a / $b"
                }
                "spec" -> {
                    val s = runCatching {
                        model.json.decodeFromString(
                            ApiMusicSpec.serializer(),
                            d,
                        )
                    }.getOrNull()
                    // A payload that fails to decode is dropped and the previous spec is kept.
                    if (s != null) model.musicSpec.value = s
                }
                "music" -> {
                    // Without data the whole event is skipped, leaving lyrics, title and file
                    // unchanged.
                    val b64 = model.field(d, "data") ?: return
                    val mime = model.field(d, "mime").orEmpty()
                    val ext = if (mime.contains("wav")) "wav" else "mp3"

                    model.musicLyrics.value = model.field(d, "lyrics").orEmpty()

                    model.musicTitle.value = model.field(d, "title").orEmpty()
                    // Keeps letters, digits, spaces, underscores and hyphens, then trims and caps
                    // at 60 characters, so "Night Drive!" becomes "Night Drive"; an empty result
                    // becomes "music".
                    val base = model.musicTitle.value.replace(Regex("[^\\p{L}\\p{N} _-]+"), "")
                        .trim().take(60).ifEmpty { "music" }

                    model.musicFile.value = withContext(Dispatchers.IO) {
                        // Milliseconds modulo 100000 give a suffix of up to five digits, so
                        // repeated titles rarely share a file name.
                        val ts = System.currentTimeMillis() % 100000
                        File(model.dir(), "$base-$ts.$ext").also {
                            it.writeBytes(Base64.decode(b64, Base64.DEFAULT))
                        }
                    }
                }
                "error" -> model.streamError(model.field(d, "message") ?: "The music could not be made.")
                "usage" -> model.field(d, "left")?.toDoubleOrNull()?.let {
                    CreditsNudge.usage(it.toInt(), false)
                }
            }
        }
}
