/*
 * Builds pieces of the projects screen: an empty-state list item, a search-field hint overlay, a
 * header add action, a project key and a day label for timestamps. The empty state and the search
 * hint both read the same query State, so whenever that value changes both re-read it.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Project
import com.example.myapplication.feature.shell.IconAction
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Empty-state list item; offers a "New project" button only while no search query is set. */
@Composable
private fun LazyItemScope.emptyStateItem(onCreate: () -> Unit, query: State<String>) {
    // Whitespace-only text counts as no query here, so the "New project" button still shows.
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            if (query.value.isNullOrBlank()) "No projects yet" else "No projects match",
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            tr("Projects keep chats, files and instructions together in one place."),
            color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = 6.dp),
        )
        if (query.value.isNullOrBlank()) {
            Text(
                tr("New project"),
                color = ZolaiColors.onAccent, style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(top = 18.dp)
                    .springClick(onClick = onCreate).pill(ZolaiColors.accent)
                    .padding(horizontal = 22.dp, vertical = 12.dp),
            )
        }
    }
}

/**
 * Keys a project by id alone, so two Project values with the same id give the same key.
 */
private fun projectKey(project: Project): Any = project.id

/**
 * Writes straight into the view model's query, which the empty state and search hint read.
 */
private fun ProjectsViewModel.updateQuery(text: String) { query.value = text }

/** Decoration for the search field: shows a hint while the query is empty. */
@Composable
private fun searchField(query: State<String>, inner: @Composable () -> Unit) {
    Box {
        // This uses isNullOrEmpty, unlike the empty state, so a query of spaces hides the hint.
        if (query.value.isNullOrEmpty()) Text(
            tr("Search"),
            style = MaterialTheme.typography.bodyLarge,
            color = ZolaiColors.textMuted,
        )
        // Box stacks its children, so the field is drawn after the hint, over it.
        inner()
    }
}

/** Header action that starts a new project. */
@Composable
private fun addProjectAction(onClick: () -> Unit) {
    IconAction(icon = Icons.Filled.Add, label = "New project",
        onClick = onClick, background = ZolaiColors.surface)
}

/**
 * Turns an epoch-millis time into a label, comparing it with now on the device's default calendar
 * and time zone.
 */
fun dayLabel(millis: Long): String {
    val today = Calendar.getInstance()
    val then = Calendar.getInstance().apply { timeInMillis = millis }
    return when {
        // Both year and day of year must match; the day alone would also match that date in other
        // years.
        today.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) -> "Today"
        // Other days this year, future ones included, omit the year, and "d" shows day 5 as 5
        // where the last branch's "dd" shows 05.
        today.get(Calendar.YEAR) == then.get(Calendar.YEAR) ->
            SimpleDateFormat("MMMM d", Locale.getDefault()).format(Date(millis))
        else -> SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(Date(millis))
    }
}
