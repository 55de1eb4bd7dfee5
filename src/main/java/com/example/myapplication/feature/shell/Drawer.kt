/*
 * Renders the navigation drawer from the StateFlows of DrawerViewModel, collected as Compose
 * state, with one LazyColumn that shows either search results or the regular list. Text typed into
 * the search field is written straight into model.query, and the title and message hits come back
 * through the model's flows. The regular list depends on a fixed item order: three quick rows,
 * then a header followed by its chats for each bucket from groupByDay, then the archived section.
 * The scroll-to-current-chat effect recomputes item indices from that same order, so the two must
 * be changed together. snippetOf and groupByDay are plain functions with no Compose state.
 */
package com.example.myapplication.feature.shell

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.Brand
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.MessageHit
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.avatar.CharacterView
import com.example.myapplication.feature.avatar.Characters
import com.example.myapplication.feature.profile.ProfileAvatar

/** One chat in the drawer list; a long press gives haptic feedback and opens the chat menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChatRow(chat: Chat, pinnedStyle: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    val haptic = LocalHapticFeedback.current
    val c = ZolaiColors
    // Callers pass pinnedStyle = true only for the chat that is currently open, so that row alone
    // gets pill(). Other rows are only clipped to Shapes.pill, so the press ripple keeps the same
    // rounded shape.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 1.dp)
            .then(if (pinnedStyle) Modifier.pill() else Modifier.clip(Shapes.pill))
            .combinedClickable(onClick = onClick, onLongClick = { haptic.performHapticFeedback(HapticFeedbackType.LongPress); onLongClick() })
            .padding(horizontal = 16.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The status icons come before the title in a fixed order (pin, lock, live), and each
        // appears only when its flag is set.
        if (chat.pinned) Icon(Icons.Filled.PushPin, "Pinned", Modifier.size(16.dp), tint = c.textMuted)
        if (chat.locked) Icon(Icons.Filled.Lock, "Locked", Modifier.size(16.dp), tint = c.textMuted)
        if (chat.fromLive) Icon(Icons.Filled.GraphicEq, "Live chat", Modifier.size(16.dp), tint = c.accent)
        Text(chat.title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Navigation drawer: a header (title + close), an inline chat search, quick rows, the recent
 * chats grouped by day, the archived chats, and a bottom bar with New chat, search and profile.
 */
