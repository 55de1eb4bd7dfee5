/*
 * Renders the answer screen for one chat message as three switchable views: the answer text, a
 * list of source pages, and a two-column grid of images. The caller owns all state. It passes in
 * the selected tab index, the fetched sources result and a loading flag as MutableState. The
 * segmented bar writes the tab back, and the other two views read whatever result and flag the
 * caller sets. Tapping any page or image card builds a Source from it and passes it to
 * onOpenSource.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Source
import com.example.myapplication.data.net.ApiPagePreview
import com.example.myapplication.data.net.ApiSourcesResult
import com.example.myapplication.ui.glass.GlassSegmentedBar

@Composable
private fun answerTabs(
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
                                Source(url = page.url, title = page.title.ifBlank { page.domain })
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
                        SourceThumb(url = p.image, title = p.title, modifier = Modifier.height(140.dp), onClick = { Source(url = p.url, title = p.title.ifBlank { p.domain }).let(onOpenSource) })
                    }
                }
            }
        }
    }
}
