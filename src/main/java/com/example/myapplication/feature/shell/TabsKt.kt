/*
 * Renders the bottom navigation bar as a fixed order of tabs: Home, the active avatar character,
 * each pinned hub, then More. The caller owns the selected id and gets the tapped tab's id through
 * onSelect, while the bar only compares ids to decide which tab looks selected. Pin and avatar
 * state are loaded from the context once, then read from TabPins and Avatars on every
 * recomposition. Every tab goes through TabItem, which picks the tint and background pill for its
 * selection state.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.avatar.Characters
import com.example.myapplication.feature.avatar.CharacterView

/**
 * The bottom nav. Leading tab is "Home"; trailing tab is always "More".
 * The active character and the pinned hubs appear between them.
 *
 * Selection ids:
 *   - "home"           → home
 *   - "character"      → the avatar companion
 *   - <hub id>         → one of the pinned hubs
 *   - "more"           → more
 */
@Composable
fun MainTabBar(
    selected: String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // With no keys, this block runs only on the first composition of this bar, so both loads
    // happen before the reads below and are not repeated on recomposition.
    remember {
        TabPins.load(context)
        Avatars.load(context)
    }
    // If the stored character id matches no known character, the first entry of Characters.all is
    // shown instead.
    val activeCharacter = Characters.byId(Avatars.character) ?: Characters.all.first()
    // Evenly-spaced bar (SpaceEvenly).
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tab is selected by plain string equality, so with selected = "home" only this tab gets
        // the pill.
        TabItem(
            label = tr("Home"),
            selected = selected == "home",
            onClick = { onSelect("home") },
        ) { tint ->
            Icon(
                imageVector = Icons.Filled.Home,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = tint,
            )
        }
        // The user's active companion, always one tap away. Icon-only like
        // the other tabs.
        TabItem(
            label = activeCharacter.name,
            selected = selected == "character",
            onClick = { onSelect("character") },
        ) {
            // The outer box takes the same 24dp slot as the other icons, so all tabs keep the same
            // footprint.
            Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                // requiredSize ignores the 24dp constraint, so the 38dp character draws past the
                // box, centered on it. This tab ignores the tint it is passed.
                CharacterView(
                    character = activeCharacter,
                    modifier = Modifier.requiredSize(38.dp),
                    animate = false,
                )
            }
        }
        // Tabs follow the order of TabPins.pinned, and each reports its own hub id on tap.
        TabPins.pinned.forEach { app ->
            TabItem(
                label = tr(app.label),
                selected = selected == app.id,
                onClick = { onSelect(app.id) },
            ) { tint ->
                Icon(
                    imageVector = app.icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = tint,
                )
            }
        }
        // More is always composed last, after any pinned hubs.
        TabItem(
            label = tr("More"),
            selected = selected == "more",
            onClick = { onSelect("more") },
        ) { tint ->
            Icon(
                imageVector = Icons.Filled.GridView,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = tint,
            )
        }
    }
}

// Icon-only tab. Selection is a faint filled pill instead of bolder ink.
@Composable
private fun TabItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable (Color) -> Unit,
) {
    // Selected tabs use the full text colour and unselected ones the muted colour, and this is
    // passed into content.
    val tint = if (selected) ZolaiColors.text else ZolaiColors.textMuted
    // Unselected tabs get a transparent background, so only the selected tab shows a pill.
    val pill = if (selected) ZolaiColors.surfaceHigh else Color.Transparent
    // Clipping first makes the background and touch area circular. The background comes before the
    // padding, so the pill covers the padded area. A null indication means taps show no ripple.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            // Accessible label: the tab is icon-only.
            .semantics { contentDescription = label }
            .background(pill)
            .padding(horizontal = 22.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The caller draws the icon and decides whether to use the tint.
        content(tint)
    }
}