@Composable
fun DrawerContent(
    model: DrawerViewModel,
    currentChatId: String?,
    userName: String,
    onClose: () -> Unit,
    onNewChat: () -> Unit,
    onGems: () -> Unit,
    onBible: () -> Unit,
    onLibrary: () -> Unit,
    onProjects: () -> Unit,
    onDiscover: () -> Unit,
    onGem: (Gem) -> Unit,
    onChat: (Chat, String?) -> Unit,
    onChatMenu: (Chat) -> Unit,
    onSettings: () -> Unit,
    onCharacter: () -> Unit = {},
    onMore: () -> Unit = {},
) {
    // Each collectAsState recomposes the drawer whenever the corresponding model flow emits.
    val query by model.query.collectAsState()
    val chats by model.recent.collectAsState()
    val archived by model.archived.collectAsState()
    val titleHits by model.titleHits.collectAsState()
    val messageHits by model.messageHits.collectAsState()
    val myGems by model.myGems.collectAsState()
    // rememberSaveable keeps the search mode and the archived expansion across configuration
    // changes, unlike plain remember.
    var searching by rememberSaveable { mutableStateOf(false) }
    var archivedOpen by rememberSaveable { mutableStateOf(false) }
    // Grouping reruns only when a new chats list arrives, and it uses the current time at that
    // moment. Bucket labels such as Today therefore stay as they are until chats changes.
    val groups = remember(chats) { groupByDay(chats) }

    // Scroll the current chat's row into view if it isn't visible yet.
    val listState = rememberLazyListState()
    // The effect is keyed on groups.isNotEmpty() rather than on groups, so it runs again once the
    // first non-empty list loads but not on every later list update.
    LaunchedEffect(currentChatId, groups.isNotEmpty(), searching && query.isNotBlank()) {
        if (currentChatId != null && !(searching && query.isNotBlank())) {
            // Home, character and More rows come before the first day header.
            var index = 3
            for ((_, list) in groups) {
                // index holds the position of the current bucket's header, so its chats start one
                // item later. For example, with Pinned holding 2 chats and Today holding 3: the
                // Pinned header is at 3 and its chats at 4 and 5. The Today header is then at 6,
                // so the second chat in Today lands at target 8.
                val first = index + 1
                val pos = list.indexOfFirst { it.id == currentChatId }
                if (pos >= 0) {
                    val target = first + pos
                    if (listState.layoutInfo.visibleItemsInfo.none { it.index == target }) {
                        // The negative scroll offset leaves the row about 200 pixels below the top
                        // edge instead of flush against it.
                        listState.scrollToItem(target, -200)
                    }
                    // groupBy puts each chat into exactly one bucket, so the first match is the
                    // only one and the search can stop here.
                    return@LaunchedEffect
                }
                index = first + list.size
            }
        }
    }

    val c = ZolaiColors
    Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        // Header: title + close.
        Row(
            Modifier.fillMaxWidth().padding(start = 20.dp, top = 4.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Zolai GPT", Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
            IconAction(Icons.Filled.Close, "Close", onClose)
        }

        // Inline search, shown while searching.
        AnimatedVisibility(searching, enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
            // Closing the field clears the query as well as hiding it. The search toggle in the
            // bottom bar only flips searching and leaves any typed query in place.
            SearchField(query, { model.query.value = it }, onClose = { model.query.value = ""; searching = false })
        }

        LazyColumn(Modifier.weight(1f), state = listState) {
            // Search results replace the list only for a non-blank query, so an open but empty
            // field still shows the regular drawer.
            if (searching && query.isNotBlank()) {
                if (titleHits.isEmpty() && messageHits.isEmpty()) item { Empty("${tr("No chats match")} “${query.trim()}”") }
                if (titleHits.isNotEmpty()) item { Header("Chats") }
                // The "t-" and "m-" key prefixes keep chat ids and message ids from colliding.
                // distinctBy is needed because LazyColumn requires unique keys.
                items(titleHits.distinctBy { it.id }, key = { "t-${it.id}" }) { chat ->
                    ChatRow(chat, pinnedStyle = chat.id == currentChatId, onClick = { onChat(chat, null) }, onLongClick = { onChatMenu(chat) })
                }
                if (messageHits.isNotEmpty()) item { Header("Messages") }
                // A message hit only carries a chatId, so the click looks the chat up among the
                // recent and archived lists. If it is in neither, the tap does nothing; otherwise
                // the chat opens at hit.messageId.
                items(messageHits.distinctBy { it.messageId }, key = { "m-${it.messageId}" }) { hit ->
                    HitRow(hit, query) {
                        (chats + archived).firstOrNull { it.id == hit.chatId }?.let { onChat(it, hit.messageId) }
                    }
                }
                // Ending the builder here means none of the regular rows are emitted in search
                // mode.
                return@LazyColumn
            }

            // Quick rows: Home, the chosen character, More.
            item { DrawerRow(Icons.Filled.Home, tr("Home"), onClose) }
            // This is the second quick row, index 1, which the scroll effect counts among the
            // three rows before the first header.
            item { Row(Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .clip(Shapes.pill)
                .clickable(onClick = onCharacter)
                .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                val ctx = LocalContext.current
                // Avatars.load runs once each time this item enters composition, before
                // Avatars.character is read on the next line.
                remember { Avatars.load(ctx); true }
                // When byId finds no character for the stored id, the row shows the first entry of
                // Characters.all.
                val ch = Characters.byId(Avatars.character) ?: Characters.all.first()
                CharacterView(ch, Modifier.size(36.dp))
                Spacer(Modifier.size(16.dp))
                Text(ch.name, style = MaterialTheme.typography.bodyLarge)
            } }
            item { DrawerRow(Icons.Filled.Apps, tr("More"), onMore) }
            // With no buckets there are no chat items, so a "Chats" header and an empty note fill
            // the list instead.
            if (groups.isEmpty()) {
                item { Header("Chats") }
                item { Empty("No chats yet") }
            }

            // Recent chats grouped by day.
            // Distinct ids keep the LazyColumn keys unique.
            for ((label, list) in groups) {
                // Header keys are unique because groupBy yields each label once. Chat keys also
                // include the label, which keeps them apart from the archived "a-" keys.
                item(key = "h-$label") { Header(label) }
                items(list.distinctBy { it.id }, key = { "c-$label-${it.id}" }) { chat ->
                    ChatRow(chat, pinnedStyle = chat.id == currentChatId, onClick = { onChat(chat, null) }, onLongClick = { onChatMenu(chat) })
                }
            }
            // Archived chats, collapsed until the row is tapped.
            if (archived.isNotEmpty()) {
                item {
                    // The count in the label shows how many chats are archived even while the
                    // section is collapsed. Tapping the row toggles archivedOpen.
                    DrawerRow(Icons.Filled.Archive, "${tr("Archived chats")} (${archived.size})") { archivedOpen = !archivedOpen }
                }
                if (archivedOpen) {
                    items(archived.distinctBy { it.id }, key = { "a-${it.id}" }) { chat ->
                        ChatRow(chat, pinnedStyle = chat.id == currentChatId, onClick = { onChat(chat, null) }, onLongClick = { onChatMenu(chat) })
                    }
                }
            }
            // The spacer keeps the last row from sitting directly against the bottom bar.
            item { Spacer(Modifier.height(12.dp)) }
        }

        // Bottom bar: New chat pill, search toggle and profile button.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                Modifier.clip(Shapes.pill).background(c.accent).clickable(onClick = onNewChat).padding(horizontal = 20.dp, vertical = 13.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.EditNote, null, Modifier.size(22.dp), tint = c.onAccent)
                // The two leading spaces in the label act as the gap after the icon.
                Text("  ${tr("New")}", color = c.onAccent, style = MaterialTheme.typography.titleSmall)
            }
            Spacer(Modifier.weight(1f))
            Box(
                Modifier
                    .size(48.dp).clip(CircleShape).background(c.surfaceHigh)
                    .clickable { searching = !searching },
                contentAlignment = Alignment.Center,
            ) { Icon(Icons.Filled.Search, tr("Search chats"), tint = c.text) }
            // The profile avatar opens settings.
            Box(
                Modifier
                    .size(48.dp).clip(CircleShape).clickable(onClick = onSettings),
                contentAlignment = Alignment.Center,
            ) { ProfileAvatar(44.dp) }
        }
    }
}

