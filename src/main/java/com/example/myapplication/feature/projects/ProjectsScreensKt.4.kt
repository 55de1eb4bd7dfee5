/*
 * Builds the Compose UI for browsing projects. ProjectsScreen takes its project list and search
 * query as state from a ProjectsViewModel supplied by Hilt, and shows either project rows or an
 * empty-state message. Text typed in the bottom field goes back to the view model through
 * the query flow. Navigation is left to the caller through onBack, onNew and onOpen, and a project is
 * handed over only by its id. The private delete helpers share one MutableState<Boolean> that
 * controls whether the confirmation is shown, and they turn it off before they act.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Project
import com.example.myapplication.feature.shell.pill

/**
 * Lists the projects under a top bar, with a search field at the bottom.
 */
@Composable
fun ProjectsScreen(
    onBack: () -> Unit,
    onNew: () -> Unit,
    onOpen: (String) -> Unit,
) {
    // hiltViewModel returns the view model held by the nearest ViewModelStoreOwner, so it and its
    // state survive recomposition and configuration changes.
    val vm: ProjectsViewModel = hiltViewModel()
    // collectAsState without an initial value requires a StateFlow; reading these states below
    // makes the screen recompose whenever a flow emits.
    val projects = vm.projects.collectAsState()
    val query = vm.query.collectAsState()
    val t = ZolaiColors
    Column(
        Modifier
            .fillMaxSize()
            .background(t.background)
            .statusBarsPadding(),
    ) {
        CenterBar("Projects", onBack) {
            TextButton(onClick = onNew) { NewLabel() }
        }

        // weight(1f) gives the list all the height left over, which keeps the search row at the
        // bottom of the column.
        LazyColumn(Modifier.weight(1f)) {
            // When the list is empty, items below emits nothing, so this placeholder is the only
            // entry shown.
            if (projects.value.isEmpty()) {
                item { EmptyProjects(onNew, query.value) }
            }
            // Keying by id keeps each row's state tied to its project when the list changes;
            // LazyColumn throws if two projects share an id.
            items(items = projects.value, key = { it.id }) { p ->
                ProjectRow(p, onOpen)
            }
        }

        // Bottom search field
        Row(
            Modifier
                .navigationBarsPadding()
                .imePadding() // keep the search field above the keyboard
                .padding(16.dp)
                .fillMaxWidth()
                .pill(t.surface)
                .border(1.dp, t.outline, CircleShape)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(Icons.Default.Search, null, tint = t.textMuted)
            // The field is controlled: it shows only query.value, so an edit appears once it
            // comes back through vm.query.
            BasicTextField(
                value = query.value,
                onValueChange = { vm.query.value = it },
                singleLine = true,
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = t.text),
                cursorBrush = SolidColor(t.accent),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 14.dp),
                decorationBox = { inner ->
                    Box(Modifier.padding(vertical = 14.dp)) {
                        // The hint is drawn before inner(), so the cursor sits on top of it, and
                        // it disappears as soon as the query holds any character.
                        if (query.value.isEmpty()) {
                            Text("Search new project", color = t.textMuted, style = MaterialTheme.typography.bodyLarge)
                        }
                        // inner() draws the editable text itself, and it must run exactly once or
                        // the field has nothing to type into.
                        inner()
                    }
                },
            )
        }
    }
}

@Composable
private fun EmptyProjects(
    onNew: () -> Unit,
    query: String,
) {
    val t = ZolaiColors
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                when {
                    // A typed query such as "xyz" that matches nothing gives "No matching
                    // projects"; an empty query gives "No projects yet".
                    query.isNotEmpty() -> "No matching projects"
                    else -> "No projects yet"
                },
                color = t.textMuted,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(12.dp))
            // The create button appears only when nothing is typed, so it is absent from the
            // no-match message.
            if (query.isEmpty()) TextButton(onClick = onNew) { CreateFirstProjectLabel() }
        }
    }
}

@Composable
private fun ProjectRow(
    p: Project,
    onOpen: (String) -> Unit,
) {
    val t = ZolaiColors
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = { onOpen(p.id) })
            .padding(vertical = 12.dp, horizontal = 4.dp),
    ) {
        Text(
            p.name,
            color = t.text,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
        )
        // Description is optional: rows without one skip both the spacer and the second line, so
        // they are shorter.
        p.instructions.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.height(2.dp))
            Text(it, color = t.textMuted, style = MaterialTheme.typography.labelMedium)
        }
    }
}

@Composable
private fun cancelLabel() {
	Text("Cancel")
}

@Composable
private fun deleteLabel() {
	Text("Delete")
}

/**
 * The callback receives only the project's id string, never the Project object.
 */
private fun invokeWithId(onSelect: (String) -> Unit, project: Project) {
	onSelect(project.id)
}

// List key for a project's chats.
private fun chatId(it: Chat): Any {
	return it.id
}

/**
 * Sets to false the shared state that holds the confirmation's
 * visibility.
 */
private fun hideConfirm(state: MutableState<Boolean>) {
	state.value = false
}

@Composable
private fun __appliedCancelButton(state: MutableState<Boolean>) {
	// Runs the same close step as hideConfirm, but inline in the click handler.
	TextButton(onClick = { state.value = false }) {

		cancelLabel()
	}
}

/**
 * Closes the confirmation, deletes the project and then reports the deletion.
 */
@Composable
private fun ConfirmDeleteButton(
	model: ProjectsViewModel,
	target: Project,
	onDeleted: () -> Unit,
	state: MutableState<Boolean>
) {
	// The confirmation is closed before model.delete runs, and onDeleted is called only after the
	// delete call returns.
	TextButton(onClick = {
		state.value = false
		model.delete(target.id)
		onDeleted()
	}) {

		deleteLabel()
	}
}

@Composable
private fun DeleteMessage(target: Project) {
	// The message wraps the project name in typographic quotes.
	Text(
		"“${target.name}” will be deleted. Its chats are kept and move back to Recent.",
		color = ZolaiColors.textMuted
	)
}

@Composable
private fun CreateFirstProjectLabel() {
	Text("Create your first project")
}

@Composable
private fun NewLabel() {
	Text("New")
}
