/*
 * Builds a caption screen that gets cue lists in three ways: it fetches a transcript for a social
 * post URL, reads an imported subtitle file, or parses the transcript text it is given. It
 * translates those cues through SocialCaptionService and lays the current one over either a web
 * post preview or a picked local video. extract and translate share one busy flag and one Job, so
 * only one request runs at a time, and Stop cancels that Job. The player's reported position picks
 * the cue when every cue has timing; otherwise the user steps through cues by hand. Results can be
 * copied to the clipboard or saved through a document launcher, which reads the text held in
 * pendingExport.
 */
package com.example.myapplication.ui.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.example.myapplication.data.models.SocialPlatform
import com.example.myapplication.data.services.CaptionCue
import com.example.myapplication.data.services.SocialCaptionService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the whole caption workflow. The parent supplies the post URL, the current transcript text
 * and a requestKey that triggers an import. The fetched or parsed source text is passed back up
 * through onTranscriptReady.
 */
@Composable
fun SocialCaptionWorkspace(
    url: String,
    platform: SocialPlatform,
    transcript: String,
    requestKey: Int,
    onTranscriptReady: (String) -> Unit,
    onOpenExternal: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scheme = MaterialTheme.colorScheme
    // Translated cues on display; emptied at the start of each job so stale captions never sit
    // beside a new request.
    var cues by remember { mutableStateOf<List<CaptionCue>>(emptyList()) }
    // Untranslated cues from the last extract or translate, kept so their timing can be reused
    // when the transcript has not been edited.
    var sourceCues by remember { mutableStateOf<List<CaptionCue>>(emptyList()) }
    var status by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }
    // Job of the running extract or translate, kept so the Stop button can cancel it.
    var task by remember { mutableStateOf<Job?>(null) }
    var localVideo by remember { mutableStateOf<Uri?>(null) }
    var positionMs by remember { mutableStateOf<Long?>(null) }
    var language by remember { mutableStateOf("Tedim | မြန်မာ") }
    var showCaptions by remember { mutableStateOf(true) }
    // Cue chosen with Previous/Next when playback time is not usable; reset to 0 after each
    // successful translation.
    var manualIndex by remember { mutableStateOf(0) }
    // Export text held until the save launcher returns a destination, since that result arrives
    // after the click handler has finished.
    var pendingExport by remember { mutableStateOf("") }
    // The coroutine below may finish after recomposition has swapped the callback, so it calls the
    // latest one through this state.
    val onReady by rememberUpdatedState(onTranscriptReady)

    // Fetches the post's transcript and then translates it. If busy is already set, it returns at
    // once, so repeated triggers never start a second job.
    fun extract() {
        if (busy) return
        busy = true
        cues = emptyList()
        // The source text is handed to the parent before translation starts, so the transcript is
        // kept even if translation fails or is stopped.
        task = scope.launch {
            try {
                error = null
                status = "Reading public transcript…"
                val items = SocialCaptionService.extract(url) { status = it }
                sourceCues = items
                onReady(items.joinToString("\n") { it.text })
                status = "Translating Tedim | မြန်မာ…"
                cues = SocialCaptionService.translate(items)
                manualIndex = 0
                status = "Both translations are ready."
            } catch (c: CancellationException) {
                throw c
            } catch (c: Exception) {
                error = c.message
            } finally { busy = false }
        }
    }

    // Same flow as extract but starts from cues already in hand. If a job is running, the call is
    // ignored and the given items are dropped.
    fun translate(items: List<CaptionCue>) {
        if (busy) return
        busy = true
        cues = emptyList()
        task = scope.launch {
            try {
                error = null
                sourceCues = items
                onReady(items.joinToString("\n") { it.text })
                cues = SocialCaptionService.translate(items)
                manualIndex = 0
            } catch (c: CancellationException) {
                throw c
            } catch (c: Exception) {
                error = c.message
            } finally { busy = false }
        }
    }

    // Writes pendingExport to the chosen document on the IO dispatcher. A null uri means the user
    // cancelled the picker, and nothing happens.
    val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
        if (uri != null) {
            // The text is copied to a local before the coroutine starts, so a later Save click
            // cannot change what this write sends.
            val text = pendingExport
            scope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        context.contentResolver.openOutputStream(uri)?.use { it.write(text.toByteArray()) }
                    }
                    status = "Saved."
                } catch (c: CancellationException) {
                    throw c
                } catch (c: Exception) {
                    error = c.message
                }
            }
        }
    }

    // Import request from the parent: requestKey changes each time the user asks for it
    LaunchedEffect(requestKey) {
        // requestKey starts at 0 without an import. Any positive value that changes re-runs this
        // effect and starts an import, as long as there is a URL and no local video is loaded.
        if (requestKey > 0 && url.isNotBlank() && localVideo == null) extract()
    }

    // Reads the picked subtitle file on the IO dispatcher, parses it and translates the cues. A
    // stream that cannot be opened yields empty text before parsing.
    val pickSubtitles = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            scope.launch {
                try {
                    val text = withContext(Dispatchers.IO) {
                        context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
                    }.orEmpty()
                    translate(SocialCaptionService.parseSubtitles(text))
                } catch (c: CancellationException) {
                    throw c
                } catch (c: Exception) {
                    error = c.message
                }
            }
        }
    }
    // Timing from earlier cues belongs to other media, so picking a video clears both cue lists
    // and the position. Captions then have to come from a matching subtitle import.
    val pickVideo = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            localVideo = uri
            positionMs = null
            cues = emptyList()
            sourceCues = emptyList()
            status = "Video selected. Import its matching SRT/VTT for timed captions."
        }
    }

    // Timed mode needs both bounds on every cue: a single cue without startMs or endMs turns it
    // off for the whole list.
    val hasTiming = cues.isNotEmpty() && cues.all { it.startMs != null && it.endMs != null }
    val timed = hasTiming && positionMs != null
    // With playback time, show the cue covering the current position; otherwise the one picked by hand
    val cue = if (timed) {
        // Start is inclusive and end exclusive. With a cue at 1000–3000 ms, a position of 2999
        // shows it and 3000 does not. A position in a gap between cues gives null, and the caption
        // is then empty.
        cues.firstOrNull { positionMs!! >= it.startMs!! && positionMs!! < it.endMs!! }
    } else {
        cues.getOrNull(manualIndex)
    }
    val caption = if (showCaptions) cue?.translated(language) ?: "" else ""
    // Long captions are cut for the overlay. A 620-character caption becomes its first 500
    // characters plus "…", so 501 characters in all.
    val currentSubtitle = caption.take(500) + if (caption.length > 500) "…" else ""

    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        if (localVideo != null) {
            // Keying on the uri rebuilds the player when another video is picked. The old player's
            // dispose step stops its playback and clears it.
            key(localVideo) {
                LocalCaptionVideo(
                    uri = localVideo!!,
                    caption = currentSubtitle,
                    onPosition = { positionMs = it },
                    onError = { error = it }
                )
            }
        } else if (url.isNotBlank()) {
            // The web preview also reports a playback position. Until it does, positionMs stays
            // null and captions are picked by hand.
            SocialMediaPreview(
                url = url,
                platform = platform,
                onOpenExternal = onOpenExternal,
                caption = currentSubtitle,
                onPosition = { positionMs = it }
            )
        }

        Surface(shape = RoundedCornerShape(22.dp), color = scheme.surface, border = BorderStroke(1.dp, scheme.outlineVariant)) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text("Tedim | မြန်မာ captions", style = MaterialTheme.typography.titleMedium)
                Text("Translate a public transcript, import SRT/VTT, or paste post text below. AI credits are used for translation.", style = MaterialTheme.typography.bodySmall)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    OutlinedButton(onClick = { pickVideo.launch(arrayOf("video/*")) }, enabled = !busy, modifier = Modifier.weight(1f)) { Text("Video") }
                    OutlinedButton(onClick = { pickSubtitles.launch(arrayOf("text/*", "application/x-subrip", "application/octet-stream")) }, enabled = !busy, modifier = Modifier.weight(1f)) { Text("Subtitles") }
                }
                if (localVideo != null) {
                    TextButton(onClick = {
                        localVideo = null
                        positionMs = null
                        cues = emptyList()
                        sourceCues = emptyList()
                    }, enabled = !busy) { Text("Remove video") }
                }
                // Disabled while a local video is loaded, because an import would replace cues
                // meant to match that video.
                Button(onClick = { extract() }, enabled = !busy && url.isNotBlank() && localVideo == null, modifier = Modifier.fillMaxWidth()) { Text("Import") }
                // The try block catches parse errors thrown before any coroutine starts, since
                // parseSubtitles runs here on the main thread.
                OutlinedButton(onClick = {
                    try {
                        // Reuse the parsed cues when the transcript is still their own text
                        translate(
                            if (sourceCues.isNotEmpty() && transcript == sourceCues.joinToString("\n") { it.text }) sourceCues
                            else SocialCaptionService.parseSubtitles(transcript)
                        )
                    } catch (c: Exception) {
                        error = c.message
                    }
                }, enabled = !busy && transcript.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text("Translate transcript") }

                if (busy) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    // Cancelling the job lets its finally block clear busy. A network call already
                    // under way is not undone.
                    TextButton(onClick = {
                        task?.cancel()
                        status = "Stopped. A request already sent may still finish on the server."
                    }) { Text("Stop") }
                }
                status?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                error?.let { Text(it, color = scheme.error, style = MaterialTheme.typography.bodyMedium) }

                if (cues.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Show captions", modifier = Modifier.weight(1f))
                        Switch(checked = showCaptions, onCheckedChange = { showCaptions = it })
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        listOf("Tedim", "မြန်မာ", "Tedim | မြန်မာ").forEach { option ->
                            FilterChip(selected = language == option, onClick = { language = option }, label = { Text(option) })
                        }
                    }
                    Text(
                        when {
                            timed -> "Captions follow playback time."
                            hasTiming -> "This player has not supplied playback time. Select a caption below or use a local video."
                            else -> "Text translation — no timing supplied."
                        },
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Previous/Next are only enabled inside 0..lastIndex, so manual stepping never
                    // leaves the list.
                    if (!timed && cues.size > 1) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            TextButton(onClick = { manualIndex -= 1 }, enabled = manualIndex > 0) { Text("Previous") }
                            Text("${manualIndex + 1} / ${cues.size}", modifier = Modifier.weight(1f))
                            TextButton(onClick = { manualIndex += 1 }, enabled = manualIndex < cues.lastIndex) { Text("Next") }
                        }
                    }
                    // The full translated list is shown in a selectable box of at most 260 dp that
                    // scrolls, so it stays the same size however many cues there are.
                    SelectionContainer {
                        Text(
                            cues.joinToString("\n\n") { it.translated(language) },
                            modifier = Modifier.heightIn(max = 260.dp).verticalScroll(rememberScrollState())
                        )
                    }

                    Text("AI translation — review accuracy before sharing.", style = MaterialTheme.typography.bodySmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The export label is "Local video" instead of the URL when a local file
                        // is the source.
                        OutlinedButton(onClick = {
                            val text = SocialCaptionService.export(cues, if (localVideo != null) "Local video" else url)
                            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Captions", text))
                            status = "Copied."
                        }, modifier = Modifier.weight(1f)) { Text("Copy") }
                        Button(onClick = {
                            pendingExport = SocialCaptionService.export(cues, if (localVideo != null) "Local video" else url)
                            save.launch("ZOLAI-captions-${System.currentTimeMillis()}.txt")
                        }, modifier = Modifier.weight(1f)) { Text("Save") }
                    }
                }
            }
        }
    }
}