/** One quick-access row. */
@Composable
private fun DrawerRow(icon: ImageVector, label: String, onClick: () -> Unit) {
    // Quick rows use the same outer padding and pill clip as chat rows, so their ripples line up.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clip(Shapes.pill)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint = ZolaiColors.text)
        Spacer(Modifier.size(18.dp))
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Shows a single-line search field that takes focus on entering composition. Because
 * AnimatedVisibility removes it when hidden, the field is refocused every time search is opened.
 */
@Composable
private fun SearchField(value: String, onValueChange: (String) -> Unit, onClose: () -> Unit) {
    val focus = remember { FocusRequester() }
    LaunchedEffect(Unit) { focus.requestFocus() }
    val c = ZolaiColors
    Row(
        Modifier
            .padding(12.dp, 8.dp)
            .fillMaxWidth().pill()
            .padding(start = 18.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Search, null, Modifier.size(22.dp), tint = c.textMuted)
        BasicTextField(
            value = value, onValueChange = onValueChange, singleLine = true,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = c.text),
            cursorBrush = SolidColor(c.accent),
            modifier = Modifier.weight(1f).padding(12.dp, 14.dp).focusRequester(focus),
            decorationBox = { inner ->
                Box {
                    // The placeholder shows only while the value is empty. inner() is drawn after
                    // it, so the cursor sits above the placeholder.
                    if (value.isEmpty()) Text(Brand.searchChats, color = c.textMuted, style = MaterialTheme.typography.bodyLarge)
                    inner()
                }
            },
        )
        IconAction(Icons.Filled.Close, "Close search", onClose)
    }
}

