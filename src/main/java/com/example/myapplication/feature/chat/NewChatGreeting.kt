/*
 * Renders the new-chat empty screen: a greeting header and a list of starter suggestions.
 * NewChatGreeting shows a picked gem's header through GemAvatar, or else the live avatar or logo
 * above the branded headline. Suggestions lists Fixtures.starterChips in order, picks each chip's
 * icon through iconFor, and hands taps back through onChip. The live avatar follows a short timed
 * sequence: HAPPY for 1.8 seconds after it appears, then IDLE or LISTENING according to the
 * listening flag. Avatars.load has to run before Avatars.inChat is read.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.FlightTakeoff
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material.icons.outlined.School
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.myapplication.brand.Brand
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.data.Fixtures
import com.example.myapplication.data.StarterChip
import com.example.myapplication.data.db.Gem
import com.example.myapplication.feature.avatar.AvatarMood
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.avatar.LiveAvatar
import com.example.myapplication.feature.gems.GemAvatars
import com.example.myapplication.feature.shell.Shapes
import java.io.File
import kotlinx.coroutines.delay

/**
 * New-chat empty state: the picked gem's avatar, name and tagline, or else the live avatar
 * (or the logo) above the headline. The live avatar greets (HAPPY), then settles to IDLE,
 * or LISTENING while [listening] is set.
 */
@Composable
fun NewChatGreeting(
    firstName: String,
    gem: Gem?,
    modifier: Modifier = Modifier,
    listening: Boolean = false,
    onAvatarClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A picked gem takes priority over the avatar settings, so no live avatar or headline is
        // shown while a gem is set.
        if (gem != null) {
            // Picked gem: its avatar + name + tagline.
            GemAvatar(gem, 64)
            Text(gem.name, style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
            Text(gem.tagline, style = MaterialTheme.typography.bodyLarge, color = ZolaiColors.textMuted, textAlign = TextAlign.Center)
        } else {
            val context = LocalContext.current
            // Load the avatar settings once so `inChat` is known on the first frame.
            remember { Avatars.load(context); true }
            // When inChat is false, the 64dp logo stands in for the live avatar.
            if (Avatars.inChat) {
                // Greet once on entry (HAPPY), then settle to IDLE — or LISTENING while listening.
                var hello by remember { mutableStateOf(true) }
                // Keyed on Unit, the timer starts once each time this branch enters composition
                // and is not restarted when only listening changes. Clearing a gem re-enters the
                // branch with a fresh hello, so the avatar greets again.
                LaunchedEffect(Unit) { delay(1800); hello = false }
                LiveAvatar(
                    mood = when {
                        hello -> AvatarMood.HAPPY
                        listening -> AvatarMood.LISTENING
                        else -> AvatarMood.IDLE
                    },
                    modifier = Modifier.size(Avatars.size.hero.dp).clip(CircleShape).clickable(onClick = onAvatarClick),
                    caption = if (hello) "Hello!" else "", // greet on arrival
                )
            } else {
                ZolaiLogo(64.dp)
            }
            Text(Brand.headline(firstName), style = MaterialTheme.typography.displaySmall, textAlign = TextAlign.Center)
        }
    }
}

/** Round avatar for a gem: its photo, its emoji, or the first letter of its name on a tint of its color. */
@Composable
fun GemAvatar(gem: Gem, size: Int) {
    val context = LocalContext.current
    // A null result means the gem has neither a photo nor an emoji, which selects the
    // initial-letter fallback below.
    val avatar = GemAvatars.of(context, gem.id)
    // The circle clip crops a photo to the round shape, and the 22% alpha tint of gem.color shows
    // behind an emoji or letter.
    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(Color(gem.color).copy(alpha = 0.22f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The memory cache key joins path and version, so a photo replaced at the same path loads
        // fresh once its version changes. Emoji text scales with the box: size 64 gives 33.28sp.
        when (avatar) {
            is GemAvatars.Avatar.Photo -> AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(File(avatar.path))
                    .memoryCacheKey(avatar.path + avatar.version)
                    .build(),
                contentDescription = gem.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
            is GemAvatars.Avatar.Emoji -> Text(avatar.emoji, fontSize = (size * 0.52f).sp)
            null -> {
                // A blank name makes take(1) empty, so nothing is drawn. The style switches at 48:
                // size 64 uses headlineSmall and size 40 uses titleSmall.
                Text(gem.name.take(1).uppercase(), style = if (size >= 48) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleSmall, color = Color(gem.color))
            }
        }
    }
}

/** Starter chips as a full-width list; tapping one calls [onChip]. */
@Composable
fun Suggestions(onChip: (StarterChip) -> Unit, modifier: Modifier = Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier.fillMaxWidth()) {
        Fixtures.starterChips.forEach { chip ->
            Row(
                modifier = Modifier.fillMaxWidth().clip(Shapes.pill).clickable { onChip(chip) }.padding(horizontal = 16.dp, vertical = 13.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Icon hints at what the chip does.
                Icon(iconFor(chip), contentDescription = null, tint = ZolaiColors.text, modifier = Modifier.size(24.dp))
                // The 18dp gap separates the 24dp icon from the label.
                Spacer(Modifier.size(18.dp))
                Text(chip.label, style = MaterialTheme.typography.bodyLarge)
            }
        }
        // The trailing 8dp spacer adds space below the last chip.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * The first matching rule wins, and createsImage is checked before any label text. The label
 * checks are case-sensitive substring tests, so "Write a trip plan" gets EditNote rather than
 * FlightTakeoff, a label with "Learn" misses the "learn" rule, and "today" matches "day".
 */
private fun iconFor(chip: StarterChip): ImageVector = when {
    chip.createsImage -> Icons.Outlined.Image
    chip.label.startsWith("Write") -> Icons.Outlined.EditNote
    chip.label.contains("learn") -> Icons.Outlined.School
    chip.label.contains("trip") -> Icons.Outlined.FlightTakeoff
    chip.label.contains("day") -> Icons.Outlined.AutoAwesome
    else -> Icons.Outlined.Lightbulb
}
