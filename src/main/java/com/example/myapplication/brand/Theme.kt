/*
 * Builds the app's Compose theme: two fixed colour palettes, a sans family made from one variable
 * font at five weights plus a serif family, a type scale, and a mapping from a palette onto a
 * Material 3 colour scheme. ZolaiTheme stores the dark flag in ZolaiColors, loads the saved tint,
 * passes the chosen palette through that tint, and wraps content in MaterialTheme with the
 * resulting scheme and typography. It also provides the palette's text colour and bodyLarge as the
 * default content colour and text style, so plain text picks them up without explicit styling.
 * ZolaiColors derives its tokens from the same flag and tint, so both views of the colours agree.
 */
package com.example.myapplication.brand

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.myapplication.R

/**
 * Light-mode tokens; scrim is the only entry with an alpha below full, because it is meant to be
 * drawn over other content.
 */
val LightPalette = Palette(
    background = Color(0xFFF7F6FB),
    surface = Color(0xFFFFFFFF),
    surfaceHigh = Color(0xFFEFEDF6),
    text = Color(0xFF1B1A22),
    textMuted = Color(0xFF6C6A78),
    outline = Color(0xFFDFDCE8),
    accent = Color(0xFF6E4AFF),
    onAccent = Color(0xFFFFFFFF),
    accentSoft = Color(0xFFECE6FF),
    onAccentSoft = Color(0xFF3F22B0),
    danger = Color(0xFFD93025),
    scrim = Color(0x52000000),
    glow = Color(0xFFDCCFFF),
)

/**
 * Dark-mode counterpart with the same fields, chosen whenever the dark flag is true, both here and
 * in ZolaiColors.
 */
val DarkPalette = Palette(
    background = Color(0xFF111015),
    surface = Color(0xFF1D1C23),
    surfaceHigh = Color(0xFF2A2833),
    text = Color(0xFFEEEDF3),
    textMuted = Color(0xFFA4A1B2),
    outline = Color(0xFF3A3846),
    accent = Color(0xFFA48BFF),
    onAccent = Color(0xFF170C3D),
    accentSoft = Color(0xFF2E2463),
    onAccentSoft = Color(0xFFE2D9FF),
    danger = Color(0xFFFF6B60),
    scrim = Color(0x8A000000),
    glow = Color(0xFF34266E),
)

// Google Sans Flex pinned to the given weight on its 'wght' axis.
@OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
private fun flex(weight: Int): Font = Font(
    R.font.google_sans_flex,
    weight = FontWeight(weight),
    variationSettings = FontVariation.Settings(FontVariation.weight(weight)),
)

/**
 * Each entry both declares its weight for matching and pins the variation axis, so a 500-weight
 * request renders that exact instance of the variable font.
 */
val ZolaiFont = FontFamily(flex(300), flex(400), flex(500), flex(600), flex(700))

/**
 * Only Normal weight exists, upright and italic; accentText depends on the italic entry.
 */
val SerifFont = FontFamily(
    Font(R.font.instrumentserif_regular, FontWeight.Normal),
    Font(R.font.instrumentserif_italic, FontWeight.Normal, FontStyle.Italic),
)

/**
 * Display styles pass explicit line heights because serif glyphs need tighter spacing than the
 * sans 1.4 default.
 */
private fun serif(size: Int, line: Int) = TextStyle(
    fontFamily = SerifFont,
    fontWeight = FontWeight.Normal,
    fontSize = size.sp,
    lineHeight = line.sp,
)

/**
 * The default line height is size × 1.4 truncated to an integer, e.g. 15 → 21.0 → 21sp and 11 →
 * 15.4 → 15sp; every call in ZolaiTypography passes line explicitly, so the default is not used
 * there.
 */
private fun style(size: Int, weight: Int, line: Int = (size * 1.4).toInt()) = TextStyle(
    fontFamily = ZolaiFont,
    fontWeight = FontWeight(weight),
    fontSize = size.sp,
    lineHeight = line.sp,
)

/**
 * Display roles use the serif, headline/title/label roles use weight 500, and body roles use 400.
 */
val ZolaiTypography = Typography(
    displayLarge = serif(48, 52),
    displayMedium = serif(40, 46),
    displaySmall = serif(34, 40),
    headlineLarge = style(30, 500, 38),
    headlineMedium = style(28, 500, 36),
    headlineSmall = style(24, 500, 32),
    titleLarge = style(20, 500, 28),
    titleMedium = style(16, 500, 24),
    titleSmall = style(14, 500, 20),
    bodyLarge = style(16, 400, 26),
    bodyMedium = style(14, 400, 20),
    bodySmall = style(12, 400, 16),
    labelLarge = style(14, 500, 20),
    labelMedium = style(12, 500, 16),
    labelSmall = style(11, 500, 16),
)

/**
 * Starts from Material's default light or dark scheme, so roles not overridden here keep that
 * mode's defaults. Primary and secondary both map to the accent, so one tint recolours both.
 * surface takes the palette background rather than p.surface, so plain surfaces blend with the
 * screen, while containers use surface/surfaceHigh. A transparent surfaceTint removes the tonal
 * elevation overlay.
 */
private fun scheme(p: Palette, dark: Boolean): ColorScheme {
    val base = if (dark) darkColorScheme() else lightColorScheme()
    return base.copy(
        primary = p.accent,
        onPrimary = p.onAccent,
        primaryContainer = p.accentSoft,
        onPrimaryContainer = p.onAccentSoft,
        secondary = p.accent,
        onSecondary = p.onAccent,
        secondaryContainer = p.accentSoft,
        onSecondaryContainer = p.onAccentSoft,
        background = p.background,
        onBackground = p.text,
        surface = p.background,
        onSurface = p.text,
        surfaceVariant = p.surfaceHigh,
        onSurfaceVariant = p.textMuted,
        surfaceContainerLowest = p.surface,
        surfaceContainerLow = p.surfaceHigh,
        surfaceContainerHigh = p.surface,
        surfaceContainerHighest = p.surface,
        surfaceDim = p.surface,
        surfaceTint = Color.Transparent,
        error = p.danger,
        outline = p.outline,
        outlineVariant = p.outline,
        scrim = p.scrim,
    )
}

@Composable
fun ZolaiTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Written during composition before anything below reads ZolaiColors, whose getters all branch
    // on this flag.
    ZolaiColors.dark = darkTheme
    // Load the saved tint once, then apply it to the dark/light palette.
    ZolaiColors.loadTint(LocalContext.current)
    // Same computation as ZolaiColors.p, so MaterialTheme colours and ZolaiColors tokens match;
    // reading tint here makes a chooseTint call recompose the theme.
    val p = ZolaiColors.tint.apply(if (darkTheme) DarkPalette else LightPalette, darkTheme)
    MaterialTheme(
        colorScheme = scheme(p, darkTheme),
        typography = ZolaiTypography,
    ) {
        // Nested inside MaterialTheme so these values override the ones MaterialTheme itself
        // provides.
        CompositionLocalProvider(
            LocalContentColor provides p.text,
            LocalTextStyle provides ZolaiTypography.bodyLarge,
            content = content,
        )
    }
}
