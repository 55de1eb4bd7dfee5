/*
 * Creates or edits one gem: name, tagline, instructions, voice (with a spoken preview), colour and
 * an icon that is an emoji or a photo (GemAvatars). Save writes it through GemsViewModel; delete
 * asks first. The voice list is also the Settings voice picker (VoicePicker).
 */
package com.example.myapplication.feature.gems

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Gem
import com.example.myapplication.feature.chat.GemAvatar
import com.example.myapplication.feature.shell.ScreenPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every edit replaces the whole Gem in local state with a copy, so nothing reaches the view model
 * until Save. The icon buttons are different: they call GemAvatars for g.id at tap time, and
 * leaving without saving does not undo them.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GemEditor(gemId: String?, onBack: () -> Unit) {
    val vm: GemsViewModel = hiltViewModel()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var gem by remember { mutableStateOf<Gem?>(null) }
    // The effect reruns whenever gemId changes. A null gemId gives the view model's new gem with
    // the first LIVE_VOICES entry as its voice. If vm.load returns null for an id, the elvis also
    // falls through to a fresh gem.
    LaunchedEffect(gemId) { gem = gemId?.let { vm.load(it) } ?: vm.newGem().copy(voice = LIVE_VOICES.first()) }
    // Until the effect has set gem, the composable returns here and draws nothing, so everything
    // below can rely on g being non-null.
    val g = gem ?: return
    val previewing by vm.previewing.collectAsState()
    val previewError by vm.previewError.collectAsState()
    var error by remember { mutableStateOf<String?>(null) }
    var confirmDelete by remember { mutableStateOf(false) }
    // GetContent hands back null when the user leaves the picker without choosing, and then
    // nothing happens. Otherwise the photo is stored on the IO dispatcher, and a false result puts
    // a message on the error line above Save.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            val ok = withContext(Dispatchers.IO) { GemAvatars.setPhoto(ctx, g.id, uri) }
            if (!ok) error = tr("Could not use that photo")
        }
    }

    // The edit title uses the name as currently typed, so it changes with every keystroke in the
    // Name field.
    ScreenPage(if (gemId == null) tr("New Gem") else "${tr("Edit")} ${g.name}", onBack) {
        Text(tr("Make a Gem: a custom assistant with its own name, persona and voice."), color = ZolaiColors.textMuted)
        Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) { GemAvatar(g, 72) }
        // Typing a name clears any error shown, so the blank-name or photo message disappears once
        // the user edits the name.
        OutlinedTextField(g.name, { gem = g.copy(name = it); error = null }, Modifier.fillMaxWidth(), label = { Text(tr("Name")) }, singleLine = true)
        OutlinedTextField(g.tagline, { gem = g.copy(tagline = it) }, Modifier.fillMaxWidth(), label = { Text(tr("Tagline")) }, singleLine = true)
        OutlinedTextField(g.instructions, { gem = g.copy(instructions = it) }, Modifier.fillMaxWidth(), label = { Text(tr("Instructions (persona)")) }, minLines = 4)

        Text(tr("Voice"), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)
        // Picking a voice stores it and asks the view model to speak a sample with the gem's
        // current name. While that runs, previewing names the voice and its chip shows a spinner.
        VoicePicker(g.voice, previewing) { gem = g.copy(voice = it); vm.preview(it, g.name) }
        previewError?.let { Text("${tr("Preview unavailable")}: $it", color = ZolaiColors.danger) }

        Text(tr("Colour"), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The colour equal to g.color gets a 3 dp ring; the others get a zero-width border.
            GEM_COLORS.forEach { c ->
                Box(
                    Modifier.size(36.dp).clip(CircleShape).background(Color(c))
                        .border(if (g.color == c) 3.dp else 0.dp, ZolaiColors.text, CircleShape)
                        .clickable { gem = g.copy(color = c) },
                )
            }
        }

        Text(tr("Icon"), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Tapping an emoji sets the icon straight away for this gem id.
            GemAvatars.EMOJIS.forEach { e ->
                TextButton(onClick = { GemAvatars.setEmoji(ctx, g.id, e) }) { Text(e) }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { picker.launch("image/*") }) { Text(tr("Use a photo")) }
            // This removes any emoji or photo for this id, so GemAvatar shows the gem without an
            // icon.
            TextButton(onClick = { GemAvatars.clear(ctx, g.id) }) { Text(tr("No icon")) }
        }

        error?.let { Text(it, color = ZolaiColors.danger) }
        Button(
            onClick = {
                if (g.name.isBlank()) { error = tr("Give your Gem a name"); return@Button }
                vm.save(g.copy(name = g.name.trim(), tagline = g.tagline.trim(), instructions = g.instructions.trim()))
                onBack()
            },
            Modifier.fillMaxWidth().padding(top = 16.dp),
        ) { Text(tr("Save")) }
        // Delete appears only for an existing gem that is not premade, so new gems and premade
        // gems cannot be removed here.
        if (gemId != null && !g.premade) {
            TextButton(onClick = { confirmDelete = true }, Modifier.fillMaxWidth()) { Text(tr("Delete"), color = ZolaiColors.danger) }
        }
    }

    // Confirming closes the dialog, deletes the gem, clears its icon and leaves the screen.
    // Dismissing only closes it.
    if (confirmDelete) AlertDialog(
        onDismissRequest = { confirmDelete = false },
        title = { Text(tr("Delete this Gem?")) },
        confirmButton = { TextButton(onClick = { confirmDelete = false; vm.delete(g.id); GemAvatars.clear(ctx, g.id); onBack() }) { Text(tr("Delete"), color = ZolaiColors.danger) } },
        dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text(tr("Cancel")) } },
    )
}

/** The voices as chips; the one being previewed shows a spinner. Settings' voice page uses it too. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VoicePicker(voice: String, previewing: String?, onPick: (String) -> Unit) {
    // onPick fires even for the chip already selected, so tapping the current voice in GemEditor
    // plays the preview again.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        LIVE_VOICES.forEach { v ->
            FilterChip(
                selected = v == voice,
                onClick = { onPick(v) },
                label = { Text(v) },
                trailingIcon = if (previewing == v) ({ CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 2.dp) }) else null,
            )
        }
    }
}
