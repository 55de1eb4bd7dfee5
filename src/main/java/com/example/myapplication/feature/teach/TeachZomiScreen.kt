/*
 * Renders a screen where the user reads a shown Zomi sentence aloud, records it, plays it back and
 * sends it, all driven by the state flow of TeachViewModel. TeachZomiScreen collects that state
 * once and passes it to small private composables. Each user action goes back as a call on the
 * view model, which changes the stage and so triggers recomposition. Until consent is given, only
 * the consent text and agree button render. The stage decides what the sentence card shows and
 * which record, listen, send and skip controls exist or are enabled.
 */
package com.example.myapplication.feature.teach

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.more.Page
import com.example.myapplication.feature.more.Paragraph

@Composable
fun TeachZomiScreen(
    onBack: () -> Unit,
    model: TeachViewModel = hiltViewModel(),
) {
    // The whole screen recomposes on every state emission; collectAsState starts from the flow's
    // current value.
    val st by model.state.collectAsState()
    val t = MaterialTheme.typography

    // The context is captured during composition because the local record helper runs later from
    // click handlers, where LocalContext cannot be read.
    val ctx = LocalContext.current
    // Once the mic permission is granted, recording starts right away.
    val micPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted -> if (granted) model.record() }

    // Record right away if the mic permission is held, else ask for it.
    fun record() {
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            model.record()
        } else {
            micPermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    Page(title = tr("Teach Zomi"), onBack = onBack) {
        // Without consent nothing after the consent block runs; return@Page leaves only the Page
        // content lambda, so the title and back action still show.
        if (!st.consent) {
            Consent(onAgree = { model.agree() })
            return@Page
        }
        Paragraph(
            tr(
                "Read the Zomi sentence aloud in your natural Tedim voice, then send it. " +
                    "Every recording helps Zolai GPT speak and understand Zomi better.",
            ),
        )

        // given counts the recordings already sent, and Progress uses it to pick its target.
        Progress(given = st.given)

        SentenceCard(st)

        // Editing wins over the edit link, which is hidden meanwhile. The field starts from an
        // earlier saved edit if there is one, else the prompt text, else an empty string.
        if (st.editing) {
            val initial = st.edited ?: st.prompt?.text.orEmpty()
            EditSentence(
                initial = initial,
                onSave = model::saveEdit,
                onCancel = model::cancelEdit,
            )
        } else if (st.stage == TeachStage.Ready || st.stage == TeachStage.Recorded) {
            TextButton(
                onClick = model::startEdit,
                modifier = Modifier.padding(horizontal = 8.dp),
            ) {
                Text(
                    tr(if (st.edited != null) "Edit again" else "Spelling mistake? Fix the sentence first"),
                    color = ZolaiColors.textMuted,
                )
            }
        }

        // A non-null message shows in the danger colour below the sentence; the view model decides
        // when it is set and cleared.
        st.message?.let {
            Text(it, color = ZolaiColors.danger, style = t.bodySmall,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp))
        }

        // Skip and retry both call next, but only skip passes skip = true; retry after a load
        // error uses next's default.
        Controls(
            st = st,
            onRecord = ::record,
            onStop = { model.stop() },
            onListen = { model.togglePlay() },
            onSend = { model.send() },
            onSkip = { model.next(skip = true) },
            onRetry = { model.next() },
        )

        Spacer(Modifier.height(24.dp))
        // This link shows in every stage once consent is given, including Loading, Closed and
        // Done.
        TextButton(onClick = { model.next(skip = true) }, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(
                tr("I can't read it — next"),
                color = ZolaiColors.text,
            )
        }
    }
}

