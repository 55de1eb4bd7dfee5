/*
 * Shows an update dialog driven by the update view model's state flows. It asks the model to check
 * once, then stays empty until the model publishes an offer. A forced offer hides the Later button
 * and blocks back-press and outside-tap dismissal. While a download runs, a progress bar and
 * percentage appear and Update is disabled. A failure note is added when the model reports
 * failure.
 */
package com.example.myapplication.feature.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiLatest

/**
 * Shows a dialog when a newer version is offered. An optional update is dismissable; a forced
 * update isn't.
 */
@Composable
fun UpdatePrompt(model: UpdateViewModel = hiltViewModel()) {
    // Keyed on Unit, so the check runs once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.check() }
    val offer by model.offer.collectAsState()
    val progress by model.progress.collectAsState()
    val failed by model.failed.collectAsState()

    // With no offer the composable returns before drawing anything; a later offer emission
    // recomposes it and shows the dialog.
    val latest = offer ?: return
    val forced = with(model) { latest.forced }

    // Back press and outside taps reach later() only for optional offers, because the
    // DialogProperties below turn both off when forced.
    AlertDialog(
        onDismissRequest = { model.later() },
        title = {
            Text(
                tr(if (forced) "Please update to continue" else "Update available") +
                    " · v${latest.versionName}",
                fontWeight = FontWeight.SemiBold,
            )
        },
        text = {
            Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                // The forced line comes first, then the notes, or a default text when the notes
                // are blank, then a reassurance line, each separated by a blank line.
                val body = buildString {
                    // Both appends sit under the if, so the separator is added only with the
                    // forced message.
                    if (forced) append(tr("This version is no longer supported. Update now to keep using Zolai GPT."))
                        .append("\n\n")
                    append(latest.notes.ifBlank { tr("A new version of Zolai GPT is ready, with fixes and improvements.") })
                    append("\n\n")
                    append(tr("Your chats and account stay as they are."))
                }
                Text(body, color = ZolaiColors.textMuted)

                // A non-null value means a download is in progress; the `!!` is needed because a
                // delegated property can't be smart-cast.
                if (progress != null) {
                    LinearProgressIndicator(
                        progress = { progress!! },
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    )
                    // The fraction is scaled and truncated, so 0.426 shows as 42%.
                    Text(
                        "${tr("Downloading…")} ${(progress!! * 100).toInt()}%",
                        modifier = Modifier.padding(top = 6.dp),
                        color = ZolaiColors.textMuted,
                    )
                }
                // Shown alongside progress if both are set; nothing here clears it.
                if (failed) {
                    Text(
                        tr("The download did not finish here, so it opened in the browser."),
                        modifier = Modifier.padding(top = 8.dp),
                        color = ZolaiColors.textMuted,
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { model.update() }, enabled = progress == null) { Text(tr("Update")) }
        },
        dismissButton = {
            if (!forced) TextButton(onClick = { model.later() }) { Text(tr("Later")) }
        },
        icon = { Icon(Icons.Outlined.SystemUpdate, null) },
        containerColor = ZolaiColors.background,
        properties = DialogProperties(
            dismissOnBackPress = !forced,
            dismissOnClickOutside = !forced,
        ),
    )
}
