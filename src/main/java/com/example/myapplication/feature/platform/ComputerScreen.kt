/*
 * Shows a screen where the user types or dictates a web task, starts or stops it on the view
 * model, and watches it run. The view model's steps, screenshot bytes, answer, error and running
 * flag are collected as Compose state, so every emission recomposes the browser frame, the step
 * list, the answer card and the buttons. The typed task survives recreation through saved state.
 * The last five started tasks are kept as one newline-joined string in a private preferences file
 * and reloaded on entry. start() trims and records a task before calling model.start, and both
 * Back and the Stop button call model.stop. A finished answer can be copied, shared or passed to
 * onUse.
 */
package com.example.myapplication.feature.platform

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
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
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.chat.MarkdownText

/** Starter prompts shown before the first run. */
private val IDEAS = listOf(
    "✈️" to "Cheapest flight Yangon → Kuala Lumpur next Friday on Google Flights",
    "💱" to "Today's USD to MMK exchange rate from two websites",
    "📰" to "Top 5 Myanmar news headlines right now with links",
    "🌦️" to "Weather in Kalay for the next 3 days",
    "🛒" to "Compare the price of iPhone 16 in Malaysia on 3 shops",
)

/**
 * onUse defaults to a no-op, so the continue-in-chat pill does nothing unless the caller supplies
 * it. hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so it outlives
 * recompositions and configuration changes of this composable.
 */
