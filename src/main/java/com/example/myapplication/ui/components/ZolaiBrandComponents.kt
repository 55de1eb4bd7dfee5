/*
 * Draws the app's brand visuals in Jetpack Compose: a tinted logo image with an optional radial
 * glow, a logo-and-title column, an animated logo, and a bordered "processing" row. ZolaiLogo is
 * the base drawing that every other logo composable calls. ZolaiLogoMark and ZolaiBrandMark pass
 * glow = false, while ZolaiAnimatedLogo wraps it with fade, scale and optional pulse modifiers.
 * Tint and text colours come from MaterialTheme.colorScheme, so these must run inside a theme;
 * only the glow uses the fixed colours declared here.
 */
package com.example.myapplication.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Fixed ARGB colours that stay the same in light and dark themes; the glow gradient below uses
 * ZolaiAmberBright.
 */
val ZolaiAmberAccent = Color(0xFFF59E0B)
val ZolaiAmberBright = Color(0xFFFF9D00)

/**
 * Compact logo with no glow, for small places such as headers.
 */
@Composable
fun ZolaiLogoMark(
    modifier: Modifier = Modifier,
    size: Dp = 38.dp
) {
    ZolaiLogo(
        modifier = modifier,
        logoSize = size,
        glow = false
    )
}

/**
 * titleSize is a plain Int and is turned into sp, so the default 24 means 24.sp.
 */
@Composable
fun ZolaiBrandMark(
    modifier: Modifier = Modifier,
    logoSize: Dp = 56.dp,
    showSubtitle: Boolean = true,
    titleSize: Int = 24
) {
    val colors = MaterialTheme.colorScheme

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ZolaiLogo(logoSize = logoSize, glow = false)

        Spacer(Modifier.height(12.dp))

        Text(
            text = "ZOLAI GPT",
            color = colors.onBackground,
            fontSize = titleSize.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )

        // The spacer sits inside the branch so that hiding the subtitle leaves no trailing gap
        // under the title.
        if (showSubtitle) {
            Spacer(Modifier.height(5.dp))
            Text(
                text = "Your intelligent workspace",
                color = colors.onSurfaceVariant,
                fontSize = 13.sp
            )
        }
    }
}

@Composable
fun ZolaiLogo(
    modifier: Modifier = Modifier,
    logoSize: Dp = 64.dp,
    glow: Boolean = true
) {
    Box(
        modifier = modifier
            .size(logoSize)
            .drawWithCache {
                // Inside drawWithCache the brush is built once and rebuilt only when the layout
                // size changes, not on every frame. The radius is 0.7 of the shorter side: a 64dp
                // box gives about 44.8dp, so the glow fades out near the corners. A zero-size
                // layout would give a zero radius, which the platform gradient rejects, so the
                // radius is held at 1px or more.
                val glowBrush = Brush.radialGradient(
                    colors = listOf(
                        ZolaiAmberBright.copy(alpha = 0.15f),
                        Color.Transparent
                    ),
                    center = Offset(size.width / 2f, size.height / 2f),
                    radius = (size.minDimension * 0.7f).coerceAtLeast(1f)
                )
                onDrawBehind {
                    // glow is read at draw time, so the brush is still built when glow is false,
                    // but nothing is drawn behind the image.
                    if (glow) {
                        drawRect(brush = glowBrush)
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // Render the logo using explicit theme colors
        Image(
            painter = painterResource(R.drawable.zolai_logo_mark),
            contentDescription = "ZOLAI GPT logo",
            modifier = Modifier.fillMaxSize(),
            colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
    }
}

@Composable
fun ZolaiAnimatedLogo(
    modifier: Modifier = Modifier,
    logoSize: Dp = 80.dp,
    glow: Boolean = false
) {
    // Remembered so progress survives recomposition; the logo starts fully transparent at 92%
    // size.
    val fadeIn = remember { Animatable(0f) }
    val entranceScale = remember { Animatable(0.92f) }

    // The Unit key runs this once each time the logo enters composition. Both launches run side by
    // side: the fade ends at 450ms and the scale at 550ms.
    LaunchedEffect(Unit) {
        coroutineScope {
            launch {
                fadeIn.animateTo(1f, tween(450, easing = FastOutSlowInEasing))
            }
            launch {
                entranceScale.animateTo(1f, tween(550, easing = FastOutSlowInEasing))
            }
        }
    }

    // With glow on, the scale swings from 1 to 1.035 and back, taking 1400ms each way, without
    // stopping.
    val pulseFactor = if (glow) {
        val infinite = rememberInfiniteTransition(label = "logoPulse")
        val scale by infinite.animateFloat(
            initialValue = 1f,
            targetValue = 1.035f,
            animationSpec = infiniteRepeatable(
                animation = tween(1400, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "logoPulseScale"
        )
        scale
    } else {
        1f
    }

    // Entrance and pulse scales multiply: at the first frame 0.92 × 1 = 0.92, and after the
    // entrance the pulse peaks at 1 × 1.035 = 1.035.
    ZolaiLogo(
        modifier = modifier
            .alpha(fadeIn.value)
            .scale(entranceScale.value * pulseFactor),
        logoSize = logoSize,
        glow = glow
    )
}

@Composable
fun ZolaiAiThinkingAnimation(
    modifier: Modifier = Modifier,
    text: String = "ZOLAI GPT is processing..."
) {
    val colors = MaterialTheme.colorScheme

    Surface(
        modifier = modifier.padding(vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        color = colors.surface,
        contentColor = colors.onSurface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, colors.outlineVariant)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp,
                color = colors.onSurfaceVariant
            )
            // weight(1f) gives the text all width left after the fixed 18dp spinner, so long text
            // wraps instead of pushing the spinner out.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = colors.onSurfaceVariant,
                fontSize = 13.sp,
                lineHeight = 19.sp
            )
        }
    }
}
