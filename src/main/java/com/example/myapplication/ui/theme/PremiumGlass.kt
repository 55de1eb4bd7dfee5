/*
 * Paints a full-size themed backdrop behind composable content and supplies a matching gradient
 * border stroke. Both functions treat the theme as dark when the color scheme's background
 * luminance is below 0.5, and pick their fixed colors and alphas from that test. The backdrop's
 * Box draws a Canvas layer first and then the content, so the gradient wash and the two radial
 * glows always sit underneath the content.
 */
package com.example.myapplication.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Composable
fun PremiumGlassBackdrop(
    content: @Composable () -> Unit
) {
    val scheme = MaterialTheme.colorScheme
    val isDark = scheme.background.luminance() < 0.5f
    val bg = if (isDark) Color(0xFF101112) else Color(0xFFF5F5F2)
    val tintBase = if (isDark) Color(0xFF9DABB6) else Color.White
    val surface = if (isDark) 0.15f else 0.95f
    // The tint's alpha comes from surface, which is 0.15 in dark and 0.95 in light.
    val tint = tintBase.copy(alpha = surface)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bg),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(Modifier.matchParentSize()) {
            val wash = if (isDark) {
                Color(0xFF191D21)
            } else {
                Color(0xFFE8EBED)
            }
            val w = size.width
            val h = size.height
            // Nothing to draw on an empty canvas
            if (w <= 0f || h <= 0f) return@Canvas
            // With no start or end given, the linear gradient runs from the top-left corner to the
            // bottom-right corner, blending bg into wash.
            drawRect(
                brush = Brush.linearGradient(listOf(bg, wash))
            )
            // The glow radius is 70% of the longer side, so a 1000 by 2000 canvas gives r = 1400
            // centered at (950, 160), and the glow spreads well past the top and right edges.
            val r = max(w, h) * 0.7f
            val cx = w * 0.95f
            val cy = h * 0.08f
            val softEdge = listOf(tint, Color.Transparent)
            drawCircle(
                brush = Brush.radialGradient(softEdge, center = Offset(cx, cy), radius = r),
                radius = r,
                center = Offset(cx, cy)
            )
            // A smaller second glow sits near the bottom-left with radius 0.65r (910 in the
            // example above) and its own alpha, which replaces the tint's alpha.
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(tint.copy(alpha = if (isDark) 0.07f else 0.55f), Color.Transparent),
                    center = Offset(w * 0.02f, h * 0.85f),
                    radius = r * 0.65f
                ),
                radius = r * 0.65f,
                center = Offset(w * 0.02f, h * 0.85f)
            )
        }
        content()
    }
}

@Composable
fun premiumGlassBorder(): BorderStroke {
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val lines = if (isDark) {
        listOf(
            Color.White.copy(alpha = 0.23f),
            Color.White.copy(alpha = 0.05f),
            Color.White.copy(alpha = 0.12f)
        )
    } else {
        listOf(
            Color.White,
            Color.Black.copy(alpha = 0.08f),
            Color.White.copy(alpha = 0.9f)
        )
    }
    return BorderStroke(1.dp, Brush.linearGradient(lines))
}