@Composable
fun ComputerScreen(
    onBack: () -> Unit,
    onUse: (String) -> Unit = {},
    model: ComputerViewModel = hiltViewModel(),
) {
    // The context serves three uses: opening the preferences file, starting the share chooser and,
    // through the launcher below, the speech recognizer.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Each collectAsState read recomposes the screen when its flow emits. Together running and
    // steps decide which sections appear: starter ideas only before any step, Recent only while
    // idle.
    val steps by model.steps.collectAsState()
    val shot by model.shot.collectAsState()
    val answer by model.answer.collectAsState()
    val error by model.error.collectAsState()
    val running by model.running.collectAsState()
    // rememberSaveable keeps the typed task across configuration changes and process recreation.
    // recent and bitmap use plain remember and are rebuilt instead, from the preferences file and
    // from shot.
    var task by rememberSaveable { mutableStateOf("") }
    // Recent tasks persist in their own preference file.
    val prefs = remember { context.getSharedPreferences("computer", android.content.Context.MODE_PRIVATE) }
    // Held as Compose state so the Recent list recomposes as soon as start() changes it. Blank
    // pieces are dropped, so a missing key or an empty stored string loads as an empty list.
    var recent by remember {
        mutableStateOf(
            (prefs.getString("recent", "") ?: "").split('\n').filter { it.isNotBlank() },
        )
    }
    // Decoding is keyed on shot, so it runs once per new screenshot rather than on every
    // recomposition. A null shot, bytes that decodeByteArray cannot decode, or an exception all
    // give null, and the frame then falls back to the spinner or the idle icon.
    val bitmap = remember(shot) {
        shot?.let { runCatching { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }.getOrNull() }
    }

    // Tasks shorter than 4 characters after trimming are ignored without feedback. Otherwise the
    // task moves to the end of recent, dropping any equal entry first so there are no duplicates,
    // and the list is cut to the newest five. Example: with entries A, B, C, D, E, starting C
    // gives A, B, D, E, C, and starting a new F gives B, C, D, E, F.
    fun start() {
        val t = task.trim()
        if (t.length < 4) return
        // Line breaks inside the task become single spaces, since stored entries are one per line.
        val entry = t.replace(Regex("\\s*[\\r\\n]+\\s*"), " ")
        recent = (recent.filter { it != entry } + entry).takeLast(5)
        // The in-memory list is assigned first, so the UI updates at once. apply() only schedules
        // the disk write and does not block the click handler.
        prefs.edit().putString("recent", recent.joinToString("\n")).apply()
        model.start(t)
    }
    // Only a RESULT_OK result carrying at least one recognized phrase changes the task; cancelling
    // or an empty result leaves the input as it was.
    val mic = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The first phrase is appended after a space, so dictation adds to what was typed
            // rather than replacing it. Example: input "weather " plus spoken "in Kalay" gives
            // "weather in Kalay". With an empty field the outer trim removes the leading space.
            val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (spoken != null) task = (task.trim() + " " + spoken).trim()
        }
    }

    // An endless fade from 0.4 to 1 alpha over 700 ms, reversing each time. Only the LIVE badge
    // reads it.
    val pulse = rememberInfiniteTransition(label = "live")
    val liveAlpha by pulse.animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(700), repeatMode = RepeatMode.Reverse),
        label = "a",
    )
    // System bar and keyboard insets are applied to the outer column, so the scrolling body
    // shrinks and the input stays above the keyboard.
    Column(
        Modifier.fillMaxSize().background(ZolaiColors.background)
            .statusBarsPadding().navigationBarsPadding().imePadding(),
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            // model.stop() runs before onBack, so leaving through this button always asks the
            // model to end a run first.
            IconButton(onClick = {
                model.stop()
                onBack()
            }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back"))
            }
            Text(
                text = tr("Computer use"),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // weight(1f) gives the scrolling body all the height left under the top bar. The frame,
        // input, steps, answer and Recent list all scroll together as one column.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        ) {
            // Browser window: title bar, live screenshot and a safety note.
            Column(
                Modifier.fillMaxWidth()
                    .shadow(14.dp, RoundedCornerShape(26.dp))
                    .clip(RoundedCornerShape(26.dp))
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0xFF101828),
                                Color(0xFF1E2A4A),
                            ),
                        ),
                    )
                    .padding(12.dp),
            ) {
                // The inner dark panel holds a fake title bar above the screenshot area, both
                // clipped to the same rounded corners.
                Column(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFF0B1220)),
                ) {
                    Row(
                        Modifier.fillMaxWidth()
                            .background(Color(0xFF162033))
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The three dots are purely decorative and have no click handlers.
                        listOf(0xFFFF5F57, 0xFFFEBC2E, 0xFF28C840).forEach { dot ->
                            Box(Modifier.padding(end = 6.dp).size(9.dp).clip(CircleShape).background(Color(dot)))
                        }
                        // Before any run (not running and no steps) the bar shows a fixed tagline.
                        // After that it shows the current input text, which reflects later edits
                        // rather than the task that produced the steps.
                        Text(
                            if (!running && steps.isEmpty()) tr("A real browser, run by AI") else task,
                            modifier = Modifier.weight(1f).padding(start = 4.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFF0B1220))
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            color = Color(0xFF9FB0CF),
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The badge exists only while running, and its alpha follows the pulse
                        // transition.
                        if (running) {
                            Text(
                                "LIVE",
                                modifier = Modifier.padding(start = 6.dp).alpha(liveAlpha)
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(Color(0xFFFF3B4E))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                    // The fixed 1.6 aspect ratio keeps the frame the same size whether it shows a
                    // screenshot, the spinner or the idle icon, so the content below doesn't jump.
                    Box(
                        Modifier.fillMaxWidth().aspectRatio(1.6f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A decoded screenshot fills the box. Without one, a spinner shows while
                        // running and a computer icon when idle, above the same explanatory text.
                        if (bitmap != null) {
                            Image(bitmap, null, Modifier.fillMaxSize())
                        } else {
                            Column(
                                Modifier.padding(18.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                if (running) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(30.dp),
                                        color = Color(0xFF9FB0CF),
                                        strokeWidth = 2.5.dp,
                                    )
                                } else {
                                    Icon(
                                        Icons.Default.Computer,
                                        null,
                                        Modifier.size(36.dp),
                                        tint = Color(0xFF9FB0CF),
                                    )
                                }
                                Text(
                                    tr("Zolai GPT opens websites, clicks, scrolls and reads for you, and shows each step here."),
                                    modifier = Modifier.padding(top = 8.dp),
                                    color = Color(0xFF9FB0CF),
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
                // This note is always shown under the frame, whatever the run state.
                Row(
                    Modifier.padding(start = 4.dp, top = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Default.VerifiedUser, null, Modifier.size(16.dp), tint = Color(0xFFB7F5C8))
                    Text(
                        "  " + tr("Safe: it never signs in, pays or sends anything."),
                        color = Color(0xFFB7F5C8),
                        fontSize = 12.5.sp,
                    )
                }
            }
            Column(
                Modifier.padding(top = 14.dp).fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(ZolaiColors.surface)
                    .border(1.dp, ZolaiColors.outline.copy(alpha = 0.5f), RoundedCornerShape(24.dp))
                    .padding(start = 16.dp, top = 14.dp, end = 10.dp, bottom = 10.dp),
            ) {
                // The hint text and the field share one Box. BasicTextField draws no placeholder
                // of its own, so the hint is overlaid only while the task is empty.
                Box {
                    if (task.isEmpty()) {
                        Text(tr("What should I do on the web?"), color = ZolaiColors.textMuted)
                    }
                    // minLines 2 and maxLines 6 bound the field's height; longer text scrolls
                    // inside the field.
                    BasicTextField(
                        value = task,
                        onValueChange = { task = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = MaterialTheme.typography.bodyLarge.copy(color = ZolaiColors.text),
                        maxLines = 6,
                        minLines = 2,
                        cursorBrush = SolidColor(ZolaiColors.accent),
                    )
                }
                Row(
                    Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The round mic button launches the platform speech recognizer with the
                    // free-form language model.
                    Box(
                        Modifier.size(40.dp).clip(CircleShape)
                            .background(ZolaiColors.surfaceHigh)
                            .clickable {
                                // runCatching swallows the ActivityNotFoundException thrown when
                                // no app handles the recognize-speech intent, so the tap then
                                // simply does nothing.
                                runCatching {
                                    mic.launch(
                                        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                                            .putExtra(
                                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                                            ),
                                    )
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) { Icon(Icons.Default.Mic, tr("Speak"), modifier = Modifier.size(20.dp)) }
                    // The weighted spacer pushes the Start/Stop button to the far right of the
                    // row.
                    Spacer(Modifier.weight(1f))
                    // One button toggles on running: it stops the model during a run and otherwise
                    // calls start(). A start() with a task under 4 trimmed characters changes
                    // nothing, so the button stays in the Start state.
                    Row(
                        Modifier.clip(CircleShape)
                            .background(if (running) Color(0xFFFF4D5E) else ZolaiColors.accent)
                            .clickable { if (running) model.stop() else start() }
                            .padding(horizontal = 18.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The arrow icon appears only in the Start state; Stop is text only.
                        if (!running) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowForward,
                                null,
                                Modifier.size(18.dp),
                                tint = ZolaiColors.onAccent,
                            )
                        }
                        // The leading space separates the label from the arrow icon.
                        Text(
                            " " + tr(if (running) "Stop" else "Start"),
                            color = if (running) Color.White else ZolaiColors.onAccent,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }

            // Starter prompts, shown until the first step arrives.
            if (!running && steps.isEmpty()) {
                // The ideas scroll sideways at a fixed 190 dp card width, so they never wrap into
                // a grid.
                Row(
                    Modifier.padding(top = 12.dp).horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Tapping a card replaces the input with tr(idea), the same text the card
                    // shows. It does not start a run; the user still presses Start.
                    IDEAS.forEach { (emoji, idea) ->
                        Column(
                            Modifier.width(190.dp).clip(RoundedCornerShape(18.dp))
                                .background(ZolaiColors.surface)
                                .border(1.dp, ZolaiColors.outline.copy(alpha = 0.5f), RoundedCornerShape(18.dp))
                                .clickable { task = tr(idea) }
                                .padding(12.dp),
                        ) {
                            Text(emoji, fontSize = 20.sp)
                            Text(
                                tr(idea),
                                modifier = Modifier.padding(top = 6.dp),
                                style = MaterialTheme.typography.bodySmall,
                                maxLines = 3,
                            )
                        }
                    }
                }
            }

            // The step card stays after a run ends, so the last run's steps remain visible until
            // new ones arrive.
            if (steps.isNotEmpty()) {
                Column(
                    Modifier.padding(top = 14.dp).fillMaxWidth()
                        .clip(RoundedCornerShape(22.dp))
                        .background(ZolaiColors.surface)
                        .border(1.dp, ZolaiColors.outline.copy(alpha = 0.5f), RoundedCornerShape(22.dp))
                        .padding(14.dp),
                ) {
                    Text(tr("Steps"), modifier = Modifier.padding(bottom = 8.dp), fontWeight = FontWeight.SemiBold)
                    // Steps appear in the order the model emits them, and the index gives a
                    // 1-based number only for the active row.
                    steps.forEachIndexed { i, s ->
                        // Only the last row is still happening; everything before it is done.
                        val active = running && i == steps.lastIndex
                        Row(
                            Modifier.padding(vertical = 4.dp),
                        ) {
                            // A finished run has no active row, so every step then shows a green
                            // tick.
                            Box(
                                Modifier.size(22.dp).clip(CircleShape)
                                    .background(if (active) ZolaiColors.accent else Color(0xFF22A06B)),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Active step shows its number; done steps show a tick.
                                if (active) {
                                    Text(
                                        "${i + 1}",
                                        color = ZolaiColors.onAccent,
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                } else {
                                    Icon(
                                        Icons.Default.Check,
                                        null,
                                        Modifier.size(14.dp),
                                        tint = Color.White,
                                    )
                                }
                            }
                            // The step text has no line limit and wraps fully.
                            Text(s, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(start = 10.dp))
                        }
                    }
                }
            }

            // The error line depends only on error being non-null, separate from the answer card,
            // so both can show at once.
            error?.let {
                Text("⚠️ $it", modifier = Modifier.padding(top = 10.dp), color = MaterialTheme.colorScheme.error)
            }
            // A blank answer hides the whole card and its action pills.
            if (answer.isNotBlank()) {
                Column(
                    Modifier.padding(top = 14.dp).fillMaxWidth()
                        .clip(RoundedCornerShape(22.dp))
                        .background(ZolaiColors.surface)
                        .border(1.dp, ZolaiColors.outline.copy(alpha = 0.5f), RoundedCornerShape(22.dp))
                        .padding(14.dp),
                ) {
                    // The answer is rendered as markdown, while the actions below use the same
                    // string exactly as it is.
                    MarkdownText(answer)
                    // Actions for the finished answer.
                    Row(
                        Modifier.padding(top = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        ActPill(Icons.Default.ContentCopy, tr("Copy")) {
                            // Copies the answer string exactly as passed to MarkdownText, not its
                            // rendered form.
                            clipboard.setText(AnnotatedString(answer))
                        }
                        ActPill(Icons.Default.Share, tr("Share")) {
                            // Wraps a plain-text ACTION_SEND in the system chooser. The null title
                            // leaves the chooser's default heading.
                            context.startActivity(
                                Intent.createChooser(
                                    Intent(Intent.ACTION_SEND)
                                        .setType("text/plain")
                                        .putExtra(Intent.EXTRA_TEXT, answer),
                                    null,
                                ),
                            )
                        }
                        ActPill(Icons.AutoMirrored.Filled.Chat, tr("Continue in chat")) {
                            // Sends the current trimmed input, a blank line, then the answer.
                            // Example: input "Weather in Kalay " and answer "Sunny" give "Weather
                            // in Kalay\n\nSunny".
                            onUse("${task.trim()}\n\n$answer")
                        }
                    }
                }
            }

            // Recent tasks; tapping one fills the input. Hidden while a run is in progress.
            if (recent.isNotEmpty() && !running) {
                // The header and list appear only when there are stored tasks and no run is in
                // progress.
                Text(
                    tr("Recent"),
                    modifier = Modifier.padding(top = 20.dp, bottom = 4.dp),
                    style = MaterialTheme.typography.titleSmall,
                    color = ZolaiColors.textMuted,
                )
                // Entries are listed in stored order, oldest first and newest last. Tapping one
                // replaces the input but does not start a run.
                recent.forEach { t ->
                    Row(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                            .clickable { task = t }
                            .padding(horizontal = 4.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            Icons.Default.History,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = ZolaiColors.textMuted,
                        )
                        // Long tasks are cut to one line with an ellipsis; the full text goes into
                        // the input on tap.
                        Text(
                            t,
                            modifier = Modifier.padding(start = 10.dp),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
            // The trailing spacer keeps the last item clear of the bottom edge when scrolled to
            // the end.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * A rounded pill used for the answer actions. The whole pill is the click target, and the icon has
 * no content description because the label carries the meaning.
 */
@Composable
private fun ActPill(icon: ImageVector, label: String, onClick: () -> Unit) {
    Row(
        Modifier.clip(CircleShape)
            .background(ZolaiColors.surfaceHigh)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, modifier = Modifier.size(16.dp))
        // The leading space separates the label from the icon instead of using a Spacer.
        Text(" $label", style = MaterialTheme.typography.labelLarge)
    }
}
