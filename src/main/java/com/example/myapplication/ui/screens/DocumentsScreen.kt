/*
 * Renders a screen where the user types a title, pastes text, adds the pair as an entry in an
 * in-memory list, and then reads, copies or deletes each entry. DocumentsScreen owns all the
 * state. The two input strings are kept with rememberSaveable, so they survive activity
 * recreation. The list is kept only with remember and shows the newest entry first. Both the input
 * card and every list card are built with DocumentPanel, and both text fields go through
 * DocumentInput so they share one style. On Add, text moves from the fields into a DocumentDraft;
 * Copy sends an entry to the clipboard and Delete removes it from the list.
 */
package com.example.myapplication.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Builds the whole screen from its own state, so the caller supplies only the drawer callback and
 * an optional modifier. Each edit to title, content or the list triggers recomposition, which
 * updates every enabled flag and count shown below.
 */
@Composable
fun DocumentsScreen(onOpenDrawer: () -> Unit, modifier: Modifier = Modifier) {
    val c = MaterialTheme.colorScheme
    val context = LocalContext.current
    // Saveable, so a half-typed title is not lost when the activity is recreated, for example on
    // rotation.
    var title by rememberSaveable { mutableStateOf("") }
    var content by rememberSaveable { mutableStateOf("") }
    // Held with plain remember, so entries survive recomposition but are dropped whenever this
    // composable leaves composition or the activity is recreated. This matches the note shown to
    // the user.
    val documents = remember { mutableStateListOf<DocumentDraft>() }

    // The background is applied before statusBarsPadding and imePadding, so its colour also fills
    // the status-bar and keyboard areas. Only the content is pushed inward.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(c.background)
            .statusBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onOpenDrawer) {
                Icon(imageVector = Icons.Filled.Menu, contentDescription = "Open menu", tint = c.onBackground)
            }
            Column {
                Text(
                    text = "Documents",
                    color = c.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = "Work with your document text",
                    color = c.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }

        // weight(1f) gives the list all the height left under the header row, so the list scrolls
        // instead of pushing the header off screen.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                DocumentPanel {
                    Text(
                        text = "Add document text",
                        color = c.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    DocumentInput(
                        value = title,
                        onValueChange = { title = it },
                        label = "Document title",
                        singleLine = true,
                    )
                    DocumentInput(
                        value = content,
                        onValueChange = { content = it },
                        label = "Paste document text",
                        singleLine = false,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Add trims both fields, inserts the new entry at index 0 so the newest
                        // appears first, and then empties both fields so the next entry starts
                        // blank.
                        Button(
                            onClick = {
                                documents.add(
                                    0,
                                    DocumentDraft(
                                        title = title.trim(),
                                        content = content.trim(),
                                    ),
                                )
                                title = ""
                                content = ""
                            },
                            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                            enabled = title.isNotBlank() && content.isNotBlank(),
                            shape = RoundedCornerShape(14.dp),
                        ) {
                            Text("Add")
                        }
                        OutlinedButton(
                            onClick = {
                                title = ""
                                content = ""
                            },
                            modifier = Modifier.heightIn(min = 48.dp),
                            enabled = title.isNotEmpty() || content.isNotEmpty(),
                            shape = RoundedCornerShape(14.dp),
                        ) {
                            Text("Clear")
                        }
                    }
                    Text(
                        text = "Documents stay here while this screen is open. AI analysis is not connected here.",
                        color = c.onSurfaceVariant,
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                    )
                }
            }
            item {
                // The count recomposes whenever the state list changes, so it always matches the
                // number of cards below.
                Text(
                    text = "Documents (${documents.size})",
                    color = c.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Shows a single placeholder card only while the list has no entries; the first Add
            // replaces it with the real cards.
            if (documents.isEmpty()) {
                item {
                    DocumentPanel {
                        Icon(
                            imageVector = Icons.Filled.Description,
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = c.onSurfaceVariant,
                        )
                        Text(text = "No documents yet", color = c.onSurface, fontWeight = FontWeight.SemiBold)
                        Text(
                            text = "Add a title and paste your text above.",
                            color = c.onSurfaceVariant,
                            fontSize = 13.sp,
                        )
                    }
                }
            } else {
                // Keying items by id lets the LazyColumn keep per-item state with the right
                // document when entries are inserted at the top or deleted.
                items(documents, key = { it.id }) { document ->
                    var expanded by rememberSaveable(document.id) { mutableStateOf(false) }
                    DocumentPanel {
                        Text(document.title, color = c.onSurface, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                        // This uses String.length, which counts UTF-16 code units, so some emoji
                        // or other symbols add 2 to the count.
                        Text(
                            text = "${document.content.length} characters · Pasted text",
                            color = c.onSurfaceVariant,
                            fontSize = 12.sp,
                        )
                        // SelectionContainer lets the user select and copy part of the text by
                        // hand, in addition to the whole-text Copy button.
                        SelectionContainer {
                            Text(
                                text = document.content,
                                color = c.onSurface,
                                fontSize = 14.sp,
                                lineHeight = 22.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = if (expanded) Int.MAX_VALUE else 5,
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            TextButton(onClick = { expanded = !expanded }) {
                                Text(if (expanded) "Collapse" else "Read full text")
                            }
                            Row(verticalAlignment = Alignment.Top) {
                                // The safe cast gives null if the service is not a
                                // ClipboardManager. In that case nothing is copied and no toast
                                // appears.
                                TextButton(
                                    onClick = {
                                        val clipboard =
                                            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                        if (clipboard != null) {
                                            // The document title is used as the clip label, and
                                            // the full content is the copied plain text.
                                            clipboard.setPrimaryClip(
                                                ClipData.newPlainText(document.title, document.content),
                                            )
                                            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
                                        }
                                    },
                                ) {
                                    Text("Copy")
                                }
                                // Removes the first list entry equal to this document. The keyed
                                // item then leaves composition together with its expanded flag.
                                TextButton(onClick = { documents.remove(document) }) {
                                    Text("Delete")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared card container: a full-width rounded surface with a thin outline, holding its content in
 * a padded column with 12 dp between children, so callers only supply the children.
 */
@Composable
private fun DocumentPanel(content: @Composable ColumnScope.() -> Unit) {
    val c = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = c.surface,
        contentColor = c.onSurface,
        border = BorderStroke(1.dp, c.outlineVariant),
    ) {
        // The column receives the caller's ColumnScope lambda directly, so children such as Row or
        // Icon are laid out one under another in call order.
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}

/**
 * A stateless text field. The caller owns the value and updates it in onValueChange, which is how
 * DocumentsScreen keeps title and content in its own state.
 */
@Composable
private fun DocumentInput(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    singleLine: Boolean,
) {
    val c = MaterialTheme.colorScheme
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else 8,
        minLines = if (singleLine) 1 else 4,
        shape = RoundedCornerShape(14.dp),
        colors =
            OutlinedTextFieldDefaults.colors(
                focusedTextColor = c.onSurface,
                unfocusedTextColor = c.onSurface,
                focusedContainerColor = c.surface,
                unfocusedContainerColor = c.surface,
                focusedBorderColor = c.primary,
                unfocusedBorderColor = c.outlineVariant,
                focusedLabelColor = c.onSurface,
                unfocusedLabelColor = c.onSurfaceVariant,
                cursorColor = c.primary,
            ),
    )
}