@Composable
private fun Consent(onAgree: () -> Unit) {
    Paragraph(
        tr(
            "Zolai GPT is building an open Zomi (Tedim) voice and speech dataset, so it can speak " +
                "Zomi with a real Zomi voice instead of an English accent, and understand spoken Zomi.",
        ),
    )
    Paragraph(
        tr(
            "How it works: you read short Zomi sentences from Zomi Daily and Agape Digest. Each " +
                "recording you choose to send is stored with a private speaker number (not your name " +
                "or email) and may be used to train Zolai GPT and shared openly for Zomi language " +
                "research under CC BY 4.0.",
        ),
    )
    Paragraph(
        tr(
            "Please read only in a quiet place, only your own voice, and do not say personal " +
                "information. You can stop at any time.",
        ),
    )
    // The whole rounded box is the click target, not just its text, and its colours are the
    // reverse of the page so it stands out as the main action.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(ZolaiColors.text)
            .clickable(onClick = onAgree)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(tr("I agree, let's start"), color = ZolaiColors.background, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
private fun Progress(given: Int) {
    // There are two goals. Below 300 sent recordings the bar fills toward 300, and from 300 on it
    // fills toward 1000. For example, given 150 shows 150 / 300 with a half-full bar, and given
    // 450 shows 450 / 1000 with the bar at 0.45.
    val target = if (given < 300) 300 else 1000
    // toFloat avoids integer division, which would give 0 for any count below the target, and
    // coerceIn keeps the bar full past the goal, so 1200 / 1000 still draws 1.0.
    val frac = (given.toFloat() / target).coerceIn(0f, 1f)
    val t = MaterialTheme.typography
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(
                if (given < 300) tr("Test voice") else tr("Full Zomi narrator"),
                style = t.labelLarge, modifier = Modifier.weight(1f),
            )
            Text("$given / $target", style = t.labelLarge, color = ZolaiColors.textMuted)
        }
        LinearProgressIndicator(
            progress = { frac },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp)),
            color = ZolaiColors.text,
            trackColor = ZolaiColors.outline,
        )
        // The encouragement appears only after the first sent recording.
        if (given > 0) {
            Text(
                tr("Lungdam! Keep the same quiet place and the same distance from the phone."),
                style = t.bodySmall,
                color = ZolaiColors.textMuted,
                modifier = Modifier.padding(top = 6.dp),
            )
        }
    }
}

@Composable
private fun SentenceCard(st: TeachState) {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(ZolaiColors.surface)
            .border(1.dp, ZolaiColors.outline, RoundedCornerShape(22.dp))
            .padding(22.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Status stages show a spinner or a message in place of text, and every other stage
        // (Ready, Recording, Recorded, Sending) shows the sentence.
        when (st.stage) {
            TeachStage.Loading ->
                CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 2.dp)

            TeachStage.Closed ->
                Text(
                    tr("Recording is not open yet. Please check back soon."),
                    color = ZolaiColors.textMuted,
                    textAlign = TextAlign.Center,
                )

            TeachStage.Done ->
                Text(
                    tr("You have read every sentence. Thank you!"),
                    textAlign = TextAlign.Center,
                )

            TeachStage.Error ->
                Text(
                    tr("Can't load a sentence right now."),
                    color = ZolaiColors.textMuted,
                    textAlign = TextAlign.Center,
                )

            else -> {
                // A saved edit replaces the prompt text, so the user reads the version they
                // corrected.
                val line = st.edited ?: st.prompt?.text ?: ""
                Text(
                    line,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 31.sp,
                )
            }
        }
    }
}

@Composable
private fun EditSentence(
    initial: String,
    onSave: (String) -> Unit,
    onCancel: () -> Unit,
) {
    // remember has no key, so the field keeps the user's typing across recompositions and ignores
    // later changes to initial while it stays on screen.
    var text by remember { mutableStateOf(initial) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(tr("The Zomi sentence most people would say"), style = MaterialTheme.typography.labelLarge) },
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCancel) {
                Text(tr("Cancel"))
            }
            // The field text is saved exactly as typed; no trimming or empty check happens here.
            TextButton(onClick = { onSave(text) }) {
                Text(tr("Save"))
            }
        }
    }
}

