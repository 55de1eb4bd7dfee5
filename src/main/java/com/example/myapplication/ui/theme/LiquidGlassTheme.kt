/*
 * Defines a grayscale palette and gradient brushes, plus composables and modifiers that apply
 * them. GradientBackground reads dark mode and a backdrop flag from composition locals and paints
 * its gradient only when no backdrop is provided. ZolaiGptTheme turns a boolean into a theme name
 * for ZolaiTheme. The modifier extensions clip, fill and outline a surface with translucent white
 * or black gradients, picking the set by the dark flag.
 */
package com.example.myapplication.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val BgDarkStart = Color(0xFF080808)
val BgDarkMid = Color(0xFF111111)
val BgDarkEnd = Color(0xFF1B1B1B)
val AiAccentStart = Color.White
val AiAccentMid = Color(0xFFE0E0E0)
val AiAccentEnd = Color(0xFFBDBDBD)
val GoldAccentStart = Color(0xFFE5E5E5)
val GoldAccentEnd = Color(0xFFB8B8B8)
val SuccessStart = Color(0xFFE8E8E8)
val SuccessEnd = Color(0xFFBDBDBD)
val GlassAccentPrimary = Color(0xFFF5F5F5)
val GlassAccentSecondary = Color(0xFFCCCCCC)
val VerifiedGreen = Color(0xFFE0E0E0)
val AiPurple = Color(0xFFD0D0D0)
val GlassBackgroundDark = BgDarkStart
val GlassSurfaceDark = Color(0xFF1C1C1C)
val GlassBorderDark = Color(0x26FFFFFF)
val GlassBackgroundLight = Color(0xFFF4F4F4)
val GlassSurfaceLight = AiAccentStart
val GlassBorderLight = Color(0x1A000000)

/**
 * Dark-mode app background runs top to bottom from GlassBackgroundDark through BgDarkMid to
 * BgDarkEnd, and GradientBackground picks it when LocalIsDarkTheme is true.
 */
val PrimaryBackgroundGradient: Brush =
    Brush.verticalGradient(listOf(GlassBackgroundDark, BgDarkMid, BgDarkEnd))
private val LightBackgroundGradient: Brush =
    Brush.verticalGradient(listOf(Color(0xFFFAFAFA), Color(0xFFF4F4F4), Color(0xFFEAEAEA)))
val AiAccentBrush: Brush =
    Brush.horizontalGradient(listOf(GlassSurfaceLight, AiAccentMid, AiAccentEnd))
val GoldAccentBrush: Brush =
    Brush.horizontalGradient(listOf(GoldAccentStart, GoldAccentEnd))
val SuccessBrush: Brush =
    Brush.horizontalGradient(listOf(SuccessStart, SuccessEnd))

@Composable
fun GradientBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val isDark = LocalIsDarkTheme.current
    // When a backdrop is already provided, the Box adds no background so it does not paint over
    // it; otherwise the gradient for the current mode fills the whole area.
    val liquidGlassBackdropProvided = LocalBackdropProvided.current
    val backgroundGradient = if (isDark) PrimaryBackgroundGradient else LightBackgroundGradient
    Box(
        modifier = modifier
            .fillMaxSize()
            .then(if (liquidGlassBackdropProvided) Modifier else Modifier.background(backgroundGradient)),
        contentAlignment = Alignment.TopStart
    ) { content() }
}

@Composable
fun ZolaiGptTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Passes the name positionally; darkTheme defaults to the system setting, so a call with no
    // argument on a system in dark mode yields "Dark".
    ZolaiTheme(
        if (darkTheme) "Dark" else "Light",
        content
    )
}

fun Modifier.glassSurface(
    dark: Boolean = true,
    cornerRadius: Dp = 24.dp,
    borderWidth: Dp = 1.dp
): Modifier {
    // One shape is shared by clip and border so both follow the same corners, 24.dp by default.
    val shape = RoundedCornerShape(cornerRadius)
    val background = if (dark) {
        Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.09f), Color.White.copy(alpha = 0.035f)))
    } else {
        Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.96f), Color.White.copy(alpha = 0.75f)))
    }
    val border = if (dark) {
        Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.22f), Color.White.copy(alpha = 0.07f)))
    } else {
        Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.12f), Color.Black.copy(alpha = 0.04f)))
    }
    // Clipping comes first so the translucent fill stays inside the rounded corners; the border is
    // applied last and draws over the fill's edge.
    return this
        .clip(shape)
        .background(background)
        .border(borderWidth, border, shape)
}

/**
 * The radial gradient fades from faint white in the middle to transparent at the rim; with no
 * center or radius given, Compose centers it on the drawn area.
 */
fun Modifier.premiumAmbientBackground(): Modifier =
    background(
        Brush.radialGradient(
            listOf(
                Color.White.copy(alpha = 0.07f),
                Color.White.copy(alpha = 0.025f),
                Color.Transparent
            )
        )
    )
