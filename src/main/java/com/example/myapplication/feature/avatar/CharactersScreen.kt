/*
 * Shows a three-column grid for picking the avatar, with a preview header and the app's tab bar
 * below it. The current pick lives in the shared `Avatars` state: tiles write to it through
 * `Avatars.setCharacter`, and the header reads it back. The bundled entries come from
 * `Characters`, and two fixed ids, "photo" and "orb", are added after them. Choosing "My photo"
 * when no photo exists opens `AvatarSettingsSheet`, and an effect selects the photo once that
 * sheet closes.
 */
package com.example.myapplication.feature.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.MainTabBar
import com.example.myapplication.feature.shell.springClick

/**
 * The character-pick screen: a three-column grid of the bundled characters, "my photo" and the
 * classic orb, with a preview of the current pick up top and a "Start talking" button.
 */
@Composable
fun CharactersScreen(onTalk: () -> Unit, onTab: (String) -> Unit) {
    val ctx = LocalContext.current
    // Calls `Avatars.load` only the first time this screen enters composition, not on every
    // recomposition; the stored `true` is just the value that `remember` keeps.
    remember { Avatars.load(ctx); true }
    var photoSheet by remember { mutableStateOf(false) }
    // Set when the photo sheet is opened from the "My photo" tile; once the sheet closes with a photo set, it gets selected.
    var waitForPhoto by remember { mutableStateOf(false) }
    // Re-runs whenever the sheet opens or closes or `Avatars.version` changes. It acts only once
    // the sheet is closed after a "My photo" tap. It clears the flag whether or not a photo was
    // chosen, so closing the sheet without a photo leaves the earlier pick in place.
    LaunchedEffect(photoSheet, Avatars.version) {
        if (!photoSheet && waitForPhoto) {
            waitForPhoto = false
            if (Avatars.photo != null) Avatars.setCharacter(ctx, "photo")
        }
    }
    // Null whenever the current id doesn't match a bundled character, as the "photo" and "orb"
    // branches below expect.
    val active = Characters.byId(Avatars.character)

    Column(
        Modifier.fillMaxSize().background(ZolaiColors.background).statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Header: preview, name, tagline and the Start talking button.
            item(span = { GridItemSpan(3) }) {
                Column(
                    Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        Modifier.fillMaxWidth(0.72f).aspectRatio(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Branches are checked in order. With "orb" selected, or "photo" selected
                        // but no photo stored, the preview falls through to the first bundled
                        // character.
                        when {
                            active != null ->
                                CharacterView(active, Modifier.fillMaxSize(), expression = Expr.HAPPY)
                            Avatars.character == "photo" && Avatars.photo != null ->
                                LiveAvatar(AvatarMood.IDLE, Modifier.fillMaxSize(0.8f))
                            else -> CharacterView(Characters.all.first(), Modifier.fillMaxSize())
                        }
                    }
                    // Same fallback as the preview: "photo" shows the translated "My photo", while
                    // "orb" shows the first bundled character's name. This relies on
                    // `Characters.all` not being empty, because `first()` throws on an empty list.
                    val name = active?.name ?: if (Avatars.character == "photo") tr("My photo") else Characters.all.first().name
                    Text(name, style = MaterialTheme.typography.displaySmall)
                    // Every non-bundled pick gets "Your own look" as its tagline, the orb
                    // included.
                    Text(
                        tr(active?.tagline ?: "Your own look"),
                        color = ZolaiColors.textMuted,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    )
                    // `clip` comes before `background` so the accent fill is pill-shaped. The
                    // inner padding comes after the click modifier, so the whole padded pill
                    // responds to taps.
                    Box(
                        Modifier.padding(top = 16.dp).clip(CircleShape).background(ZolaiColors.accent)
                            .springClick(onClick = onTalk).padding(horizontal = 28.dp, vertical = 14.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Rounded.GraphicEq, null, Modifier.size(20.dp), tint = ZolaiColors.onAccent)
                            // The two leading spaces put a gap between the icon and the text.
                            Text("  " + tr("Start talking"), color = ZolaiColors.onAccent, style = MaterialTheme.typography.titleMedium)
                        }
                    }
                    // Kept inside the full-width header item so the caption sits above the first
                    // row of tiles.
                    Text(
                        tr("Choose a character"),
                        Modifier.fillMaxWidth().padding(top = 24.dp),
                        color = ZolaiColors.textMuted,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }

            // The bundled characters.
            items(Characters.all, key = { it.id }) { ch ->
                Tile(
                    selected = Avatars.character == ch.id,
                    label = ch.name,
                    onClick = { Avatars.setCharacter(ctx, ch.id) },
                ) { CharacterView(ch, Modifier.fillMaxSize(), animate = false) }
            }
            // My photo.
            item(key = "photo") {
                val sel = Avatars.character == "photo"
                // With no photo yet, or with the photo already selected, a tap opens the sheet to
                // set or change it. Otherwise the tap just switches the selection to the stored
                // photo.
                Tile(
                    selected = sel,
                    label = tr("My photo"),
                    onClick = {
                        if (Avatars.photo == null || Avatars.character == "photo") {
                            // This flag is what lets the effect above select "photo" once the
                            // sheet is dismissed.
                            waitForPhoto = true
                            photoSheet = true
                        } else {
                            Avatars.setCharacter(ctx, "photo")
                        }
                    },
                ) { OrnateAccent(Modifier.fillMaxSize()) { Icon(Icons.Rounded.Add, null, Modifier.size(32.dp), tint = ZolaiColors.accent) } }
            }
            // Classic minimal orb.
            item(key = "orb") {
                Tile(
                    selected = Avatars.character == "orb",
                    label = tr("Classic orb"),
                    onClick = { Avatars.setCharacter(ctx, "orb") },
                ) { MiniOrb(Modifier.fillMaxSize()) }
            }
        }

        // Sits below the grid, which has `weight(1f)` and so takes the height left over above the
        // tab bar.
        MainTabBar(selected = "character", onSelect = onTab, modifier = Modifier.navigationBarsPadding())
    }

    // Drawn outside the `Column` so it overlays the whole screen. Closing it sets `photoSheet` to
    // false, which restarts the effect above.
    if (photoSheet) AvatarSettingsSheet { photoSheet = false }
}

