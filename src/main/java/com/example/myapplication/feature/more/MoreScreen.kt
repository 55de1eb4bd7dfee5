/*
 * Builds the More screen: a two-column lazy grid holding an avatar card, then one titled section
 * per entry of HUB_GROUPS, with the main tab bar fixed underneath. Each section resolves its ids
 * to Hub objects and shows one card per hub. Tapping a card hands that hub to the caller.
 * Long-pressing a card gives haptic feedback, flips its pin in TabPins and reports the new state
 * in a toast. TabPins and Profile are loaded once, when the screen is first composed, before the
 * grid reads TabPins.pinned and Profile.photoVersion.
 */
package com.example.myapplication.feature.more

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.profile.MyAvatar
import com.example.myapplication.feature.profile.Profile
import com.example.myapplication.feature.profile.ProfileAvatar
import com.example.myapplication.feature.shell.Hub
import com.example.myapplication.feature.shell.TabPins
import com.example.myapplication.feature.shell.MainTabBar

// Pair of ARGB colours for each hub, keyed by hub id.
val HUB_COLORS = mapOf(
    "projects" to (0xFF5B8DEF to 0xFF3A5CCC),
    "library" to (0xFFFF8A65 to 0xFFE0457B),
    "discover" to (0xFF26C6DA to 0xFF1E88E5),
    "interpreter" to (0xFF4DB6AC to 0xFF00897B),
    "podcast" to (0xFFBA68C8 to 0xFF7B1FA2),
    "canvas" to (0xFFFFB74D to 0xFFF57C00),
    "video" to (0xFFEF5350 to 0xFFC2185B),
    "agent" to (0xFF7E57C2 to 0xFF4527A0),
    "knowledge" to (0xFF66BB6A to 0xFF2E7D32),
    "music" to (0xFFF06292 to 0xFF8E24AA),
    "plugins" to (0xFF29B6F6 to 0xFF5E35B1),
    "research" to (0xFF42A5F5 to 0xFF283593),
    "scheduled" to (0xFFFFCA28 to 0xFFEF6C00),
    "store" to (0xFFEC407A to 0xFFAD1457),
    "teams" to (0xFF26A69A to 0xFF00695C),
    "computer" to (0xFF78909C to 0xFF37474F),
    "offline" to (0xFF8D6E63 to 0xFF4E342E),
    "telegram" to (0xFF29B6F6 to 0xFF7E57C2),
    "mcp" to (0xFF9575CD to 0xFF3949AB),
    "gems" to (0xFF4FC3F7 to 0xFF8E24AA),
    "bible" to (0xFFD4A24C to 0xFF8D5B1E),
    "plans" to (0xFFFFD54F to 0xFFE0A100),
    "teach" to (0xFF81C784 to 0xFF00897B),
    "customize" to (0xFF90A4AE to 0xFF5C6BC0),
    "help" to (0xFF64B5F6 to 0xFF1976D2),
)

// Titled sections of the More grid, each listing hub ids in display order.
val HUB_GROUPS: List<Pair<String, List<String>>> = listOf(
    "Create" to listOf("library", "video", "music", "canvas", "podcast", "projects"),
    "Ask & research" to listOf("research", "agent", "discover", "knowledge", "interpreter", "computer"),
    "Connect" to listOf("plugins", "mcp", "telegram", "teams", "scheduled", "offline"),
    "Yours" to listOf("gems", "store", "bible", "teach", "plans", "customize", "help"),
)

/**
 * Full-width card at the top of the grid that calls onClick when tapped. It shows the profile
 * photo and handle when Profile.photoVersion is nonzero, and a face icon with a prompt to take a
 * selfie otherwise.
 */
