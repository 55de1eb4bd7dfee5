/*
 * Renders the answer screen for one chat message as three switchable views: the answer text, a
 * list of source pages, and a two-column grid of images. The caller owns all state. It passes in
 * the selected tab index, the fetched sources result and a loading flag as MutableState. The
 * segmented bar writes the tab back, and the other two views read whatever result and flag the
 * caller sets. Tapping any page or image card builds a Source from it and passes it to
 * onOpenSource.
 */
package com.example.myapplication.feature.chat

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.example.myapplication.data.db.Source
import com.example.myapplication.data.net.ApiPagePreview
import com.example.myapplication.data.net.ApiSourcesResult
import com.example.myapplication.ui.glass.GlassSegmentedBar

@Composable
internal fun answerTabs(
    message: Message,
    onOpenSource: (Source) -> Unit,
    onOpenNearby: () -> Unit,
    tab: MutableState<Int>,
    sources: MutableState<ApiSourcesResult?>,
    sourcesLoading: MutableState<Boolean>
) {
    // The order of these labels fixes the indices matched by the when below: 0 is Answer, 1 is
    // Sources, and 2 or any other value is Images.
    val tabNames = listOf(tr("Answer"), tr("Sources"), tr("Images"))
    Column(Modifier.fillMaxSize().background(ZolaiColors.background).statusBarsPadding()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This button does not change the tab; it only calls onOpenNearby.
            IconButton(onOpenNearby, modifier = Modifier.size(48.dp).clip(CircleShape).background(ZolaiColors.surface)) {
                Icon(Icons.Filled.MyLocation, contentDescription = tr("Nearby"), tint = ZolaiColors.text, modifier = Modifier.size(22.dp))
            }
            // weight(1f) gives the bar the width left beside the 48 dp button. Picking a segment
            // writes its index into tab, which recomposes the body below.
            GlassSegmentedBar(tabNames, tab.value, { tab.value = it }, modifier = Modifier.weight(1f).padding(horizontal = 10.dp))
        }
        when (tab.value) {
            // The answer is one markdown block, so a plain scrolling column is used rather than a
            // lazy list.
            0 -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 8.dp)) {
                MarkdownText(message.text)
            }
            1 -> {
                LazyColumn(
                    Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    val result = sources.value
                    // Fall back to the message's own sources when none were fetched
                    val pages = (result?.sources?.takeIf { it.isNotEmpty() }) ?: message.sources.map {
                        // A fetched result that is null or has an empty sources list falls through
                        // to here. For example, a result with zero sources still shows the
                        // message's stored sources. Each stored source is rebuilt from its URL
                        // alone, and a blank title is replaced by the host.
                        ApiPagePreview(it.url, hostOf(it.url), it.title.ifBlank { hostOf(it.url) }, "", null, faviconOf(it.url))
                    }
                    items(pages.size) { index ->
                        val page = pages[index]
                        // When a card is tapped, its title falls back to the page's domain if
                        // blank before the Source is handed on.
                        SourceThumb(
                            url = page.image,
                            title = page.title,
                            modifier = Modifier.fillMaxWidth().height(230.dp),
                            onClick = {
                                Source(url = page.url, title = page.title.ifBlank { page.site })
                                    .let(onOpenSource)
                            }
                        )
                    }
                    // The spinner is appended after the cards, so pages already shown stay visible
                    // while loading.
                    if (sourcesLoading.value) item { Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.Center) { CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(18.dp), color = ZolaiColors.text) } }
                }
            }
            else -> {
                // Images come only from the fetched result; the message's stored sources supply
                // none, so a null result gives an empty grid source.
                val imgItems = sources.value?.images ?: emptyList()
                // Loading is checked first, so the no-pictures text shows only once loading is
                // false and the list is still empty.
                if (sourcesLoading.value) Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator(strokeWidth = 2.dp, color = ZolaiColors.text) }
                else if (imgItems.isEmpty()) Text(tr("No pictures found for this question."), Modifier.padding(24.dp), color = ZolaiColors.textMuted)
                else LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Uses the same rule as the sources list: a blank title becomes the domain in
                    // the Source passed to onOpenSource.
                    items(imgItems) { p ->
                        SourceThumb(url = p.thumb.ifBlank { p.url }, title = p.title, modifier = Modifier.height(140.dp), onClick = { Source(url = p.page.ifBlank { p.url }, title = p.title.ifBlank { p.site }).let(onOpenSource) })
                    }
                }
            }
        }
    }
}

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
internal fun SourcesChip(message: Message, cb: MessageCallbacks, onLink: (String) -> Unit) {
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
internal fun Thinking(text: String, inFlight: Boolean) {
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

/** A source's picture (when it has one) with its title over a dim band; a tap opens it. */
@Composable
private fun SourceThumb(url: String?, title: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(modifier.padding(vertical = 6.dp).clip(RoundedCornerShape(18.dp)).background(ZolaiColors.surfaceHigh).clickable(onClick = onClick)) {
        if (!url.isNullOrBlank()) {
            AsyncImage(model = url, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        }
        Text(
            title, maxLines = 2, overflow = TextOverflow.Ellipsis, color = Color.White,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color(0x99000000)).padding(12.dp),
        )
    }
}
