/*
 * Renders the knowledge screen: a header with a back button, then one lazy list with a short
 * explanation, a switch for using documents in chat, an add button, any error, a loading spinner
 * or empty message, one card per document, and a closing note on limits. All state comes from
 * KnowledgeViewModel flows collected here, so any change recomposes the screen. User actions go
 * back to the model only through setOn, add and remove. The system document picker passes its
 * chosen URIs to add, and while busy is non-null the add button is disabled and shows that value
 * after a "Reading" label.
 */
package com.example.myapplication.feature.agent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Description
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiKnowledgeDoc
import com.example.myapplication.feature.composer.TextFiles

@Composable
fun KnowledgeScreen(onBack: () -> Unit, model: KnowledgeViewModel = hiltViewModel()) {
    // Each flow is collected as Compose state, so a new emission from the model recomposes every
    // part of the screen that reads it.
    val docs by model.docs.collectAsState()
    val loading by model.loading.collectAsState()
    val busy by model.busy.collectAsState()
    val error by model.error.collectAsState()
    val on by model.on.collectAsState()
    // When the user cancels, the picker returns an empty list, so the guard ensures add is only
    // called with at least one URI.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isNotEmpty()) model.add(uris)
    }

    Column(
        modifier = Modifier.fillMaxSize().background(ZolaiColors.background).statusBarsPadding(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            Text(tr("Knowledge"), style = MaterialTheme.typography.titleLarge)
        }

        // weight(1f) gives the list only the height left below the header row inside the Column,
        // so the header stays fixed while the list scrolls.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item {
                Text(
                    tr("Add documents and the assistant will use the most relevant passages from them when answering in chat."),
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // Enable toggle
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(tr("Use in chat"), modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                    Switch(checked = on, onCheckedChange = { model.setOn(it) })
                }
            }

            // Add a document
            item {
                // Modifier order matters here. clip comes before background and clickable so the
                // fill and ripple follow the circle, and padding comes after clickable so the
                // whole padded pill responds to taps. Clicks are enabled only while busy is null,
                // so a second pick cannot start while a read is still running.
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ZolaiColors.accent)
                        .clickable(enabled = busy == null) { picker.launch(TextFiles.PICKABLE) }
                        .padding(horizontal = 18.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The small spinner appears in front of the label only while busy is non-null,
                    // and takes the accent foreground colour so it shows against the pill.
                    if (busy != null) CircularProgressIndicator(modifier = Modifier.size(16.dp),
                        color = ZolaiColors.onAccent, strokeWidth = 2.dp)
                    // The two leading spaces separate the label from the spinner drawn before it.
                    // When idle there is no spinner, so the label starts with "+". maxLines and
                    // ellipsis keep a long busy value from wrapping the pill.
                    Text(
                        if (busy != null) "  ${tr("Reading")} $busy" else "+ ${tr("Add a document")}",
                        color = ZolaiColors.onAccent,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }

            // let runs only for a non-null error, so the warning item is added to the list only
            // while an error is present.
            error?.let {
                item {
                    Text("⚠️ $it", color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium)
                }
            }

            // The spinner item can sit above existing document cards, because the cards below are
            // still listed while loading is true.
            if (loading) item {
                Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            // The empty message appears only when loading has finished and there are no documents.
            // An empty list during the first load therefore shows the spinner instead of claiming
            // there are none.
            if (!loading && docs.isEmpty()) {
                item {
                    Text(
                        tr("No documents yet. Add the first one above."),
                        color = ZolaiColors.textMuted,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth().padding(30.dp),
                    )
                }
            }

            // Keying each row by id keeps item identity stable when a document is removed or the
            // list reorders. LazyColumn requires these keys to be unique, so two documents with
            // the same id would fail at runtime.
            items(docs, key = { it.id }) { d: ApiKnowledgeDoc ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ZolaiColors.surface)
                        .border(1.dp, ZolaiColors.outline.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier.size(40.dp).clip(RoundedCornerShape(11.dp))
                            .background(Color(0xFF5B6CFF)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Default.Description, contentDescription = null, tint = Color.White)
                    }
                    Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                        Text(d.name, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        // chars / 1000 is integer division, so 2500 characters shows as "2k" and
                        // anything under 1000 shows as "0k".
                        Text(
                            "${d.chars / 1000}k ${tr("characters")} · ${d.passages} ${tr("passages")}",
                            color = ZolaiColors.textMuted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Removal hands the whole document object to the model, which decides how to
                    // delete it. The list updates only when the docs flow emits again.
                    TextButton(onClick = { model.remove(d) }) { Text(tr("Remove")) }
                }
            }

            // The limits note is the last item, so it always sits below every document card.
            item {
                Text(
                    tr("Limits apply to the number of uploads and to the size of each document."),
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                )
            }
        }
    }
}
