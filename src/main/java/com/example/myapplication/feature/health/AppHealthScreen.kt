/*
 * Builds the app health screen. It reads version, update, check, storage and report state from a
 * view model obtained through Hilt and renders it in four groups: version, checks, bug report and
 * storage cleanup. Taps are forwarded to view model methods. A download link appears only for a
 * newer release. Every cleanup action first stores the chosen Clean value, which opens a
 * confirmation dialog, and only the dialog's confirm button calls the matching view model method.
 */
package com.example.myapplication.feature.health

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.outlined.CleaningServices
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.RestartAlt
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.settings.GroupTitle
import com.example.myapplication.feature.settings.RowItem
import com.example.myapplication.feature.settings.Group
import com.example.myapplication.feature.shell.ScreenPage
import com.example.myapplication.feature.shell.liquidAppear
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/**
 * App health: version and update check, health checks, bug report and local cleanup tools.
 */
@Composable
fun AppHealthScreen(onBack: () -> Unit, openUrl: (String) -> Unit, onSignOut: () -> Unit) {
    // hiltViewModel returns the instance scoped to the current navigation entry, so its flows and
    // any in-flight work outlive recompositions of this screen.
    val model: AppHealthViewModel = hiltViewModel()
    // Each collectAsState call below recomposes the screen whenever the matching view model flow
    // emits a new value.
    val latest by model.latest.collectAsState()
    val updateStatus by model.updateStatus.collectAsState()
    val checks by model.checks.collectAsState()
    val checking by model.checking.collectAsState()
    val storage by model.storage.collectAsState()
    val reportStatus by model.reportStatus.collectAsState()

    // The draft report and the checkbox use rememberSaveable, so they survive configuration
    // changes.
    var reportText by rememberSaveable { mutableStateOf("") }
    var includeInfo by rememberSaveable { mutableStateOf(true) }
    // The pending cleanup uses plain remember, so an open confirmation dialog is dropped on
    // recreation; null means no dialog is shown.
    var clean by remember { mutableStateOf<Clean?>(null) }

    // The page content holds the groups, while the confirmation dialog is drawn after the page,
    // outside its layout.
    ScreenPage(tr("App health"), onBack) {
        // Version, with a one-tap update check.
        GroupTitle(tr("Version"))
        Group {
            RowItem(Icons.Outlined.Verified, "Zolai GPT ${model.versionName}", "(${model.versionCode})")
            // A null updateStatus leaves the row without a subtitle; any status string is passed
            // through tr before display.
            RowItem(
                Icons.Outlined.SystemUpdate,
                tr("Check for updates"),
                updateStatus?.let { tr(it) },
                onClick = { model.checkUpdate() },
            )
            // The download pill needs both a strictly higher versionCode and a non-blank url. For
            // example, installed 12 and latest 13 with a url shows it, while latest 12, or 13 with
            // a blank url, hides it.
            latest?.takeIf { it.versionCode > model.versionCode && it.url.isNotBlank() }?.let { release ->
                Text(
                    "${tr("Download")} ${release.versionName}",
                    color = ZolaiColors.onAccent, style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.padding(16.dp).fillMaxWidth()
                        .springClick { openUrl(release.url) }
                        .pill(ZolaiColors.accent).padding(vertical = 14.dp),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Health checks.
        GroupTitle(tr("Checks"))
        Group {
            // Only the label reflects the checking flag; the row's tap always goes to runChecks.
            RowItem(
                Icons.Outlined.Verified, tr(if (checking) "Checking…" else "Run checks"), null,
                onClick = { model.runChecks() },
            )
            // Each check becomes one row. Its ok flag picks both the icon and the tint: a fixed
            // color when ok, the danger color otherwise.
            checks.forEach { check ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        if (check.ok) checkCircleIcon else errorIcon, null,
                        tint = if (check.ok) Color(0xFF1E9E5A) else ZolaiColors.danger,
                        modifier = Modifier.size(20.dp),
                    )
                    Column(Modifier.padding(start = 14.dp)) {
                        // The label is translated through tr, but the note underneath is shown
                        // exactly as the check supplied it.
                        Text(tr(check.label), style = MaterialTheme.typography.bodyLarge)
                        Text(check.note, style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted)
                    }
                }
            }
        }

        // Report a bug.
        GroupTitle(tr("Report a bug"))
        Group {
            Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The field grows between three and eight lines and writes every edit back to the
                // saveable reportText.
                OutlinedTextField(
                    value = reportText, onValueChange = { reportText = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(tr("What went wrong?")) },
                    maxLines = 8, minLines = 3,
                    shape = MaterialTheme.shapes.extraLarge,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = includeInfo, onCheckedChange = { includeInfo = it },
                        colors = CheckboxDefaults.colors(checkedColor = ZolaiColors.accent, checkmarkColor = ZolaiColors.onAccent),
                    )
                    Text(tr("Include the phone model and recent errors"), style = MaterialTheme.typography.bodyMedium)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Sending is enabled only when the text has non-whitespace content, and the
                    // text color and pill background follow the same test, so the button looks
                    // disabled whenever it is.
                    Text(
                        tr("Send report"), style = MaterialTheme.typography.titleSmall,
                        color = if (reportText.isNotBlank()) ZolaiColors.onAccent else ZolaiColors.textMuted,
                        modifier = Modifier
                            .springClick(enabled = reportText.isNotBlank()) {
                                // The current text and checkbox value are passed before the field
                                // is cleared, so the report gets the typed text while the field
                                // resets immediately.
                                model.sendReport(reportText, includeInfo); reportText = ""
                            }
                            .pill(if (reportText.isNotBlank()) ZolaiColors.accent else ZolaiColors.surfaceHigh)
                            .padding(horizontal = 22.dp, vertical = 12.dp),
                    )
                    // The report status is shown beside the button once the view model sets it,
                    // after passing through tr.
                    reportStatus?.let {
                        Text("  ${tr(it)}", style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted)
                    }
                }
            }
        }

        // Storage cleanup.
        GroupTitle("${tr("Storage")} · ${AppHealthViewModel.size(storage.free)} ${tr("free")}")
        // Each subtitle formats a byte count from storage with AppHealthViewModel.size, the same
        // helper the group title uses for free space.
        Group {
            RowItem(cleaningIcon, tr("Clear cache"), AppHealthViewModel.size(storage.cache), onClick = { clean = Clean.CACHE })
            RowItem(imageIcon, tr("Delete pictures"), AppHealthViewModel.size(storage.pictures), onClick = { clean = Clean.PICTURES })
            RowItem(folderIcon, tr("Delete files"), AppHealthViewModel.size(storage.files), onClick = { clean = Clean.FILES })
            RowItem(forumIcon, tr("Delete all chats"), AppHealthViewModel.size(storage.chats), onClick = { clean = Clean.CHATS })
            // Reset has no size; its subtitle warns that it signs the user out.
            RowItem(restartIcon, tr("Reset app"), tr("Signs out"), onClick = { clean = Clean.RESET })
        }
        Spacer(Modifier.height(8.dp))
        Text(
            tr("Cleaning only touches this phone. Pictures and files inside chats stop showing once deleted."),
            style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted,
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }

    // Cleanup confirmations.
    val current = clean
    // Copying clean into current gives a stable local value, so the when blocks below can match it
    // without nullable checks.
    if (current != null) {
        // Each Clean value maps to an untranslated title and message pair, which tr translates
        // when the dialog renders. CACHE is the only case that uses the cleaning icon and a
        // "Clear" label; every other case uses DeleteSweep and "Delete".
        val (title, message) = when (current) {
            Clean.CACHE -> "Clear cache?" to "Temporary files are removed. Your chats stay."
            Clean.PICTURES -> "Delete pictures?" to "Every picture you made or attached is removed from this phone."
            Clean.FILES -> "Delete files?" to "Files the AI made and documents you attached are removed from this phone."
            Clean.CHATS -> "Delete all chats?" to "Every chat, message, picture and file is removed from this phone. This can't be undone."
            Clean.RESET -> "Reset app?" to "Everything on this phone is removed (chats, files, settings, profile) and you are signed out."
        }
        // Dismissing, cancelling and confirming all set clean back to null. Confirm does this
        // before dispatching, so the dialog closes before the chosen action runs.
        AlertDialog(
            onDismissRequest = { clean = null },
            modifier = Modifier.liquidAppear(), containerColor = ZolaiColors.surface,
            icon = { Icon(if (current == Clean.CACHE) cleaningIcon else Icons.Outlined.DeleteSweep, null) },
            title = { Text(tr(title)) }, text = { Text(tr(message), color = ZolaiColors.textMuted) },
            confirmButton = {
                TextButton(onClick = {
                    clean = null
                    when (current) {
                        Clean.CACHE -> model.clearCache()
                        Clean.PICTURES -> model.deletePictures()
                        Clean.FILES -> model.deleteFiles()
                        Clean.CHATS -> model.deleteChats()
                        // Reset passes onSignOut to the view model, so the sign-out navigation is
                        // left to resetApp to invoke.
                        Clean.RESET -> model.resetApp(onSignOut)
                    }
                }) { Text(tr(if (current == Clean.CACHE) "Clear" else "Delete"), color = ZolaiColors.danger) }
            },
            dismissButton = { TextButton(onClick = { clean = null }) { Text(tr("Cancel")) } },
        )
    }
}

/**
 * These file-level icon aliases are shared by the check rows, the cleanup rows and the dialog,
 * which reuses cleaningIcon for the cache case.
 */
private val checkCircleIcon = Icons.Filled.CheckCircle
private val errorIcon = Icons.Filled.Error

private val cleaningIcon = Icons.Outlined.CleaningServices
private val imageIcon = Icons.Outlined.Image
private val folderIcon = Icons.Outlined.Folder
private val forumIcon = Icons.Outlined.Forum
private val restartIcon = Icons.Outlined.RestartAlt