@Composable
private fun AvatarHero(onClick: () -> Unit) {
    val tick = Profile.photoVersion
    // A version of 0 is read as "no photo". Any other value switches both the picture and the
    // subtitle to the photo variant.
    val has = tick != 0L
    // clip comes before background and the click modifier, so the fill and the touch ripple both
    // follow the 28dp corners. The 18dp padding comes after the click modifier, so the padded area
    // is part of the tap target.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(ZolaiColors.surface)
            .border(1.dp, ZolaiColors.outline.copy(alpha = 0.5f), RoundedCornerShape(28.dp))
            .combinedClickableCompat(onClick)
            .padding(18.dp),
    ) {
        // Fixed 60dp tile whose surfaceHigh background shows behind either the avatar or the
        // fallback icon.
        Box(
            Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(ZolaiColors.surfaceHigh),
            contentAlignment = Alignment.Center,
        ) {
            if (has) {
                // The avatar is clipped to the same 20dp corners as its tile, so the photo does
                // not spill past the rounded edge.
                ProfileAvatar(60.dp, Modifier.clip(RoundedCornerShape(20.dp)))
            } else {
                Icon(Icons.Filled.Face, null, Modifier.size(30.dp), tint = ZolaiColors.text)
            }
        }
        // weight(1f) takes all width left over after the tile, which keeps the arrow icon pinned
        // to the right edge.
        Column(Modifier
            .weight(1f)
            .padding(start = 16.dp)) {
            Text(tr("Your avatar"), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            // With a photo this reads, for example, "@name · put yourself in pictures". Only the
            // fixed phrase goes through tr, and the line is cut off with an ellipsis after two
            // lines.
            Text(
                if (has) "@${MyAvatar.handle()} · ${tr("put yourself in pictures")}" else tr("Take a selfie and put yourself in pictures"),
                style = MaterialTheme.typography.bodySmall,
                color = ZolaiColors.textMuted,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = ZolaiColors.textMuted)
    }
}

/**
 * One hub tile. A tap runs onOpen and a long press runs onToggle. When pinned is true, a pin icon
 * appears in the top-right corner.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun HubCard(hub: Hub, pinned: Boolean, onOpen: () -> Unit, onToggle: () -> Unit) {
    // The modifiers follow the same order as AvatarHero, so the background, border and ripple all
    // share the 24dp corners and the padding is inside the tap target.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(ZolaiColors.surface)
            .border(1.dp, ZolaiColors.outline.copy(alpha = 0.5f), RoundedCornerShape(24.dp))
            .combinedClickable(onLongClick = onToggle, onClick = onOpen)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Box(
                Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(ZolaiColors.surfaceHigh),
                contentAlignment = Alignment.Center,
            ) {
                Icon(hub.icon, null, Modifier.size(23.dp), tint = ZolaiColors.text)
            }
            // An empty weighted box fills the row, which pushes the optional pin icon to the far
            // right.
            Box(Modifier.weight(1f))
            // Unlike the decorative icons, the pin icon has a translated content description, so
            // screen readers announce the pinned state.
            if (pinned) {
                Icon(Icons.Filled.PushPin, tr("Pinned"), Modifier.size(18.dp), tint = ZolaiColors.textMuted)
            }
        }
        // The label keeps to one line and the note to two, which keeps tiles in the same row at
        // similar heights.
        Text(
            tr(hub.label),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(top = 14.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            tr(hub.note),
            style = MaterialTheme.typography.bodySmall,
            color = ZolaiColors.textMuted,
            modifier = Modifier.padding(top = 2.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * Whole More screen. onOpen receives the tapped hub. onTab is passed to the tab bar. onAvatar runs
 * when the avatar card is tapped and does nothing by default.
 */
@Composable
fun MoreScreen(
    onOpen: (Hub) -> Unit,
    onTab: (String) -> Unit,
    onAvatar: () -> Unit = {},
) {
    // The haptic handler and context are read here, during composition, because the long-press
    // lambda runs later as an event handler, where composition locals cannot be read.
    val haptic = androidx.compose.ui.platform.LocalHapticFeedback.current
    val context = androidx.compose.ui.platform.LocalContext.current
    // Loads the tab pins and the profile once, on first composition.
    remember { TabPins.load(context); Profile.load(context); true }

    // The grid takes weight(1f), so it scrolls in the space above the tab bar and the bar stays at
    // the bottom. Status-bar padding here and navigation-bar padding on the bar keep both clear of
    // the system bars.
    Column(
        Modifier.fillMaxSize().background(ZolaiColors.background).statusBarsPadding()
    ) {
        // Two-column grid of hub cards, grouped into titled sections.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Top spacer that spans both columns, so it sits above the avatar card rather than
            // beside it.
            item(span = { GridItemSpan(2) }) { Spacer(Modifier.padding(top = 14.dp)) }

            item(span = { GridItemSpan(2) }) { AvatarHero(onClick = onAvatar) }

            // Each section: a full-width header keyed by its title, then its hubs keyed by id.
            for ((label, ids) in HUB_GROUPS) {
                // Ids that Hub.byId does not resolve are dropped. A group whose ids all fail still
                // shows its header, with no cards under it.
                val hubs = ids.mapNotNull { Hub.byId(it) }
                // The "g-" prefix keeps header keys apart from hub-id keys. Lazy grid keys must be
                // unique, so a hub id must not appear in more than one group.
                item(key = "g-$label", span = { GridItemSpan(2) }) {
                    Text(
                        tr(label).uppercase(),
                        style = MaterialTheme.typography.labelMedium,
                        color = ZolaiColors.textMuted,
                        modifier = Modifier.padding(start = 6.dp, top = 14.dp),
                    )
                }
                items(hubs, key = { it.id }) { hub ->
                    val isPinned = hub in TabPins.pinned
                    // Pin state is read from TabPins.pinned each time this item is composed.
                    HubCard(
                        hub,
                        isPinned,
                        { onOpen(hub) },
                        {
                            // Haptic feedback fires first, so the long press is felt even before
                            // the toggle finishes.
                            haptic.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.LongPress)
                            // toggle returns the new state. true means the hub was just pinned,
                            // which selects the "Pinned" message; false selects the "Removed"
                            // message.
                            val pinned = TabPins.toggle(context, hub)
                            Toast.makeText(
                                context,
                                if (pinned) "Pinned to the tab bar" else "Removed from the tab bar",
                                Toast.LENGTH_SHORT,
                            ).show()
                        },
                    )
                }
            }

            // Bottom spacer across both columns, so the last row is not flush against the tab bar.
            item(span = { GridItemSpan(2) }) { Spacer(Modifier.height(8.dp)) }
        }
        // Passes "more" so this tab is shown as the current one. Taps on other tabs go to onTab.
        MainTabBar("more", onTab, Modifier.navigationBarsPadding())
    }
}

/**
 * Appends a combinedClickable that has only an onClick to the existing chain, so long presses on
 * the avatar card do nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.combinedClickableCompat(onClick: () -> Unit): Modifier =
    this.then(Modifier.combinedClickable(onClick = onClick))
