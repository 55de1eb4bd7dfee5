/*
 * Shows an animated launch screen: a logo scales and fades in over a drawn sun with rays and a
 * shrinking ring, then a title slides up, and the given authentication flag is passed to a
 * callback. Six Animatable values are created once and driven by one launched effect. Composition
 * and the Canvas read their current values, so every animation frame redraws the glow, rays, ring,
 * logo and title. The callback fires only after all animations end plus a short pause.
 */
package com.example.myapplication.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import com.example.myapplication.ui.components.ZolaiBrandMark
import com.example.myapplication.ui.theme.champagneGold
import com.example.myapplication.ui.theme.warmWhite
import com.example.myapplication.ui.theme.zolaiBackgroundGradient
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ZolaiSplashScreen(
    isAuthenticated: Boolean,
    onSplashFinished: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each value is remembered so recomposition keeps its progress instead of restarting it from
    // the start value.
    val logoAlpha = remember { Animatable(0f) }
    // Starts at 0.62 and later overshoots to 1.08 before settling at 1, giving the logo a small
    // bounce.
    val logoScale = remember { Animatable(0.62f) }
    val sunEnergy = remember { Animatable(0f) }
    val ringProgress = remember { Animatable(0f) }
    val titleAlpha = remember { Animatable(0f) }
    // Vertical offset in pixels for the title block, animated from 14 down to 0 so the text slides
    // upward.
    val titleOffset = remember { Animatable(14f) }

    // Keyed on Unit, so the sequence runs once while the screen stays composed; the flag passed at
    // the end is the value captured when the effect started.
    LaunchedEffect(Unit) {
        delay(100)
        // coroutineScope returns only when every child launch finishes, so the longest track sets
        // the timing. The title takes 600 + 500 = 1100 ms, sun energy 1080, the ring 1000 and logo
        // scale 880. With the 100 ms lead and 300 ms tail, the callback runs about 1500 ms after
        // start.
        coroutineScope {
            launch {
                logoAlpha.animateTo(1f, tween(360, easing = LinearOutSlowInEasing))
            }
            launch {
                logoScale.animateTo(1.08f, tween(620, easing = FastOutSlowInEasing))
                logoScale.animateTo(1f, tween(260, easing = FastOutSlowInEasing))
            }
            launch {
                sunEnergy.animateTo(1f, tween(360, easing = LinearOutSlowInEasing))
                // Energy peaks at 1 and then settles at 0.34 rather than 0, so the glow and rays
                // stay faintly visible.
                sunEnergy.animateTo(0.34f, tween(720, easing = FastOutSlowInEasing))
            }
            launch {
                ringProgress.animateTo(1f, tween(1000, easing = FastOutSlowInEasing))
            }
            // The title alpha and offset share the same 600 ms delay and 500 ms duration, so the
            // fade and slide stay in step.
            launch {
                delay(600)
                titleAlpha.animateTo(1f, tween(500, easing = LinearOutSlowInEasing))
            }
            launch {
                delay(600)
                titleOffset.animateTo(0f, tween(500, easing = FastOutSlowInEasing))
            }
        }
        delay(300)
        onSplashFinished(isAuthenticated)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(zolaiBackgroundGradient),
        contentAlignment = Alignment.Center,
    ) {
        // Full-screen warm tint whose first stop alpha is 0.1 + energy × 0.18: 0.1 at rest, 0.28
        // at peak, and about 0.16 at the final 0.34.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color(0xFFF59E0B).copy(alpha = 0.1f + sunEnergy.value * 0.18f),
                            Color(0xFFD97706).copy(alpha = 0.04f + sunEnergy.value * 0.08f),
                            Color.Transparent,
                        ),
                        radius = 700f,
                    ),
                ),
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed 220 dp square that stacks the Canvas and the logo on the same center.
            Box(
                modifier = Modifier.size(220.dp),
                contentAlignment = Alignment.Center,
            ) {
                Canvas(Modifier.fillMaxSize()) {
                    val center = Offset(size.width / 2f, size.height / 2f)
                    val sunRadius = size.minDimension * 0.23f
                    // Clamping keeps the alpha factors and lerp fractions within 0..1.
                    val sunWeight = sunEnergy.value.coerceIn(0f, 1f)
                    val ringWeight = ringProgress.value.coerceIn(0f, 1f)

                    // Glow around the sun, growing with its energy
                    drawCircle(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                Color(0xFFFFB020).copy(alpha = 0.42f * sunWeight),
                                Color(0xFFF59E0B).copy(alpha = 0.18f * sunWeight),
                                Color.Transparent,
                            ),
                            center = center,
                            radius = sunRadius * lerp(0.45f, 1.75f, sunWeight),
                        ),
                        radius = sunRadius * lerp(0.45f, 1.75f, sunWeight),
                        center = center,
                    )

                    // Sixteen rays, alternating thick and thin
                    repeat(16) { index ->
                        val angle = (index * 22.5) * Math.PI / 180.0
                        // The ray start moves outward with ring progress while the end follows sun
                        // energy. At the end, inner is 1.12 × sunRadius and outer is about 0.81 ×
                        // sunRadius (0.5 + 0.92 × 0.34), so each line spans between those radii.
                        val inner = sunRadius * lerp(0.12f, 1.12f, ringWeight)
                        val outer = sunRadius * lerp(0.5f, 1.42f, sunWeight)
                        val start = Offset(
                            x = center.x + cos(angle).toFloat() * inner,
                            y = center.y + sin(angle).toFloat() * inner,
                        )
                        val end = Offset(
                            x = center.x + cos(angle).toFloat() * outer,
                            y = center.y + sin(angle).toFloat() * outer,
                        )
                        // Stroke widths are in pixels because Canvas works in pixels; even indices
                        // get the thicker, brighter ray.
                        val stroke = if (index % 2 == 0) 2.4f else 1.4f
                        drawLine(
                            color = Color(0xFFFFB020).copy(alpha = if (index % 2 == 0) 0.38f * sunWeight else 0.2f * sunWeight),
                            start = start,
                            end = end,
                            strokeWidth = stroke,
                        )
                    }

                    // Fading ring until the ring progress completes
                    if (ringWeight < 1f) {
                        // As ring progress goes from 0 to 1, the ring shrinks from 1.35 to 1.05 ×
                        // sunRadius, thins from 6 to 2 px, and fades from alpha 0.7 to 0. It is
                        // skipped entirely once progress reaches 1.
                        drawCircle(
                            color = Color(0xFFFFC14D).copy(alpha = 0.7f * (1f - ringWeight)),
                            radius = sunRadius * lerp(1.35f, 1.05f, ringWeight),
                            center = center,
                            style = Stroke(width = 2f + (1f - ringWeight) * 4f),
                        )
                    }
                }

                // Alpha and scale are read here during composition, so each frame of those
                // animations recomposes this box.
                Box(
                    modifier = Modifier
                        .alpha(logoAlpha.value)
                        .scale(logoScale.value),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ZolaiBrandMark(
                        logoSize = 104.dp,
                    )
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            // translationY is set inside graphicsLayer, so offset changes move the drawn layer
            // without changing layout. The slot therefore stays put while the text slides into
            // place.
            Column(
                modifier = Modifier
                    .alpha(titleAlpha.value)
                    .graphicsLayer { translationY = titleOffset.value },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "ZOLAI GPT",
                    color = warmWhite,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 2.sp,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = "Your intelligent workspace",
                    color = champagneGold,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.sp,
                )
            }
        }
    }
}
