package com.example.myapplication.feature.chat

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.myapplication.brand.Brand
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message

/**
 * Shows the given text in a bottom sheet that opens straight to full height, because
 * skipPartiallyExpanded skips the half-open state. Only the body is wrapped for selection, so the
 * user can select and copy parts of it. The caller decides whether the sheet is shown: back, a
 * drag-down and a scrim tap all call onDismiss, and the sheet stays up until the caller stops
 * composing it.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun SelectTextSheet(text: String, onDismiss: () -> Unit) {
    // Back closes the sheet.
    BackHandler(onBack = onDismiss)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ZolaiColors.background,
    ) {
        // navigationBarsPadding comes before the 24dp paddings, so that space is added on top of
        // the system bar inset. verticalScroll comes last, so the padding frames the viewport and
        // long text scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Text(
                tr("Select text"),
                style = MaterialTheme.typography.titleMedium,
                color = ZolaiColors.textMuted,
                modifier = Modifier.padding(bottom = 12.dp),
            )
            // Only the message body is inside the selection container, so a selection never picks
            // up the title.
            SelectionContainer {
                Text(
                    text,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

// Compact strip under the answer: stacked favicons + "N sources".
@Composable
private fun SourcesChip(message: Message, cb: MessageCallbacks, onLink: (String) -> Unit) {
    val sources = message.sources
    // Plain remember, not rememberSaveable, so an open tab sheet is dropped on a configuration
    // change; Thinking below keeps its state across one.
    var open by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .padding(start = 4.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable { open = true }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            // At most three favicons are drawn, each 20dp wide and shifted 12dp further than the
            // last, so neighbours overlap by 8dp. For example, three icons start at 0, 12 and
            // 24dp, making the stack 44dp wide. The Box draws later icons on top, and the 1.5dp
            // ring in the background colour separates the overlaps. The circle-clipped fill shows
            // while an image loads or if it fails.
            sources.take(3).forEachIndexed { i, s ->
                AsyncImage(
                    model = faviconOf(s.url),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = (i * 12).dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(ZolaiColors.surfaceHigh, RectangleShape)
                        .border(1.5.dp, ZolaiColors.background, CircleShape),
                )
            }
        }
        // The count uses the full list, not the three icons: five sources show three favicons and
        // "5 sources". The singular word is chosen only for exactly one, so zero reads "0
        // sources". The leading spaces keep a gap after the icons.
        Text(
            text = "  ${sources.size} " + tr(if (sources.size == 1) "source" else "sources"),
            style = MaterialTheme.typography.labelLarge,
            color = ZolaiColors.textMuted,
        )
    }
    // Composed outside the Row and only while open is true; its dismiss resets the flag, and it
    // opens with initialTab = 1.
    if (open) AnswerTabs(message, cb, onLink, initialTab = 1, onDismiss = { open = false })
}


// Collapsible "Thinking ›" disclosure — collapsed by default, no box, tap to expand.
@Composable
private fun Thinking(text: String, inFlight: Boolean) {
    // rememberSaveable keeps the expanded state across recreation; it starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickable { expanded = !expanded }
                .padding(vertical = 4.dp),
        ) {
            // While the answer is still in flight the label is the literal "Thinking…"; once done
            // it switches to Brand.showThinking.
            Text(
                if (inFlight) "Thinking…" else Brand.showThinking,
                style = MaterialTheme.typography.labelLarge,
                color = ZolaiColors.textMuted,
            )
            // The right arrow is auto-mirrored, so it points the other way in right-to-left
            // layouts.
            Icon(
                if (expanded) Icons.Filled.KeyboardArrowDown else Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = ZolaiColors.textMuted,
                modifier = Modifier.size(18.dp),
            )
        }
        // Inside the Column this uses the column overload, which animates with a fade plus
        // vertical expand. The body recomposes as the text changes, so streamed reasoning grows in
        // place while expanded.
        AnimatedVisibility(visible = expanded) {
            Text(
                text,
                style = MaterialTheme.typography.bodyLarge,
                color = ZolaiColors.textMuted,
            )
        }
    }
}