/**
 * Wraps a VideoView for a local uri. It reports the playback position through onPosition, reports
 * playback errors through onError, and draws the given caption over the bottom of the video.
 */
@Composable
private fun LocalCaptionVideo(uri: Uri, caption: String, onPosition: (Long?) -> Unit, onError: (String) -> Unit) {
    // Held in state so that assigning it in the factory restarts the polling effect below, and so
    // the dispose step can reach the view.
    var player by remember { mutableStateOf<VideoView?>(null) }
    val context = LocalContext.current
    val onPos by rememberUpdatedState(onPosition)
    val onErr by rememberUpdatedState(onError)
    // Report the playback position while a player exists
    LaunchedEffect(player) { while (player != null) { onPos(player?.currentPosition?.toLong()); delay(200) } }
    DisposableEffect(Unit) {
        // Walks the ContextWrapper chain to the first context that is a LifecycleOwner. If none is
        // found, no observer is added.
        val owner = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<LifecycleOwner>().firstOrNull()
        // Pausing on ON_STOP keeps the video from playing on while the screen is in the
        // background.
        val obs = LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_STOP) player?.pause() }
        owner?.lifecycle?.addObserver(obs)
        // Removes the observer, stops playback and clears player, so nothing keeps the old view
        // once this composable is disposed.
        onDispose {
            owner?.lifecycle?.removeObserver(obs)
            player?.stopPlayback()
            player = null
        }
    }
    Box(Modifier.fillMaxWidth().height(330.dp).background(Color.Black), contentAlignment = Alignment.BottomCenter) {
        AndroidView(
            factory = { c ->
                VideoView(c).apply {
                    // Stores the view as soon as it exists, which starts the position polling.
                    player = this
                    val controller = MediaController(c)
                    controller.setAnchorView(this)
                    setMediaController(controller)
                    setOnPreparedListener { seekTo(1) }
                    // Returning true marks the error as handled, so VideoView does not show its
                    // own error dialog. The message is passed up through onError instead.
                    setOnErrorListener { _, _, _ ->
                        onErr("This video format cannot play on your device.")
                        true
                    }
                    setVideoURI(uri)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        // A blank caption draws no band at all, so the video stays uncovered between cues or while
        // captions are hidden.
        if (caption.isNotBlank()) Box(Modifier.padding(start = 12.dp, end = 12.dp, bottom = 48.dp)) { CaptionBand(caption) }
    }
}
