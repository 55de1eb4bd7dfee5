/*
 * Builds the About page: an app card with logo, version and a website button, a card of privacy
 * and terms links, and a footer of social link tiles overlaid at the bottom. Every link goes
 * through the caller's openUrl callback, except the app privacy row, which calls onPrivacy.
 * SocialLinks draws each network mark on a Canvas by name with drawSocialMark, not from image
 * resources. The open-in-new arrow is built in code once and then cached in a file-level variable.
 */
package com.example.myapplication.feature.more

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.card
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick
import com.example.myapplication.ui.components.SocialLinkItem

/**
 * Draws scrolling page content and a bottom-anchored footer as two overlapping children of one
 * full-size Box. The screen only renders and forwards taps to its three callbacks; it holds no
 * state.
 */
@Composable
fun AboutScreen(onBack: () -> Unit, openUrl: (String) -> Unit, onPrivacy: () -> Unit) {
    // Both children of this Box fill the same area, so the footer column below is drawn over the
    // page content rather than after it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Page("About", onBack) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp)
                    .card()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        Modifier
                            .size(60.dp)
                            .pill(ZolaiColors.surfaceHigh, RoundedCornerShape(18.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        ZolaiLogo(36.dp)
                    }
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text("Zolai GPT", style = MaterialTheme.typography.headlineSmall)
                        Text(
                            "Version 4.5.3",
                            color = ZolaiColors.textMuted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                Text(
                    tr("Chat, Live voice, images and Gems with support for Zomi (Tedim)."),
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Passes a fixed site address to openUrl, so the caller decides how the link is
                // opened.
                OfficialWebsiteButton(onClick = { openUrl("https://site.example/") })
            }

            SectionTitle(tr("Privacy & terms"))
            Card {
                // This row takes a third subtitle argument and the caller's onPrivacy handler
                // positionally; the two rows below pass only a title and open a fixed address
                // through openUrl.
                LinkRow(
                    Icons.Filled.Policy,
                    tr("App privacy & data"),
                    tr("What is stored and what is sent"),
                    onPrivacy,
                )
                LinkRow(
                    Icons.Filled.Policy,
                    tr("Website privacy policy"),
                    onClick = { openUrl("https://site.example/privacy-policy") },
                )
                LinkRow(
                    Icons.Filled.Description,
                    tr("Website terms of use"),
                    onClick = { openUrl("https://site.example/terms-of-use") },
                )
            }

            // Adds 120dp of blank space at the end of the page content, the area over which the
            // bottom footer is overlaid.
            Spacer(Modifier.size(120.dp))
        }
        // Anchored to the bottom centre; navigationBarsPadding lifts it above the system
        // navigation bar, and the extra 18dp sits on top of that inset.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses 38dp tiles instead of the 48dp default, which also shrinks the spacing, corner
            // radius and mark drawn inside each tile.
            SocialLinks(openUrl, size = 38.dp)
            Text(
                "© Zolai GPT · 4.5.3",
                modifier = Modifier.padding(top = 6.dp),
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * A full-width tappable row with role Button, a globe icon, a title and host text, and a trailing
 * open-in-new arrow. Both icons pass null descriptions, so only the texts are announced.
 */
@Composable
private fun OfficialWebsiteButton(onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .pill(ZolaiColors.accentSoft)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Filled.Language,
            null,
            Modifier.size(22.dp),
            tint = ZolaiColors.accent,
        )
        Column(Modifier.weight(1f)) {
            Text(tr("Official website"), style = MaterialTheme.typography.titleMedium)
            Text(
                "site.example",
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Icon(
            OpenInNew,
            null,
            Modifier.size(18.dp),
            tint = ZolaiColors.accent,
        )
    }
}

/**
 * Builds the arrow vector on first access and stores it in _openInNew; later reads return the
 * stored instance. The 24dp size and 24-unit viewport match, so one path unit is one dp.
 */
private val OpenInNew: ImageVector
    get() {
        // Skips the build once the cache has been filled.
        if (_openInNew != null) return _openInNew!!
        _openInNew = ImageVector.Builder("Filled.OpenInNew", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(19f, 19f)
                horizontalLineTo(5f)
                verticalLineTo(5f)
                horizontalLineToRelative(7f)
                verticalLineTo(3f)
                horizontalLineTo(5f)
                curveToRelative(-1.11f, 0f, -2f, 0.9f, -2f, 2f)
                verticalLineToRelative(14f)
                curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f)
                horizontalLineToRelative(14f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineToRelative(-7f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(7f)
                close()
                moveTo(14f, 3f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(3.59f)
                lineToRelative(-9.83f, 9.83f)
                lineToRelative(1.41f, 1.41f)
                lineTo(19f, 6.41f)
                verticalLineTo(10f)
                horizontalLineToRelative(2f)
                verticalLineTo(3f)
                horizontalLineToRelative(-7f)
                close()
            }
        }.build()
        return _openInNew!!
    }

/**
 * Starts null and is filled on the first OpenInNew read.
 */
private var _openInNew: ImageVector? = null

/**
 * Draws one square tile per entry in Links.social, scaling everything from size. With the default
 * 48dp the gap is 14.4dp, the corner radius 13.44dp and the drawn mark 24dp; at 38dp these are
 * 11.4dp, 10.64dp and 19dp.
 */
@Composable
fun SocialLinks(openUrl: (String) -> Unit, size: Dp = 48.dp) {
    Row(
        Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy((size.value * 0.30f).dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // Order and number of tiles come only from Links.social; an empty list leaves an empty
        // row.
        Links.INSTANCE.social.forEach { link: SocialLinkItem ->
            val muted = ZolaiColors.textMuted
            Box(
                Modifier
                    .size(size)
                    .springClick { openUrl(link.url) }
                    .background(ZolaiColors.surfaceHigh, RoundedCornerShape((size.value * 0.28f).dp))
                    .semantics(mergeDescendants = false) {
                        contentDescription = link.name
                        role = Role.Button
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The mark fills half of the tile, and the tile centres it.
                Canvas(Modifier.size((size.value * 0.50f).dp)) {
                    drawSocialMark(link.name, muted)
                }
            }
        }
    }
}

// Draws a simple mark for the named network; unknown names get a chat bubble.
private fun DrawScope.drawSocialMark(name: String, color: Color) {
    // Every coordinate and stroke width below is a fraction of the canvas width, so a mark scales
    // with the tile. Height is never read; the square Canvas size keeps this consistent.
    val u = size.width
    // Shared outline style at 10% of width with round ends; on a 19dp canvas that is a 1.9dp line.
    val stroke = Stroke(width = u * 0.10f, cap = StrokeCap.Round)
    // Matching is on the lowercased name, so differently capitalised link names pick the same
    // mark.
    when (name.lowercase()) {
        "facebook" -> {
            val path = Path().apply {
                moveTo(u * 0.42f, u)
                lineTo(u * 0.42f, u * 0.34f)
                cubicTo(u * 0.42f, u * 0.12f, u * 0.52f, u * 0.04f, u * 0.72f, u * 0.04f)
                lineTo(u * 0.78f, u * 0.04f)
            }
            // This stroke is thicker than the shared one, at 17% of width, and has no round cap.
            drawPath(path, color, style = Stroke(width = u * 0.17f))
            // The crossbar runs from 24% to 72% of width at 48% height, drawn 15% thick.
            drawLine(color, Offset(u * 0.24f, u * 0.48f), Offset(u * 0.72f, u * 0.48f), u * 0.15f)
        }

        "instagram" -> {
            // Inset 6% on each side, because 0.06 + 0.88 = 0.94, which leaves margin for half the
            // stroke width.
            drawRoundRect(
                color,
                topLeft = Offset(u * 0.06f, u * 0.06f),
                size = Size(u * 0.88f, u * 0.88f),
                cornerRadius = CornerRadius(u * 0.26f),
                style = stroke,
            )
            // Here center is the DrawScope centre, the middle of the canvas.
            drawCircle(color, radius = u * 0.20f, center = center, style = stroke)
            // Drawn without a style, so this small dot is filled, not outlined.
            drawCircle(color, radius = u * 0.055f, center = Offset(u * 0.74f, u * 0.26f))
        }

        "x", "twitter" -> {
            drawLine(color, Offset(u * 0.12f, u * 0.10f), Offset(u * 0.88f, u * 0.90f), u * 0.16f)
            drawLine(color, Offset(u * 0.86f, u * 0.10f), Offset(u * 0.14f, u * 0.90f), u * 0.07f)
        }

        else -> {
            // This local center shadows the DrawScope one and is offset right and up; the ring
            // spans 10% to 94% of width horizontally.
            val radius = u * 0.42f
            val center = Offset(u * 0.52f, u * 0.48f)
            drawCircle(color, radius = radius, center = center, style = stroke)
            // A filled triangle at the lower left, partly outside the ring.
            val tail = Path().apply {
                moveTo(u * 0.20f, u * 0.70f)
                lineTo(u * 0.06f, u * 0.96f)
                lineTo(u * 0.34f, u * 0.86f)
                close()
            }
            drawPath(tail, color)
            // The dots path is a single cubic curve, stroked below at 13% width with round caps.
            val dots = Path().apply {
                moveTo(u * 0.36f, u * 0.30f)
                cubicTo(u * 0.30f, u * 0.42f, u * 0.48f, u * 0.66f, u * 0.66f, u * 0.66f)
            }
            drawPath(dots, color, style = Stroke(width = u * 0.13f, cap = StrokeCap.Round))
        }
    }
}
