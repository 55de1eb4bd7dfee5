/*
 * Renders three chat message building blocks: a shimmering box shown while an image is generated,
 * menu rows that open or copy the first link found in a message, and a width-capped column whose
 * background tint animates when the message is highlighted. The two private composables are
 * self-contained, while MessageContainer wraps whatever content the caller passes. Shared state
 * comes only from composition locals and the ZolaiColors palette.
 */
package com.example.myapplication.feature.chat

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.MenuRow

/**
 * Shimmering stand-in for an image that is still being generated. [aspect] is a
 * "width:height" string; anything unparsable falls back to a square.
 */
@Composable
private fun ImagePlaceholder(aspect: String) {
    val parts = aspect.split(':')
    // The ratio comes only from exactly two parts, and a side that fails to parse counts as 1. For
    // example, "16:9" gives about 1.78, and "abc:2" gives 0.5.
    val rawRatio = if (parts.size == 2) {
        (parts[0].toFloatOrNull() ?: 1f) / (parts[1].toFloatOrNull() ?: 1f)
    } else {
        1f
    }
    // Clamping keeps extreme or degenerate ratios usable. "1:4" gives 0.25, which becomes 0.4.
    // "3:0" divides to infinity, which becomes 2.5.
    val ratio = rawRatio.coerceIn(0.4f, 2.5f)
    // The sweep runs from -1 to 2 in units of the box width. With the band's 0.4-width reach, the
    // gradient spans -1.4w to -0.6w at the start and 1.6w to 2.4w at the end. The highlight
    // therefore enters and leaves entirely off-screen before the linear 1400 ms loop restarts.
    val shimmer by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1400, easing = LinearEasing)),
        label = "x",
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio)
            .clip(RoundedCornerShape(28.dp))
            .background(ZolaiColors.surfaceHigh)
            .drawWithContent {
                // The children are drawn first, so the band is painted over the placeholder text
                // as well as the background.
                drawContent()
                val width = size.width
                // Diagonal highlight band sweeping across the placeholder.
                val band = 0.4f * width
                drawRect(
                    Brush.linearGradient(
                        colors = listOf(Color.Transparent, ZolaiColors.surface.copy(alpha = 0.55f), Color.Transparent),
                        start = Offset(shimmer * width - band, 0f),
                        end = Offset(width * shimmer + band, size.height),
                    ),
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = tr("Creating image\u2026"),
            color = ZolaiColors.textMuted,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * "Open link" / "Copy link" menu rows for the first link found in [text];
 * renders nothing when the text has no link.
 */
@Composable
private fun LinkMenuRows(text: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val openLink = LocalOpenLink.current
    // Link scanning reruns only when the text changes. The elvis return makes the composable emit
    // no rows when no link is found.
    val url = remember(text) { findLinks(text).firstOrNull()?.second } ?: return
    MenuRow(
        Icons.AutoMirrored.Outlined.OpenInNew,
        tr("Open link"),
        {
            // The menu is dismissed before the link is handed to the open handler.
            onDismiss()
            openLink(url)
        },
    )
    MenuRow(
        Icons.Outlined.Link,
        tr("Copy link"),
        {
            onDismiss()
            // Stripping the scheme puts only the bare address or number on the clipboard.
            copy(context, url.removePrefix("mailto:").removePrefix("tel:"))
        },
    )
}

/**
 * Column wrapper for one message, capped at 720dp wide. When [highlighted] its
 * background fades in to a soft accent tint.
 */
@Composable
fun MessageContainer(highlighted: Boolean = false, content: @Composable () -> Unit) {
    // Highlighting fades the tint in over 500 ms, and unhighlighting fades it back to transparent
    // over the same duration.
    val background by animateColorAsState(
        targetValue = if (highlighted) ZolaiColors.accentSoft.copy(alpha = 0.55f) else Color.Transparent,
        animationSpec = tween(durationMillis = 500),
    )
    // The first padding lies outside the rounded background and acts as spacing between messages.
    // The second padding insets the content inside the tint. The 720dp cap applies after filling
    // the available width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 720.dp)
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .background(background, RoundedCornerShape(22.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        content()
    }
}