/** One circular tile with an accent ring when selected and a label beneath. */
@Composable
private fun Tile(selected: Boolean, label: String, onClick: () -> Unit, content: @Composable () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Clipping to a circle before `clickable` keeps the touch ripple inside the circle. When
        // not selected, the border has zero width and a transparent color, so nothing is drawn.
        Box(
            Modifier.fillMaxWidth().aspectRatio(1f).clip(CircleShape).background(ZolaiColors.surfaceHigh)
                .border(
                    width = if (selected) 3.dp else 0.dp,
                    color = if (selected) ZolaiColors.accent else Color.Transparent,
                    shape = CircleShape,
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) { content() }
        // `maxLines = 1` keeps the label to one line inside the narrow column, so tiles with long
        // names don't grow taller than the rest of their row.
        androidx.compose.material3.Text(
            label,
            Modifier.padding(top = 6.dp),
            color = if (selected) ZolaiColors.text else ZolaiColors.textMuted,
            style = MaterialTheme.typography.labelLarge,
            maxLines = 1,
        )
    }
}

/** The "My photo" tile face: the stored photo when there is one, else [content] inside a soft accent ring. */
@Composable
private fun OrnateAccent(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(
        modifier.padding(10.dp).clip(CircleShape).border(2.dp, ZolaiColors.accentSoft, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (Avatars.photo != null) ComposableSingletonsCharactersScreen.photoSlot() else content()
    }
}

/** The classic orb tile: a small glowing circle. */
@Composable
private fun MiniOrb(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) { ComposableSingletonsCharactersScreen.glow() }
}
