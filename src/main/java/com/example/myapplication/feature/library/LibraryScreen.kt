/*
 * Shows pictures and files gathered from chat messages in two tabs. LibraryScreen reads the
 * messages with media and the chat list from ProjectsViewModel. From them it builds a deduplicated
 * list of image paths and a list of file actions, and draws whichever list the saved tab index
 * selects. Tapping a picture stores its path in viewing, which shows ImageViewer until its back
 * callback clears the path. Tapping the line under a file passes that message's chat id and
 * message id to onOpenChat.
 */
package com.example.myapplication.feature.library

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.feature.ads.AdBanner
import com.example.myapplication.feature.chat.FileCard
import com.example.myapplication.feature.chat.ImageViewer
import com.example.myapplication.feature.projects.CenterBar
import com.example.myapplication.feature.projects.ProjectsViewModel
import com.example.myapplication.feature.projects.dayLabel
import com.example.myapplication.feature.tools.Docs
import com.example.myapplication.ui.glass.GlassSegmentedBar
import java.io.File

/**
 * Centered muted text across the full width; each tab uses it as its empty state.
 */
@Composable
private fun Empty(text: String) = Box(
    Modifier.fillMaxWidth().padding(40.dp),
    contentAlignment = Alignment.Center,
) { Text(text, color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center) }

/**
 * "From “<chat>” · <day>" under a file, underlined like a link; tapping it calls [onTap].
 * Falls back to "a chat" when the title is unknown.
 */
@Composable
private fun FromChat(chatTitle: String?, msg: Message, onTap: () -> Unit) {
    // Because maxLines is 1 and softWrap is false, a long chat title is cut with an ellipsis. The
    // padding comes before clickable, so only the text itself, not its padding, responds to taps.
    Text(
        "From “${chatTitle ?: "a chat"}” · ${dayLabel(msg.createdAt)}",
        style = MaterialTheme.typography.bodySmall,
        color = ZolaiColors.textMuted,
        textDecoration = TextDecoration.Underline,
        maxLines = 1, overflow = TextOverflow.Ellipsis, softWrap = false,
        modifier = Modifier.padding(start = 8.dp, top = 6.dp).clickable { onTap() },
    )
}

/** The Library — “Images” (a grid; tapping a picture opens it) and “Files” (file cards, each
 *  with a link back to the chat it came from). */
@Composable
fun LibraryScreen(
    onBack: () -> Unit,
    onOpenChat: (chatId: String, messageId: String) -> Unit,
) {
    val vm: ProjectsViewModel = hiltViewModel()
    // media and chats are collected as Compose state, so any change recomposes the screen and
    // recomputes the remembered lists keyed on them.
    val media by vm.media.collectAsState()
    val chats by vm.chats.collectAsState()

    // chat id → title, for the "From “chat” · day" line under every file. A chat that isn't in
    // the map falls back to "a chat".
    val chatTitle = remember(chats) { chats.associate { it.id to it.title } }
    // rememberSaveable keeps the selected tab when the Activity is recreated.
    var tab by rememberSaveable { mutableStateOf(0) } // 0 = Images, 1 = Files
    // Path of the picture open in the viewer; null means no viewer is shown. It is saved so an
    // open picture survives recreation.
    var viewing by rememberSaveable { mutableStateOf<String?>(null) }

    /** Non-document images of all messages whose file still exists on disk, one entry per path.
     *  Documents are routed to the Files tab. */
    val imageUrls = remember(media) {
        // A picture whose file no longer exists is dropped before deduplication. If two messages
        // reference /a.png, only one entry is kept, paired with the first message, because
        // distinctBy keeps the first occurrence.
        media.flatMap { m -> m.images.filter { !Docs.isDocument(it) && File(it).exists() }.map { it to m } }
            .distinctBy { it.first }
    }
    /** Attached documents followed by `type="file"` actions of each message, one entry per
     *  file and message. */
    val files = remember(media) {
        media.flatMap { m ->
            val generated = m.actions.filter { it.type == "file" }.map { it to m }
            // Each attached document is wrapped as a ToolAction of type "file", with its file
            // name, its mime type from Docs.mimeOf and its path as url, so FileCard can draw it
            // like a generated file.
            val attached = m.images.filter { Docs.isDocument(it) }.map { ToolAction("file", File(it).name, Docs.mimeOf(it), it) to m }
            // The key below combines url and message id. The same file in two messages gives two
            // entries, each linking to its own chat. The NUL separator stops two different url and
            // id pairs from joining into the same string.
            attached + generated
        }.distinctBy { it.first.url + "\u0000" + it.second.id }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(ZolaiColors.background)
            .statusBarsPadding(),
    ) {
        CenterBar("Library", onBack)
        // The counts come from the filtered, deduplicated lists, not from the raw media.
        val tabs = listOf("Images (${imageUrls.size})", "Files (${files.size})")
        GlassSegmentedBar(
            items = tabs,
            selected = tab,
            onSelect = { tab = it },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        )
        // Index 0 shows Images; any other value shows Files.
        if (tab == 0) {
            if (imageUrls.isEmpty()) Empty(tr("Pictures you create or attach will show here."))
            else LazyVerticalGrid(
                columns = GridCells.Fixed(3), modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The path is a unique key here because distinctBy has already removed repeated
                // paths. The message half of the pair is not needed for a thumbnail.
                items(imageUrls, key = { it.first }) { (u, _) ->
                    coil.compose.AsyncImage(
                        File(u), contentDescription = "Picture",
                        modifier = Modifier.aspectRatio(1f).clip(RoundedCornerShape(16.dp))
                            .clickable { viewing = u },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        } else {
            if (files.isEmpty()) Empty(tr("Files the AI makes and documents you attach will show here."))
            else LazyColumn(
                Modifier.weight(1f), contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Uses the same composite key as the deduplication above, so every key in the list
                // is distinct.
                items(files, key = { it.first.url + "\u0000" + it.second.id }) { (a, msg) ->
                    Column {
                        FileCard(a)
                        // A chat missing from chatTitle gives null, which FromChat shows as "a
                        // chat".
                        FromChat(chatTitle[msg.chatId], msg) { onOpenChat(msg.chatId, msg.id) }
                    }
                }
            }
        }
        // With an empty tab, the spacer takes the remaining height so the ad stays at the bottom.
        if (if (tab == 0) imageUrls.isEmpty() else files.isEmpty()) Spacer(Modifier.weight(1f))
        // Each list fills the remaining height with weight(1f), so the banner always sits at the
        // bottom, below either the list or the spacer.
        com.example.myapplication.feature.ads.AdBanner()
    }

    // ImageViewer is emitted after the Column only while viewing is set. Its back callback sets
    // viewing to null, which removes it.
    viewing?.let { ImageViewer(path = it, onDismiss = { viewing = null }) }
}