/** A conversation row that matched the query in its message body — snippet with the hit bolded. */
@Composable
private fun HitRow(hit: MessageHit, query: String, onClick: () -> Unit) {
    // The snippet is recomputed only when the query or the message text changes.
    val snippet = remember(query, hit.text) { snippetOf(hit.text, query) }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(8.dp, 1.dp)
            .clip(Shapes.tile)
            .clickable(onClick = onClick)
            .padding(16.dp, 10.dp),
    ) {
        Text(hit.title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
        Text(buildAnnotatedString {
            // The query is searched for again inside the snippet. If it is not found, for example
            // because it contains runs of whitespace that snippetOf collapsed, the snippet is
            // shown with no bold part.
            val i = snippet.indexOf(query, ignoreCase = true)
            if (i < 0) append(snippet) else {
                append(snippet.substring(0, i))
                withStyle(SpanStyle(color = ZolaiColors.text, fontWeight = FontWeight.Bold)) { append(snippet.substring(i, i + query.length)) }
                append(snippet.substring(i + query.length))
            }
        }, color = ZolaiColors.textMuted, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A short snippet of [text] around the first occurrence of [query]. */
fun snippetOf(text: String, query: String): String {
    // Runs of whitespace, including newlines, collapse to single spaces before the search, so the
    // match position refers to the flattened text.
    val flat = text.replace(Regex("\\s+"), " ").trim()
    val i = flat.indexOf(query, ignoreCase = true)
    // When there is no match, the result is the first 120 characters, with no ellipsis added.
    if (i < 0) return flat.take(120)
    val from = (i - 40).coerceAtLeast(0)
    // Up to 40 characters are kept before the match and 80 after it. For example, a 300-character
    // text with a 5-character query at index 100 gives from = 60 and to = 185, so the result is an
    // ellipsis, 125 characters, and another ellipsis. An empty query matches at 0, giving the
    // first 80 characters.
    val to = (i + query.length + 80).coerceAtMost(flat.length)
    return (if (from > 0) "…" else "") + flat.substring(from, to) + (if (to < flat.length) "…" else "")
}

/**
 * Section title, such as a bucket label or "Chats" and "Messages" in search mode.
 */
@Composable
internal fun Header(text: String) {
    Text(text, Modifier.padding(start = 24.dp, top = 20.dp, bottom = 6.dp), color = ZolaiColors.textMuted, style = MaterialTheme.typography.titleSmall)
}

/**
 * Muted note shown when a section has nothing to list.
 */
@Composable
internal fun Empty(text: String) {
    Text(text, Modifier.padding(horizontal = 24.dp, vertical = 8.dp), color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodyMedium)
}

/** Groups chats into labelled buckets (Pinned, Today, Yesterday, last 7/30 days, then by month). */
fun groupByDay(chats: List<Chat>, nowMillis: Long = System.currentTimeMillis()): List<Pair<String, List<Chat>>> {
    // The calendar is moved to local midnight of nowMillis, and every bucket boundary is measured
    // back from that instant.
    val cal = java.util.Calendar.getInstance().apply {
        timeInMillis = nowMillis; set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
    }
    val startOfToday = cal.timeInMillis
    val day = 86_400_000L
    val months = arrayOf("January","February","March","April","May","June","July","August","September","October","November","December")
    // groupBy keeps keys in the order they first appear and keeps each chat's input order, so
    // bucket order follows the order of the incoming chats.
    return chats.groupBy { c ->
        when {
            // Pinned chats get their own bucket.
            c.pinned -> tr("Pinned")
            // Each boundary is inclusive and the branches are checked in order, so each chat falls
            // into the newest bucket it qualifies for. A chat updated three days before today's
            // midnight fails the Today and Yesterday checks and lands in "Previous 7 days". A chat
            // 45 days old falls through to its month.
            c.updatedAt >= startOfToday -> tr("Today")
            c.updatedAt >= startOfToday - day -> tr("Yesterday")
            c.updatedAt >= startOfToday - 7 * day -> tr("Previous 7 days")
            c.updatedAt >= startOfToday - 30 * day -> tr("Previous 30 days")
            // Older chats: by month, with the year when it isn't the current one.
            else -> java.util.Calendar.getInstance().apply { timeInMillis = c.updatedAt }.let { oc ->
                val y = oc.get(java.util.Calendar.YEAR)
                // The month name is translated, and the year is appended only when it differs from
                // the year of nowMillis.
                val m = tr(months[oc.get(java.util.Calendar.MONTH)])
                "$m${if (y != cal.get(java.util.Calendar.YEAR)) " $y" else ""}"
            }
        }
    }.toList()
}
