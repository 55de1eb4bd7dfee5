/*
 * Renders the gem library by collecting the view model's gem list, splitting it on the premade
 * flag, and listing the user's gems first and the premade ones after, inside a page with a back
 * action and two header pills. The screen keeps no state of its own: every tap goes to a callback.
 * A card tap opens chat with that gem, the pencil opens the editor with the gem's id, and the New
 * Gem pill opens the editor with null to signal a new gem.
 */
package com.example.myapplication.feature.gems

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.Brand
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Gem
import com.example.myapplication.feature.chat.GemAvatar
import com.example.myapplication.feature.shell.ScreenPage
import com.example.myapplication.feature.shell.card
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/**
 * The Gems library: your gems, then the premade ones. The action bar hosts the
 * Store pill to the left of the New Gem pill.
 */
@Composable
fun GemsScreen(
    onBack: () -> Unit,
    onChat: (Gem) -> Unit,
    onEdit: (gemId: String?) -> Unit,
    onStore: () -> Unit = {}
) {
    // hiltViewModel ties the view model to the current navigation or activity owner, so it
    // outlives recompositions of this screen.
    val vm: GemsViewModel = hiltViewModel()
    // Each new emission recomposes the screen and reruns both filters below.
    val all by vm.all.collectAsState()
    // The two filters split the list on premade while keeping its order, so each gem lands in
    // exactly one section; for example, [A own, B premade, C own] gives mine [A, C] and premade
    // [B].
    val mine = all.filter { !it.premade }
    val premade = all.filter { it.premade }

    ScreenPage(
        title = Brand.gemsTitle,
        onBack = onBack,
        trailing = {
            Text(
                tr("Store"),
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .springClick(onClick = onStore)
                    .pill()
                    .padding(horizontal = 14.dp, vertical = 11.dp)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .springClick { onEdit(null) }
                    .pill()
                    .padding(start = 14.dp, end = 18.dp, top = 11.dp, bottom = 11.dp)
            ) {
                Icon(Icons.Filled.Add, null, tint = ZolaiColors.text)
                // The leading space inside the translated label makes the gap after the icon,
                // because the row sets no spacing.
                Text(tr(" New Gem"), style = MaterialTheme.typography.labelLarge)
            }
        },
    ) {
        Section("My Gems")
        // The hint appears only when the user has no gems of their own, and the heading above it
        // is always shown.
        if (mine.isEmpty()) {
            Text(
                tr("Make a Gem: a custom assistant with its own name, persona and voice."),
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
        mine.forEach { g -> GemRow(g, onClick = { onChat(g) }, onEdit = { onEdit(g.id) }) }

        // This heading is drawn even when no premade gems exist.
        Section(Brand.premadeGems)
        premade.forEach { g -> GemRow(g, onClick = { onChat(g) }, onEdit = { onEdit(g.id) }) }
    }
}

@Composable
private fun Section(title: String) = Text(
    title, color = ZolaiColors.textMuted, style = MaterialTheme.typography.titleSmall,
    modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp)
)

@Composable
private fun GemRow(g: Gem, onClick: () -> Unit, onEdit: () -> Unit) {
    // Padding applied before the click and card modifiers spaces the cards apart, and the padding
    // after them insets the content within each card.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .springClick(onClick = onClick)
            .card()
            .padding(14.dp)
    ) {
        GemAvatar(g, 40)
        // weight(1f) gives the text column all the remaining width, which keeps the edit button
        // pinned at the right edge.
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(g.name, style = MaterialTheme.typography.titleMedium)
            Text(g.tagline, color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodyMedium)
        }
        IconButton(onClick = onEdit) {
            Icon(
                Icons.Filled.Edit,
                contentDescription = "Edit ${g.name}",
                tint = ZolaiColors.textMuted
            )
        }
    }
}
