/*
 * Provides two project screens that share a ProjectsViewModel obtained through Hilt: an editor for
 * creating or changing a project, and a detail view that lists the project's chats. Both read
 * their project by collecting vm.project(id) as Compose state. The editor keeps its form in
 * saveable local state and passes it to vm.save only when Save is tapped. The detail view reports
 * navigation to its caller through callbacks. Deletion goes through a bottom sheet and then a
 * confirmation dialog before vm.delete runs.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.liquidAppear

/**
 * Edits an existing project when projectId is given, or a blank one when it is null. The name,
 * icon, tint and description live as local form state, and only the Save button writes them back
 * through the view model.
 */
@Composable
fun ProjectEditScreen(projectId: String?, onBack: () -> Unit, onSaved: (String) -> Unit) {
    val vm: ProjectsViewModel = hiltViewModel()
    // Keyed on projectId, so a different id creates a new flow. The state is null until the first
    // emission, which is why seeding waits on the LaunchedEffect below.
    val existing by remember(projectId) { vm.project(projectId) }.collectAsState(null)
    // A new project has nothing to load, so it starts out seeded.
    var seeded by rememberSaveable { mutableStateOf(projectId == null) }
    var name by rememberSaveable { mutableStateOf("") }
    var icon by rememberSaveable { mutableStateOf("folder") }
    // The tint is stored as a Long, not a colour, so it can be saved in the bundle. It starts as
    // the first entry of ProjectIcons.colors.
    var tint by rememberSaveable { mutableLongStateOf(ProjectIcons.colors.first().toLong()) }
    var description by rememberSaveable { mutableStateOf("") }
    // Plain remember, unlike the form fields, so an open picker is not restored after the activity
    // is recreated.
    var gallery by remember { mutableStateOf(false) }
    // Copies the loaded project into the form only once. Because seeded is saveable, a later
    // emission of the same project or a recreated activity does not overwrite what the user has
    // typed. A missing icon or tint falls back to the same defaults a new project gets.
    androidx.compose.runtime.LaunchedEffect(existing) {
        if (!seeded) {
            existing?.let {
                name = it.name
                icon = it.icon ?: "folder"
                tint = it.iconTint ?: ProjectIcons.colors.first().toLong()
                description = it.description
                seeded = true
            }
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(ZolaiColors.background)
            .statusBarsPadding(),
    ) {
        // The bar has an empty title and only a Save action. Save is disabled while the name is
        // empty or only whitespace, so "   " cannot be saved. onSaved is passed through to
        // vm.save, which decides when to call it and with which String.
        CenterBar("", onBack) {
            TextButton(
                onClick = { vm.save(projectId, name, icon, tint, description, onSaved) },
                enabled = name.isNotBlank(),
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.textButtonColors(contentColor = ZolaiColors.primary),
            ) { Text(tr("Save"), fontWeight = FontWeight.SemiBold, maxLines = 1) }
        }
        // weight(1f) gives this column the height left under the bar, and the scroll lets the form
        // grow past the screen. The IME and navigation-bar padding keep the lower fields clear of
        // the keyboard and system bar.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // The circle is filled by tint.tint() and shows the chosen icon. Tapping it opens the
            // icon picker declared at the end of this function.
            Box(
                Modifier
                    .padding(top = 8.dp)
                    .clip(CircleShape)
                    .background(tint.tint())
                    .clickable { gallery = true },
                contentAlignment = Alignment.Center,
            ) { ProjectIconImage(icon, Modifier.size(48.dp)) }
            Text(
                tr("Create a home for your ideas"),
                style = MaterialTheme.typography.titleMedium,
                color = ZolaiColors.textTertiary,
            )
            Surface(
                color = ZolaiColors.surface,
                shape = RoundedCornerShape(18.dp),
                modifier = Modifier.padding(horizontal = 4.dp),
            ) {
                Row(
                    Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Icon(
                        Icons.Filled.Edit,
                        contentDescription = null,
                        tint = ZolaiColors.textMuted,
                        modifier = Modifier.size(16.dp),
                    )
                    Text(tr("Project name"), color = ZolaiColors.textTertiary)
                }
            }
            // The name field has no frame. The typed text is shown at displaySmall size, bold and
            // centred, with a cursor in the same colour as the text.
            BasicTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                textStyle = TextStyle(
                    color = ZolaiColors.textPrimary,
                    fontSize = MaterialTheme.typography.displaySmall.fontSize,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                cursorBrush = SolidColor(ZolaiColors.textPrimary),
                decorationBox = { inner ->
                    Box {
                        // The hint is drawn only while the name is empty. It sits in the same Box
                        // beneath the real text, and any character hides it.
                        if (name.isEmpty()) Text(
                            tr("E.g. Party planning"),
                            color = ZolaiColors.textMuted,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // The field's own text and cursor appear only because inner() is called
                        // here. Leaving it out would draw the hint alone.
                        inner()
                    }
                },
                modifier = Modifier.padding(horizontal = 8.dp),
            )
            // Picking a suggestion fills in its name, icon and colour at once.
            Row(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each suggestion is destructured into label, glyph and colour. It replaces the
                // current name outright, so text the user typed is lost, and the colour is
                // assigned straight to tint as a Long.
                ProjectIcons.suggestions.forEach { (label, glyph, color) ->
                    SuggestionChip(
                        onClick = {
                            name = label
                            icon = glyph
                            tint = color
                        },
                        label = { Text(label, maxLines = 1) },
                    )
                }
            }
            // Not single-line, so the description can wrap over several lines as it grows.
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                placeholder = { Text(tr("Add description")) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )
        }
    }
    if (gallery) {
        // Drawn outside the form column, so the picker overlays the whole screen. Dismissing it
        // leaves icon and tint unchanged. A pick sets both and closes it in the same step.
        ProjectIconPicker(
            onDismiss = { gallery = false },
            onPick = { i, l ->
                icon = i
                tint = l
                gallery = false
            },
        )
    }
}
