/*
 * Renders one Compose screen that both creates and edits a project, picking the mode by whether
 * projectId is null. On edit, a project flow from ProjectsViewModel is collected and copied once
 * into saveable local states. From then on, the name, icon, color and instructions states are the
 * only values the widgets read and write. Preset chips and the icon picker write into those same
 * states, and the bottom button passes all four to vm.saveProject along with onSaved. The loaded
 * flag makes the copy happen once, so later emissions from the flow never overwrite what the user
 * has typed.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddReaction
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Project
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick
import kotlinx.coroutines.flow.flowOf

// Project editor screen: loads an existing project into editable state once, shows its name,
// icon, color and instructions fields, the presets when creating one, the save button and the
// icon picker.
@Composable
fun ProjectEditScreen(
    projectId: String?,
    onBack: () -> Unit,
    onSaved: (String) -> Unit,
) {
    val c = ZolaiColors
    val vm: ProjectsViewModel = hiltViewModel()
    // The remember key is projectId, so the flow is rebuilt only when the id changes. On create,
    // flowOf(null) gives collectAsState a flow to collect, so existing stays null.
    val existing: Project? by remember(projectId) {
        projectId?.let { vm.project(it) } ?: flowOf(null)
    }.collectAsState(null)
    // Starts true on create, so the prefill effect does nothing there; on edit it starts false and
    // flips once. Because it is saveable alongside the field states, a restored edit screen keeps
    // the user's changes instead of reloading the stored project.
    var loaded by rememberSaveable { mutableStateOf(projectId == null) }
    // These saveable states hold the form; the "folder" icon and DEFAULT_COLOR are only initial
    // values, replaced by the project's on edit or by a preset or picker choice.
    val name = rememberSaveable { mutableStateOf("") }
    val icon = rememberSaveable { mutableStateOf("folder") }
    val color = rememberSaveable { mutableLongStateOf(ProjectIcons.DEFAULT_COLOR) }
    val instructions = rememberSaveable { mutableStateOf("") }
    // Uses plain remember, not rememberSaveable, so the picker is closed again after the state is
    // recreated.
    var pickerOpen by remember { mutableStateOf(false) }

    // The pill starts EMPTY so the icon shows as a faint outline "😊" placeholder (no
    // default folder shown). When editing, prefill once the project loads. On create the
    // preset chips fill the name/icon; tapping the tile always opens the picker.
    LaunchedEffect(existing) {
        // Copied into a local because a delegated property cannot be smart cast, and the null
        // check below needs project narrowed to non-null.
        val project = existing
        // The effect reruns for each new value of existing. It first sees null, the collectAsState
        // initial value, then the loaded project; only that first non-null value with loaded still
        // false is copied into the fields.
        if (!loaded && project != null) {
            name.value = project.name
            icon.value = project.icon
            color.longValue = project.color
            instructions.value = project.instructions
            loaded = true
        }
    }

    // The background is applied before the inset paddings, so its color also fills the area behind
    // the status bar, keyboard and navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(c.background)
            .statusBarsPadding()
            .imePadding()
            .navigationBarsPadding(),
    ) {
        CenterBar(title = if (projectId == null) "New project" else "Edit project", onBack = onBack)
        // weight(1f) gives this column all the height left after the top bar and the bottom
        // button, which keeps the button pinned at the bottom.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
            // Rounded name pill — a leading tappable emoji/folder tile to set the icon, with
            // the name field filling the rest, all inside one surfaceHigh container.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .pill(color = c.surfaceHigh, shape = RoundedCornerShape(28.dp))
                    .padding(start = 8.dp, end = 16.dp, top = 6.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable { pickerOpen = true }
                        .padding(6.dp),
                ) {
                    // Unset (no name + still the default folder) → faint outline emoji
                    // placeholder; otherwise the colored icon tile.
                    val unset = name.value.isEmpty() && icon.value == "folder"
                    // Only name and icon are checked, so a color chosen while the icon is still
                    // "folder" and the name is empty stays hidden behind the placeholder.
                    if (unset) {
                        Icon(Icons.Outlined.AddReaction, contentDescription = "Choose icon", modifier = Modifier.size(32.dp), tint = c.textMuted)
                    } else {
                        ProjectTile(icon = icon.value, color = color.longValue, size = 36.dp)
                    }
                }
                // A BasicTextField is used so the field blends into the pill without its own
                // outline; its placeholder comes from the decorationBox below.
                BasicTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    modifier = Modifier.weight(1f).padding(start = 10.dp, top = 14.dp, bottom = 14.dp),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = c.text),
                    cursorBrush = SolidColor(c.accent),
                    singleLine = true,
                    decorationBox = { inner ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The hint is drawn before inner() so the cursor and typed text sit
                            // above it. inner() must be called every time, or the field shows no
                            // text at all.
                            if (name.value.isEmpty()) Text("Name this project", style = MaterialTheme.typography.bodyLarge, color = c.textMuted)
                            inner()
                        }
                    },
                )
            }
            // Presets appear only on create; an edited project never shows them.
            if (projectId == null) {
                Row(
                    modifier = Modifier.padding(top = 12.dp).horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each preset is destructured into its name, icon and color in that order.
                    ProjectIcons.presets.forEach { (presetName, presetIcon, presetColor) ->
                        Row(
                            modifier = Modifier.clip(CircleShape)
                                .border(1.dp, c.outline, CircleShape)
                                .clickable {
                                    // One tap overwrites all three fields at once, replacing any
                                    // name the user has already typed.
                                    name.value = presetName; icon.value = presetIcon; color.longValue = presetColor
                                }
                                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            ProjectTile(icon = presetIcon, color = presetColor, size = 28.dp)
                            Text("  $presetName", style = MaterialTheme.typography.titleSmall)
                        }
                    }
                }
            }
            // minLines and maxLines only set the field's height between 3 and 8 lines; longer
            // instructions scroll inside it and are not cut off.
            OutlinedTextField(
                value = instructions.value,
                onValueChange = { instructions.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                shape = MaterialTheme.shapes.extraLarge,
                label = { Text("Instructions") },
                placeholder = { Text(tr("Instructions for this project")) },
                minLines = 3,
                maxLines = 8,
            )
            Text(
                tr("Projects give Zolai GPT shared instructions across chats, all in one place."),
                modifier = Modifier.padding(start = 4.dp, top = 10.dp),
                color = c.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Enabled state, fill and text color all depend on name.value.isNotBlank(). For example, a
        // name of "   " leaves the button muted and not clickable.
        Text(
            text = if (projectId == null) "Create project" else "Save",
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .springClick(enabled = name.value.isNotBlank()) {
                    // Passes the same projectId the screen got, which is null on create, and the
                    // values exactly as typed, with no trimming here.
                    vm.save(projectId, name.value, icon.value, color.longValue, instructions.value, onSaved)
                }
                .pill(if (name.value.isNotBlank()) c.accent else c.surfaceHigh)
                .padding(vertical = 17.dp),
            color = if (name.value.isNotBlank()) c.onAccent else c.textMuted,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }
    // The picker opens over the whole screen and gets the current icon and color. onPick applies
    // both and closes it, while onDismiss closes it and leaves them unchanged.
    if (pickerOpen) {
        IconPicker(
            icon = icon.value,
            color = color.longValue,
            onDismiss = { pickerOpen = false },
            onPick = { newIcon, newColor ->
                icon.value = newIcon; color.longValue = newColor; pickerOpen = false
            },
        )
    }
}