@Composable
private fun Controls(
    st: TeachState,
    onRecord: () -> Unit,
    onStop: () -> Unit,
    onListen: () -> Unit,
    onSend: () -> Unit,
    onSkip: () -> Unit,
    onRetry: () -> Unit,
) {
    // In Error the only control is Try again, and the mic button and pills are skipped.
    if (st.stage == TeachStage.Error) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            TextButton(onClick = onRetry) { Text(tr("Try again")) }
        }
        return
    }
    // Loading, Closed, Done and any other stage not listed show no controls at all.
    if (st.stage !in setOf(TeachStage.Ready, TeachStage.Recording, TeachStage.Recorded, TeachStage.Sending)) {
        return
    }
    val recording = st.stage == TeachStage.Recording
    val sending = st.stage == TeachStage.Sending
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Big mic / stop.
        val scale = 1f + (st.level * 0.25f)
        // The button grows with st.level by a quarter of that value, so a level of 0.4 gives a
        // scale of 1.1; nothing here clamps the level. A tap stops while recording and otherwise
        // goes through the permission-checking record helper; taps are ignored while sending.
        Box(
            modifier = Modifier
                .size(84.dp)
                .scale(scale)
                .clip(CircleShape)
                .background(if (recording) ZolaiColors.danger else ZolaiColors.text)
                .clickable(enabled = !sending) { if (recording) onStop() else onRecord() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                if (recording) Icons.Rounded.Stop else Icons.Rounded.Mic,
                contentDescription = tr(if (recording) "Stop" else "Record"),
                modifier = Modifier.size(36.dp),
                tint = ZolaiColors.background,
            )
        }

        // These English hints are keys passed through tr below, and Ready falls through to the
        // default hint.
        val hint = when {
            recording -> "Listening… tap to stop"
            st.stage == TeachStage.Recorded -> "Tap to record again"
            st.stage == TeachStage.Sending -> "Sending…"
            else -> "Tap and read aloud"
        }
        Text(
            tr(hint),
            style = MaterialTheme.typography.bodySmall,
            color = ZolaiColors.textMuted,
            modifier = Modifier.padding(top = 10.dp),
        )

        Row(
            Modifier.padding(top = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Listen and Send appear once a take exists. While sending, both stay visible but Send
            // is disabled, which blocks a second send of the same take; Listen stays usable.
            if (st.stage == TeachStage.Recorded || st.stage == TeachStage.Sending) {
                Pill(
                    text = if (st.playing) "Stop" else "Listen",
                    icon = if (st.playing) Icons.Rounded.Stop else Icons.Rounded.PlayArrow,
                    selected = false,
                    onClick = onListen,
                )
                Pill(
                    text = "Send",
                    icon = null,
                    selected = true,
                    enabled = st.stage == TeachStage.Recorded,
                    onClick = onSend,
                )
            }
            // Skip is hidden while recording or sending, so a take that is in progress or being
            // uploaded cannot be dropped from here.
            if (!recording && st.stage != TeachStage.Sending) {
                Pill(
                    text = "Skip",
                    icon = null,
                    selected = false,
                    onClick = onSkip,
                )
            }
        }
    }
}

@Composable
private fun Pill(
    text: String,
    icon: ImageVector?,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // clickable comes before the inner padding, so the padded area is tappable too; with enabled
    // false the pill is still drawn but drops taps.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) ZolaiColors.text else ZolaiColors.surface)
            .border(1.dp, ZolaiColors.outline, RoundedCornerShape(20.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the label text beside it already names the
        // action.
        if (icon != null) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .padding(end = 4.dp),
                tint = if (selected) ZolaiColors.background else ZolaiColors.text,
            )
        }
        // Labels are translated here, so callers pass the untranslated English key.
        Text(
            tr(text),
            color = if (selected) ZolaiColors.background else ZolaiColors.text,
            fontWeight = FontWeight.Medium,
        )
    }
}
