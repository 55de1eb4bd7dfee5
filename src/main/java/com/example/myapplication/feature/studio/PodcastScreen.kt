/*
 * Builds the audio-overview screen: the user supplies source text, picks a length and a language,
 * and asks the view model to generate a two-voice episode, whose progress and result arrive as
 * state flows. While a stage string is present, the generate button is disabled and a progress
 * card turns that string into a bar. Once a file arrives, PodcastPlayer takes it over. Both
 * players own one MediaPlayer per file through a DisposableEffect, poll its position while
 * playing, and drive their sliders and time labels; the episode player also drives a transcript
 * highlight estimated from text length. Length and language choices persist in private shared
 * preferences.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Forward10
import androidx.compose.material.icons.outlined.Replay10
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiPodcastLine
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import kotlin.math.sin
import kotlinx.coroutines.delay

/**
 * PodA and PodB form the gradient used for the hero card, the play button, the slider and the
 * progress bar; HostA and HostB colour the two speaker labels in the transcript.
 */
private val PodA = Color(0xFF6C4DFF)
private val PodB = Color(0xFFD76D77)
private val HostA = Color(0xFFFF6B7A)
private val HostB = Color(0xFF2F7FE0)

/** A small audio player card: play/pause, seek and a save button. */
@Composable
fun AudioCard(title: String, file: File, onSave: () -> Unit) {
    // Player state lives in remembered holders, so the effect, the polling loop and the controls
    // below all read and write the same values. mp is null before the file is prepared and after
    // disposal, which makes the controls do nothing at those times.
    val mp = remember { mutableStateOf<MediaPlayer?>(null) }
    val playing = remember { mutableStateOf(false) }
    val pos = remember { mutableIntStateOf(0) }
    val dur = remember { mutableIntStateOf(0) }

    // Keyed on the file, so a new file releases the old player and builds a fresh one. Preparation
    // runs synchronously, the duration is read once, and playback starts at once. The completion
    // listener only clears the playing flag, so Play then restarts from wherever the player ended
    // up.
    DisposableEffect(file) {
        val p = MediaPlayer()
        p.setDataSource(file.absolutePath)
        p.prepare()
        p.setOnCompletionListener { playing.value = false }
        mp.value = p
        dur.intValue = p.duration
        p.start(); playing.value = true
        onDispose { runCatching { p.release() }; mp.value = null }
    }
    // Restarts whenever the playing flag flips. The loop samples the position every 500 ms only
    // while playing, and falls back to 0 if the player is gone or throws, for example after
    // release.
    LaunchedEffect(playing.value) {
        while (playing.value) { pos.intValue = runCatching { mp.value?.currentPosition ?: 0 }.getOrDefault(0); delay(500) }
    }

    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(ZolaiColors.surface)
        .border(1.dp, ZolaiColors.outline.copy(.6f), RoundedCornerShape(20.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        // Position and duration are in ms while the slider works in 0..1, so 30000 of 120000 shows
        // as 0.25, and dragging to 0.5 sets pos to 60000 and seeks there. A zero duration pins the
        // slider at 0.
        Slider(
            value = if (dur.intValue > 0) pos.intValue.toFloat() / dur.intValue else 0f,
            onValueChange = { f -> pos.intValue = (f * dur.intValue).toInt(); mp.value?.seekTo(pos.intValue) },
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The toggle does nothing until a player exists. It pauses or resumes and keeps the
            // flag in step, which also restarts the polling effect.
            Pill(tr(if (playing.value) "Pause" else "Play"), filled = true) {
                mp.value?.let { p ->
                    if (playing.value) { p.pause(); playing.value = false } else { p.start(); playing.value = true }
                }
            }
            Text("${formatTime(pos.intValue)} / ${formatTime(dur.intValue)}",
                color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
            TextButton(onClick = onSave) { Text(tr("Save file")) }
        }
    }
}

/**
 * Minutes are not wrapped at the hour: 125000 ms gives 2:05, and 3725000 ms gives 62:05.
 */
private fun formatTime(ms: Int): String = "%d:%02d".format(ms / 60000, (ms / 1000) % 60)

/** Reads no more than [max] bytes from [input]. */
private fun readUpTo(input: InputStream, max: Int): ByteArray {
    val out = ByteArrayOutputStream()
    val buf = ByteArray(8192)
    while (out.size() < max) {
        val n = input.read(buf, 0, minOf(buf.size, max - out.size()))
        if (n < 0) break
        out.write(buf, 0, n)
    }
    return out.toByteArray()
}

/**
 * A selectable pill. Selected draws an accent fill with a transparent border; unselected draws the
 * surface fill with a faint outline. The whole pill is the click target.
 */
@Composable private fun Chip2(label: String, selected: Boolean, onClick: () -> Unit) {
    Text(label, style = MaterialTheme.typography.labelLarge,
        color = if (selected) ZolaiColors.onAccent else ZolaiColors.text,
        modifier = Modifier.clip(CircleShape)
            .background(if (selected) ZolaiColors.accent else ZolaiColors.surface)
            .border(1.dp, if (selected) Color.Transparent else ZolaiColors.outline.copy(.6f), CircleShape)
            .clickable { onClick() }.padding(horizontal = 14.dp, vertical = 9.dp))
}

@Composable private fun Label(text: String) {
    Text(text, style = MaterialTheme.typography.labelLarge, color = ZolaiColors.textMuted,
        modifier = Modifier.padding(start = 4.dp, top = 16.dp, bottom = 8.dp))
}

/** Two overlapping host avatars. [ring] is the border color behind them. */
@Composable private fun Hosts(size: Dp, ring: Color) {
    Row(verticalAlignment = Alignment.Top) {
        // Each avatar shifts left by 10 dp per index, so the second overlaps the first. The ring
        // border, drawn before the clip, separates the two against the colour passed in.
        listOf("A" to listOf(Color(0xFFFF8A5B), Color(0xFFFF4D8D)),
            "B" to listOf(Color(0xFF34D1BF), HostB)).forEachIndexed { i, (lab, c) ->
            Box(
                modifier = Modifier.offset(x = (-10 * i).dp).size(size).border(2.dp, ring, CircleShape)
                    .clip(CircleShape).background(Brush.linearGradient(c)),
                contentAlignment = Alignment.Center,
            ) { Text(lab, color = Color.White, fontWeight = FontWeight.Bold) }
        }
    }
}

/** A small animated equalizer (the classic podcast "wave"). */
@Composable private fun Wave(modifier: Modifier, color: Color, bars: Int) {
    val t = rememberInfiniteTransition(label = "wave")
    // The phase runs through one full sine cycle every 1400 ms and then restarts, so the motion
    // loops without a visible jump.
    val ph = t.animateFloat(0f, 6.283f,
        infiniteRepeatable(tween(1400), RepeatMode.Restart), label = "t").value
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
        repeat(bars) { i ->
            val h = 0.2f + 0.75f * ((sin(i * 0.9f + ph) + 1f) / 2f)
            Box(modifier = Modifier.weight(1f).fillMaxHeight(h).clip(RoundedCornerShape(3.dp)).background(color))
        }
    }
}

/** The episode player: hosts, play/pause with 10 s skips, a seek slider, a speed chip, download and
 *  share buttons, and a transcript you can tap to jump to that follows playback. */
@Composable
private fun PodcastPlayer(title: String, subtitle: String, file: File, lines: List<ApiPodcastLine>) {
    val ctx = LocalContext.current
    // Same state pattern as AudioCard, plus a playback speed that starts at normal.
    val mp = remember { mutableStateOf<MediaPlayer?>(null) }
    val playing = remember { mutableStateOf(false) }
    val pos = remember { mutableIntStateOf(0) }      // ms
    val dur = remember { mutableIntStateOf(0) }      // ms
    val speed = remember { mutableFloatStateOf(1f) }

    DisposableEffect(file) {
        val p = MediaPlayer(); p.setDataSource(file.absolutePath); p.prepare()
        p.setOnCompletionListener { playing.value = false }
        mp.value = p; dur.intValue = p.duration; p.start(); playing.value = true
        onDispose { runCatching { p.release() }; mp.value = null }
    }
    // Polls every 250 ms, twice as often as AudioCard, so the transcript highlight keeps up with
    // playback.
    LaunchedEffect(playing.value) {
        while (playing.value) { pos.intValue = runCatching { mp.value?.currentPosition ?: 0 }.getOrDefault(0); delay(250) }
    }

    // Each line's start as a fraction of the total transcript length.
    val starts = remember(lines) {
        // The transcript carries no timings, so each line is assumed to take time in proportion to
        // its character count. Lengths 10, 30 and 60 give starts of 0, 0.1 and 0.4. The floor of 1
        // keeps the division defined when there are no lines or all of them are empty.
        val total = lines.sumOf { it.t.length }.coerceAtLeast(1)
        var acc = 0
        lines.map { l -> val st = acc.toFloat() / total; acc += l.t.length; st }
    }
    val progress = if (dur.intValue > 0) pos.intValue.toFloat() / dur.intValue else 0f
    val active = starts.indexOfLast { it <= progress }
    // Clamps to the known duration, so a 10 s rewind at 4 s lands on 0. It writes pos directly so
    // the slider and highlight move before the next poll, and it does nothing when there is no
    // player.
    fun seek(ms: Int) { val p = mp.value ?: return; val t = ms.coerceIn(0, dur.intValue); p.seekTo(t); pos.intValue = t }
    // The speed chip steps through this list in order and wraps, giving 1, 1.25, 1.5, 2, 0.75 and
    // then 1 again.
    val speeds = listOf(1f, 1.25f, 1.5f, 2f, 0.75f)

    Column(Modifier.padding(top = 16.dp).fillMaxWidth()
        .clip(RoundedCornerShape(24.dp)).background(ZolaiColors.surface)
        .border(1.dp, ZolaiColors.outline.copy(.5f), RoundedCornerShape(24.dp))
        .padding(16.dp)) {

        // Header: hosts + title + subtitle
        Row(verticalAlignment = Alignment.CenterVertically) {
            Hosts(34.dp, ZolaiColors.surface)
            Column(Modifier.weight(1f).padding(start = 10.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, maxLines = 2)
                Text(subtitle, color = ZolaiColors.textMuted, style = MaterialTheme.typography.labelMedium)
            }
        }
        // Controls row
        Row(Modifier.fillMaxWidth().padding(top = 14.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { seek(pos.intValue - 10_000) }) { Icon(Icons.Outlined.Replay10, contentDescription = null) }
            Spacer(Modifier.width(18.dp))
            // Toggles the same player and flag as AudioCard's control; the icon and its
            // description follow the flag.
            Box(Modifier.size(62.dp).shadow(10.dp, CircleShape, ambientColor = PodA, spotColor = PodA)
                .clip(CircleShape).background(Brush.linearGradient(listOf(PodA, PodB)))
                .clickable { mp.value?.let { p -> if (playing.value) { p.pause(); playing.value = false } else { p.start(); playing.value = true } } },
                contentAlignment = Alignment.Center) {
                Icon(if (playing.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = tr(if (playing.value) "Pause" else "Play"),
                    modifier = Modifier.size(30.dp), tint = Color.White)
            }
            Spacer(Modifier.width(18.dp))
            IconButton(onClick = { seek(pos.intValue + 10_000) }) { Icon(Icons.Outlined.Forward10, contentDescription = null) }
        }
        // Progress slider
        Slider(value = progress, onValueChange = { f -> seek((f * dur.intValue).toInt()) },
            modifier = Modifier.padding(top = 6.dp),
            colors = SliderDefaults.colors(thumbColor = PodA, activeTrackColor = PodA))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(formatTime(pos.intValue), color = ZolaiColors.textMuted, style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.weight(1f))
            // speed chip
            Text(if (speed.floatValue % 1f == 0f) "${speed.floatValue.toInt()}×" else "${speed.floatValue}×",
                style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold,
                modifier = Modifier.clip(CircleShape).background(ZolaiColors.surfaceHigh)
                    .clickable {
                        // A speed missing from the list gives indexOf -1, which maps to index 0,
                        // so the cycle falls back to 1×.
                        speed.floatValue = speeds[(speeds.indexOf(speed.floatValue) + 1) % speeds.size]
                        // Applying new playback params can set a paused player running, so the
                        // earlier playing state is captured first and a paused player is paused
                        // again. Any exception from the player is swallowed, and the chip still
                        // shows the new speed.
                        runCatching { mp.value?.let { val was = it.isPlaying; it.playbackParams = PlaybackParams().setSpeed(speed.floatValue)
                            if (!was) it.pause() } }
                    }.padding(horizontal = 10.dp, vertical = 4.dp))
            Spacer(Modifier.weight(1f))
            Text(formatTime(dur.intValue), color = ZolaiColors.textMuted, style = MaterialTheme.typography.labelMedium)
        }
        // Download / share
        Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Download hands the file, with a WAV MIME type, to saveAndToast; Share goes through
            // shareAudio below.
            Row(Modifier.clip(CircleShape).background(ZolaiColors.surfaceHigh)
                .clickable { saveAndToast(ctx, file, "audio/wav") }.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Download, contentDescription = null, modifier = Modifier.size(16.dp)); Text(" " + tr("Download"), style = MaterialTheme.typography.labelLarge)
            }
            Row(Modifier.clip(CircleShape).background(ZolaiColors.surfaceHigh)
                .clickable { shareAudio(ctx, file) }.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Share, contentDescription = null, modifier = Modifier.size(16.dp)); Text(" " + tr("Share"), style = MaterialTheme.typography.labelLarge)
            }
        }

        // Transcript — tap a line to jump; the line at the playhead is highlighted.
        if (lines.isNotEmpty()) {
            Text(tr("Transcript"), style = MaterialTheme.typography.labelLarge, color = ZolaiColors.textMuted,
                modifier = Modifier.padding(top = 16.dp, bottom = 6.dp))
            lines.forEachIndexed { i, l ->
                val on = i == active && playing.value
                // Tapping a line seeks to its estimated start plus 50 ms; for example, a start of
                // 0.4 in a 300000 ms episode lands at 120050. It resumes a paused player so the
                // jump is heard at once.
                Column(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                        .background(if (on) PodA.copy(alpha = .12f) else Color.Transparent)
                        .clickable { seek((starts[i] * dur.intValue).toInt() + 50); if (!playing.value) { mp.value?.start(); playing.value = true } }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Speaker code "A" is labelled Host in the first host colour; every other code
                    // is labelled Guest.
                    Text(if (l.s == "A") "Host" else "Guest", color = if (l.s == "A") HostA else HostB,
                        fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold)
                    Text(l.t, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

/**
 * Shares the episode through a chooser. The content URI comes from a FileProvider under the app's
 * package name plus ".fileprovider", and the read-grant flag lets the receiving app open it. Any
 * failure, such as a file outside the provider's configured paths, shows as a short toast with the
 * exception message.
 */
private fun shareAudio(ctx: Context, file: File) {
    runCatching {
        // Hand the file to other apps through a FileProvider content URI.
        val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
        ctx.startActivity(Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("audio/wav")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
    }.onFailure { Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show() }
}

/** Generate a two-host audio overview from text, notes, an article or a topic. */
@Composable
fun PodcastScreen(onBack: () -> Unit, vm: StudioViewModel = hiltViewModel()) {
    val ctx = LocalContext.current
    // Settings persist in a private "podcast" preferences file. The defaults are 4 minutes and a
    // blank language, which means the app language.
    val prefs = remember { ctx.getSharedPreferences("podcast", Context.MODE_PRIVATE) }
    // Text starts from the source Studio left for this screen, so arriving with text shows it in
    // the field.
    var text by remember { mutableStateOf(Studio.podcastSource) }
    var minutes by remember { mutableIntStateOf(prefs.getInt("min", 4)) }
    var lang by remember { mutableStateOf(prefs.getString("lang", "") ?: "") }  // "" = match the app
    var reqMinutes by remember { mutableIntStateOf(minutes) }
    var reqLang by remember { mutableStateOf(lang) }
    val stage by vm.podStage.collectAsState()
    val title by vm.podTitle.collectAsState()
    val lines by vm.podLines.collectAsState()
    val file by vm.podFile.collectAsState()
    val err by vm.error.collectAsState()

    // With source text waiting in Studio, start generating right away.
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition. A source of at least 40 characters starts
        // generation right away with the saved length and language, and a blank language is passed
        // as null. Clearing the shared source afterwards keeps a later visit from generating
        // again.
        if (Studio.podcastSource.length >= 40) {
            reqMinutes = minutes; reqLang = lang
            vm.makePodcast(Studio.podcastSource, minutes, lang.takeIf { it.isNotBlank() })
            Studio.podcastSource = ""
        }
    }
    // Writes both settings whenever either changes, including once on first composition with the
    // loaded values.
    LaunchedEffect(minutes, lang) { prefs.edit().putInt("min", minutes).putString("lang", lang).apply() }
    val pickText = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) runCatching {
            // Reads at most the first 3,000,000 bytes, decodes them as UTF-8 and keeps at most
            // 200,000 characters. A null stream yields empty text. Read errors are swallowed and
            // leave the field unchanged, as does a cancelled picker.
            text = ctx.contentResolver.openInputStream(uri)?.use { readUpTo(it, 3_000_000).toString(Charsets.UTF_8) }.orEmpty().take(200_000)
        }
    }
    // Counts whitespace-separated words. Empty or all-space text splits into a single empty
    // string, which the filter counts as 0, and that hides the counter.
    val words = remember(text) { text.trim().split(Regex("\\s+")).count { it.isNotBlank() } }

    Column(Modifier.fillMaxSize().background(ZolaiColors.background).statusBarsPadding().navigationBarsPadding().imePadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back")) }
            Text(tr("Audio overview"), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
        }
        // Only this column scrolls, so the top bar stays fixed; imePadding on the outer column
        // keeps the field above the keyboard.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            // Hero — gradient card: hosts + wave + copy
            Column(Modifier.fillMaxWidth()
                .shadow(14.dp, RoundedCornerShape(28.dp), ambientColor = PodA, spotColor = PodA)
                .clip(RoundedCornerShape(28.dp)).background(Brush.linearGradient(listOf(Color(0xFF3A1C71), PodA, PodB)))
                .padding(20.dp)) {
                Hosts(40.dp, Color.White)
                Wave(modifier = Modifier.padding(top = 12.dp).fillMaxWidth().height(34.dp), color = Color.White.copy(.75f), bars = 28)
                Text(tr("Turn anything into a podcast"), style = MaterialTheme.typography.titleLarge, color = Color.White,
                    fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(top = 10.dp))
                Text(tr("Two AI hosts talk your notes, an article or a topic through, in natural voices. Paid plans."),
                    color = Color.White.copy(.88f), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 4.dp))
            }

            // Source card — paste/type/attach in one surface
            Column(Modifier.padding(top = 14.dp).fillMaxWidth().clip(RoundedCornerShape(22.dp))
                .background(ZolaiColors.surface).border(1.dp, ZolaiColors.outline.copy(.5f), RoundedCornerShape(22.dp)).padding(14.dp)) {
                Box {
                    // The hint sits under the text field and shows only while the text is empty,
                    // so it acts as a placeholder.
                    if (text.isEmpty()) Text(tr("Paste text, notes or an article — or write a topic to explain…"), color = ZolaiColors.textMuted)
                    BasicTextField(
                        value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth(),
                        textStyle = MaterialTheme.typography.bodyLarge.copy(color = ZolaiColors.text), minLines = 5, maxLines = 12,
                        cursorBrush = SolidColor(PodA),
                    )
                }
                Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Row(Modifier.clip(CircleShape).background(ZolaiColors.surfaceHigh)
                        .clickable { pickText.launch(arrayOf("text/*", "application/json")) }
                        .padding(horizontal = 12.dp, vertical = 7.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Outlined.UploadFile, contentDescription = null, modifier = Modifier.size(17.dp))
                        Text(" " + tr("Add a file"), style = MaterialTheme.typography.labelLarge)
                    }
                    Spacer(Modifier.weight(1f))
                    // The count uses grouping separators, so 12345 words shows as "12,345" in an
                    // English locale.
                    if (words > 0) Text("${"%,d".format(words)} " + tr("words"), color = ZolaiColors.textMuted, style = MaterialTheme.typography.labelMedium)
                }
            }

            // Length
            Label(tr("Length"))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // Tapping a length chip updates minutes, which the preference effect then saves.
                // The value only feeds the next generation.
                listOf(2, 4, 6).forEach { m -> Chip2("$m min", minutes == m, { minutes = m }) }
            }

            // Language — "" matches the app language.
            Label(tr("Language"))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // A blank value selects the app language. The other chips store their English
                // name, which goes to the view model as is and into the player's subtitle.
                Chip2(tr("App language"), lang.isBlank(), { lang = "" })
                listOf("English" to "🇬🇧", "Burmese" to "🇲🇲", "Zomi (Tedim)" to "🟢").forEach { (name, flag) ->
                    Chip2("$flag $name", lang == name, { lang = name })
                }
            }

            // CTA
            Row(
                modifier = Modifier.padding(top = 18.dp).fillMaxWidth().clip(CircleShape)
                    .background(if (stage == null) Brush.linearGradient(listOf(PodA, PodB)) else SolidColor(ZolaiColors.surfaceHigh))
                    .clickable(enabled = stage == null) {
                        // The button takes clicks only while no generation stage is reported.
                        // Trimmed text under 40 characters gets a toast instead of a request, the
                        // same threshold the startup effect uses.
                        val len = text.trim().length
                        if (len < 40) Toast.makeText(ctx, "Add a bit more text (or a topic with a few sentences).", Toast.LENGTH_SHORT).show()
                        else { reqMinutes = minutes; reqLang = lang; vm.makePodcast(text.trim(), minutes, lang.takeIf { it.isNotBlank() }) }
                    }.padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.GraphicEq, contentDescription = null, tint = if (stage == null) Color.White else ZolaiColors.textMuted)
                Text("  " + tr("Make audio overview"), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall,
                    color = if (stage == null) Color.White else ZolaiColors.textMuted)
            }

            // Any error published by the view model is shown under the button, independently of
            // the progress card and the player.
            if (err != null) Text("⚠️ $err", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 10.dp))
            OutOfCredits(vm, err)

            if (stage != null) {
                // The stage string drives the progress card: a "voices" prefix means the voice
                // stage, and anything else means the writing stage. An N/M pair in the string sets
                // the bar; for example, "voices 3/10" gives 0.2 + 0.78 × 3/10 = 0.434. The writing
                // stage sits at 0.08, and a voice stage without numbers sits at 0.2.
                val isScript = stage!!.startsWith("voices")
                val nums = Regex("""(\d+)/(\d+)""").find(stage!!)
                val cur = nums?.groupValues?.get(1)?.toInt() ?: 0
                val tot = nums?.groupValues?.get(2)?.toInt() ?: 0
                val pct = if (!isScript) 0.08f else if (tot > 0) 0.2f + 0.78f * cur / tot else 0.2f
                Row(Modifier.padding(top = 16.dp).fillMaxWidth().clip(RoundedCornerShape(22.dp))
                    .background(ZolaiColors.surface).border(1.dp, ZolaiColors.outline.copy(.5f), RoundedCornerShape(22.dp)).padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Wave(modifier = Modifier.size(34.dp, 30.dp), color = PodA, bars = 5)
                    Column(Modifier.weight(1f).padding(start = 14.dp)) {
                        // The voice-stage label appends whatever follows "voices" in the stage
                        // string, for example " 3/10".
                        Text(if (!isScript) tr("Writing the conversation…") else tr("Recording the voices…") + stage!!.removePrefix("voices"),
                            style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
                        Box(Modifier.padding(top = 8.dp).fillMaxWidth().height(6.dp).clip(CircleShape).background(ZolaiColors.surfaceHigh)) {
                            Box(Modifier.fillMaxWidth(pct).fillMaxHeight().clip(CircleShape).background(Brush.horizontalGradient(listOf(PodA, PodB))))
                        }
                    }
                }
            }

            // The player appears only once the view model publishes a file, and a new file
            // replaces its MediaPlayer through the effect key. The subtitle is built from the
            // length and language of the request that produced the file, for example "4 min · English", or just "4
            // min" when the language is blank.
            file?.let { wav ->
                val sub = remember(wav) { "$reqMinutes min" + if (reqLang.isBlank()) "" else " · $reqLang" }
                PodcastPlayer(title = title.ifBlank { tr("Audio overview") }, subtitle = sub, file = wav, lines = lines)
            }
            Spacer(Modifier.height(28.dp))
        }
    }
}
