/*
 * Draws the offline chat screen from the state flows that OfflineViewModel exposes, and recomposes
 * whenever any of them emits. A single `when` picks exactly one view: the chat, a spinner while
 * model info loads, a not-available notice, download progress, or a download offer. The branch
 * order matters because the later branches use `spec!!`, which relies on the null case being
 * caught first. User taps go back through the view model (ask, download, cancel, remove, pickNano,
 * clear), and only the draft message text is held locally.
 */
package com.example.myapplication.feature.offline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.ScreenPage

/**
 * Offline AI. A model is downloaded once, or Gemini Nano built into the phone is used. The chat
 * then runs on the phone with no network and no credits.
 */
@Composable
fun OfflineScreen(onBack: () -> Unit, model: OfflineViewModel = hiltViewModel()) {
    // Each collected flow triggers a recomposition when it emits, so the branch chosen below
    // always reflects the view model's latest values.
    val spec by model.model.collectAsState()
    val have by model.path.collectAsState()
    val prog by model.progress.collectAsState()
    val turns by model.turns.collectAsState()
    val busy by model.busy.collectAsState()
    val error by model.error.collectAsState()
    val nano by model.nano.collectAsState()
    val useNano by model.useNano.collectAsState()
    // The draft message lives in composition state, not the view model, so it survives
    // recomposition but not leaving the composition.
    var text by remember { mutableStateOf("") }

    ScreenPage(
        title = tr("Offline AI"),
        onBack = onBack,
        trailing = {
            if (turns.isNotEmpty()) TextButton(onClick = { model.clear() }, content = ComposableSingletonsOfflineScreen.newChatLabel)
        },
    ) {
        Text(
            text = tr(
                "Chat with no internet and no credits. The model runs on your phone, so answers are shorter and simpler than online."
            ),
            color = ZolaiColors.textMuted,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(vertical = 8.dp),
        )

        // The error is shown above every branch whenever it is non-blank, so a failure stays
        // visible whether chat, download or offer is on screen.
        if (error.isNotBlank()) {
            Text(text = error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }

        // Gemini Nano, built into the phone. One tap, no download.
        if (nano != "none") {
            // The Nano row appears for any status except "none", so the user can switch it on even
            // when no model has been downloaded.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "Gemini Nano", style = MaterialTheme.typography.titleSmall)
                    Text(
                        text = tr(
                            if (nano == "downloading") "Setting up…"
                            else "Built into this phone. No download from us."
                        ),
                        color = ZolaiColors.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The switch is disabled while Nano reports "downloading", so the choice cannot
                // change mid set-up.
                Switch(
                    checked = useNano,
                    onCheckedChange = { model.pickNano(it) },
                    enabled = nano != "downloading",
                )
            }
        }
        // The chat is usable if Nano is switched on or a local model path exists. For example,
        // useNano false with path "" gives false and falls through to the spec-based branches.
        val have2 = useNano || have.isNotBlank()

        when {
            // A model is downloaded, or Gemini Nano is picked. Show the chat.
            have2 -> {
                // Turns render in list order. The user's own turns align to the end on
                // surfaceHigh, and replies align to the start on surface.
                turns.forEach { t ->
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        horizontalArrangement = if (t.mine) Arrangement.End else Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = t.text,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier
                                .clip(RoundedCornerShape(18.dp))
                                .background(if (t.mine) ZolaiColors.surfaceHigh else ZolaiColors.surface)
                                .padding(12.dp),
                        )
                    }
                }
                // The spinner sits below the last turn while an answer is being produced.
                if (busy) {
                    CircularProgressIndicator(modifier = Modifier.padding(8.dp).size(22.dp), strokeWidth = 2.dp)
                }
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier.weight(1f),
                        placeholder = ComposableSingletonsOfflineScreen.askAnythingPlaceholder,
                    )
                    // Sending needs both not busy and non-blank text, so there is at most one ask
                    // in flight. The field is cleared right after `ask`, so a second tap cannot
                    // resend the same text.
                    TextButton(
                        enabled = !busy && text.isNotBlank(),
                        onClick = {
                            model.ask(text)
                            text = ""
                        },
                        content = ComposableSingletonsOfflineScreen.sendLabel,
                    )
                }
                // Removal is offered only for a downloaded model, not when chat runs on Nano
                // alone.
                if (have.isNotBlank()) {
                    TextButton(
                        onClick = { model.remove() },
                        modifier = Modifier.padding(top = 16.dp),
                        content = ComposableSingletonsOfflineScreen.deleteModelLabel,
                    )
                }
            }

            // No model info yet.
            spec == null -> {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            }

            // `spec` is non-null here because the previous branch already handled null. A null or
            // blank url means there is nothing to download.
            spec!!.url.isNullOrBlank() -> {
                Text(
                    text = tr("Offline AI is not available yet. Please check again later."),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // A non-negative progress value is taken to mean a download is running, and a negative
            // value falls through to the offer. For example, prog 0.42 fills the bar to 42% and
            // shows "42%".
            prog >= 0f -> {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(text = spec!!.name, style = MaterialTheme.typography.titleMedium)
                    // The size line appears only for positive sizes. For example, 350 gives
                    // "Download size: 350 MB · Use Wi-Fi", with both labels passed through `tr`.
                    if (spec!!.sizeMb > 0) {
                        Text(
                            text = tr("Download size") + ": " + spec!!.sizeMb + " MB · " +
                                tr("Use Wi-Fi"),
                            color = ZolaiColors.textMuted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    LinearProgressIndicator(progress = { prog }, modifier = Modifier.fillMaxWidth())
                    // `toInt` truncates, so 0.999 reads "99%" until progress reaches 1.0.
                    Text(
                        text = "${(prog * 100).toInt()}%",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Cancel goes to the view model, which decides what progress value follows.
                    TextButton(onClick = { model.cancel() }, content = ComposableSingletonsOfflineScreen.cancelLabel)
                }
            }

            else -> {
                // A model is returned but not yet set up, so show its size and the set-up button.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // This branch is reached with spec present, a non-blank url, negative
                    // progress, and neither Nano nor a local path in use.
                    Text(text = spec!!.name, style = MaterialTheme.typography.titleMedium)
                    if (spec!!.sizeMb > 0) {
                        Text(
                            text = tr("Download size") + ": " + spec!!.sizeMb + " MB · " +
                                tr("Use Wi-Fi"),
                            color = ZolaiColors.textMuted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Download starts through the view model. Its progress updates then move the
                    // screen into the progress branch above.
                    Button(onClick = { model.download() }, content = ComposableSingletonsOfflineScreen.downloadLabel)
                }
            }
        }
    }
}
