/*
 * Defines the app's Compose theme: fixed dark and light palettes, Material 3 color schemes,
 * typography and shapes, plus theme-aware colors and brushes. ZolaiTheme turns a mode string into
 * a dark flag, publishes it through LocalIsDarkTheme, and wraps content in MaterialTheme with the
 * matching scheme. The composable getters and the liquidGlassSurface modifier read
 * LocalIsDarkTheme.current rather than MaterialTheme colors, so they follow the chosen mode only
 * inside ZolaiTheme; elsewhere they fall back to the local's default of true and return the dark
 * variants. Several getters simply forward to others, so editing one also changes its aliases.
 */
package com.example.myapplication.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val PureBlack = Color(0xFF000000)

val DarkCharcoal = Color(0xFF101112)

val GraphiteBlack = Color(0xFF1B1C1E)

val LiquidElevatedSurface = Color(0xFF262729)

val PureWhite = Color(0xFFFFFFFF)

val SilverWhite = Color(0xFFEDEDED)

val TextLightGray = Color(0xFFBEC0C4)

val TextMutedGray = Color(0xFFABADB2)

val TextDisabledGray = Color(0xFF555555)

val LightBackgroundStart = Color(0xFFFAFAF8)

val LightBackgroundEnd = Color(0xFFF1F1EE)

val LightCardSurface = PureWhite.copy(alpha = 0.85f)

val LightCardBorder = Color.Black.copy(alpha = 0.12f)

val LightTextPrimary = Color(0xFF171717)

val LightTextSecondary = Color(0xFF4B4B4B)

val GlassBorder01 = Color.White.copy(alpha = 0.12f)

val GlassBorder02 = Color.White.copy(alpha = 0.20f)

val GlassSurface01 = Color.White.copy(alpha = 0.05f)

val GlassSurface02 = Color.White.copy(alpha = 0.08f)

val GlassSurface03 = Color.White.copy(alpha = 0.14f)

/**
 * Defaults to true, so code composed outside ZolaiTheme gets dark values. Because it is a static
 * local, changing the provided value recomposes everything under the provider, not only the
 * composables that read it.
 */
val LocalIsDarkTheme = staticCompositionLocalOf { true }

val LocalBackdropProvided = staticCompositionLocalOf { false }

/**
 * Serves as the outline color in both schemes below, so outlines look the same in dark and light
 * mode.
 */
val MutedRedError = Color(0xFF777777)

/**
 * Surface is GraphiteBlack at 76% alpha, so whatever is behind a surface shows through.
 * surfaceTint is transparent, so Material 3 tonal elevation adds no tint overlay to elevated
 * surfaces.
 */
private val ZolaiDarkColorScheme = darkColorScheme(primary = PureWhite, onPrimary = PureBlack, primaryContainer = Color(0xFF333333), onPrimaryContainer = PureWhite, inversePrimary = Color(0xFF333333), secondary = TextLightGray, onSecondary = PureBlack, secondaryContainer = Color(0xFF292929), onSecondaryContainer = SilverWhite, tertiary = Color(0xFFBBBBBB), onTertiary = PureBlack, tertiaryContainer = Color(0xFF292929), onTertiaryContainer = SilverWhite, background = DarkCharcoal, onBackground = PureWhite, surface = GraphiteBlack.copy(alpha = 0.76f), onSurface = PureWhite, surfaceVariant = Color(0xFF242424), onSurfaceVariant = Color(0xFFBBBBBB), surfaceTint = Color.Transparent, inverseSurface = SilverWhite, inverseOnSurface = DarkCharcoal, error = Color(0xFFFFB4AB), onError = Color(0xFF690005), errorContainer = Color(0xFF93000A), onErrorContainer = Color(0xFFFFDAD6), outline = MutedRedError, outlineVariant = Color(0xFF34363A), scrim = PureBlack)

/**
 * Mirrors the dark scheme with the roles inverted: primary is DarkCharcoal with PureWhite on it,
 * surface is white at 78% alpha, and background is LightBackgroundStart, the first stop of the
 * light gradient.
 */
private val ZolaiLightColorScheme = lightColorScheme(primary = DarkCharcoal, onPrimary = PureWhite, primaryContainer = Color(0xFFE0E0E0), onPrimaryContainer = DarkCharcoal, inversePrimary = Color(0xFFE0E0E0), secondary = LightTextSecondary, onSecondary = PureWhite, secondaryContainer = Color(0xFFE8E8E8), onSecondaryContainer = Color(0xFF252525), tertiary = Color(0xFF555555), onTertiary = PureWhite, tertiaryContainer = Color(0xFFE8E8E8), onTertiaryContainer = Color(0xFF252525), background = LightBackgroundStart, onBackground = LightTextPrimary, surface = PureWhite.copy(alpha = 0.78f), onSurface = LightTextPrimary, surfaceVariant = Color(0xFFECECEC), onSurfaceVariant = LightTextSecondary, surfaceTint = Color.Transparent, inverseSurface = Color(0xFF252525), inverseOnSurface = PureWhite, error = Color(0xFFBA1A1A), onError = PureWhite, errorContainer = Color(0xFFFFDAD6), onErrorContainer = Color(0xFF410002), outline = MutedRedError, outlineVariant = Color(0xFFDDDEDF), scrim = PureBlack)

/**
 * Only the listed styles are set; the display styles, titleSmall, labelMedium and labelSmall keep
 * Material 3 defaults. Body line heights are about 1.5 times the font size, for example 16sp text
 * on 25sp lines.
 */
private val PremiumTypography = Typography(
    headlineLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 40.sp
    ),
    headlineMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 36.sp
    ),
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 32.sp
    ),
    titleLarge = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 28.sp
    ),
    titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp),
    bodyLarge = TextStyle(fontSize = 16.sp, lineHeight = 25.sp),
    bodyMedium = TextStyle(fontSize = 14.sp, lineHeight = 22.sp),
    bodySmall = TextStyle(fontSize = 12.sp, lineHeight = 18.sp),
    labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
)

/**
 * Radii rise from 8dp to 28dp. liquidGlassSurface does not use these and takes its own radius,
 * 22dp by default.
 */
private val PremiumShapes = Shapes(
    extraSmall = RoundedCornerShape(8.dp),
    small = RoundedCornerShape(12.dp),
    medium = RoundedCornerShape(18.dp),
    large = RoundedCornerShape(24.dp),
    extraLarge = RoundedCornerShape(28.dp),
)

/** [mode] is "dark", "light" or anything else to follow the system setting. */
@Composable
fun ZolaiTheme(mode: String = "System", content: @Composable () -> Unit) {
    // Trimming and lowercasing make the match lenient: " Dark " resolves to dark, while the
    // default "System" and any unrecognised value follow the device setting.
    val isDarkTheme = when (mode.trim().lowercase()) {
        "dark" -> true
        "light" -> false
        else -> isSystemInDarkTheme()
    }

    // MaterialTheme and the backdrop are nested inside this provider, so everything they compose
    // reads the same flag that chose the color scheme.
    CompositionLocalProvider(
        LocalIsDarkTheme provides isDarkTheme
    ) {
        MaterialTheme(
            colorScheme = if (isDarkTheme) ZolaiDarkColorScheme else ZolaiLightColorScheme,
            shapes = PremiumShapes,
            typography = PremiumTypography
        ) {
            PremiumGlassBackdrop(content)
        }
    }
}

/** Clips to a rounded shape and draws a translucent fill with a thin border; null colors use the theme defaults. */
@Composable
fun Modifier.liquidGlassSurface(radius: Dp = 22.dp, surfaceColor: Color? = null, borderColor: Color? = null): Modifier {
    val isDark = LocalIsDarkTheme.current
    val shape = RoundedCornerShape(radius)
    // The clip comes first, so the rectangular fill is cut to the rounded shape. The border uses
    // the same shape, so its stroke follows the clipped corners. In dark mode with no overrides
    // this gives a 22dp-radius card filled with white at 8% alpha and a 1dp border of white at 12%
    // alpha.
    return this
        .clip(shape)
        .background(
            surfaceColor ?: if (isDark) GlassSurface02 else LightCardSurface,
            androidx.compose.ui.graphics.RectangleShape
        )
        .border(1.dp, borderColor ?: if (isDark) GlassBorder01 else LightCardBorder, shape)
}

/**
 * These getters resolve against LocalIsDarkTheme, so they can only be read during composition.
 * Some share a value in one mode: zolaiBgDark and zolaiBgSecondary are both DarkCharcoal in dark
 * mode and differ only in light mode.
 */
val zolaiBgDark: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) DarkCharcoal else LightBackgroundStart

val zolaiBgSecondary: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) DarkCharcoal else LightBackgroundEnd

val zolaiSurface: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) GraphiteBlack else LightCardSurface

val zolaiElevatedSurface: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) GraphiteBlack else PureWhite

val zolaiSurfaceBorder: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) GlassBorder01 else LightCardBorder

val warmWhite: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) PureWhite else LightTextPrimary

/** Icon tint of the writing studio; the same neutral as warmWhite. */
val pearlWhite: Color
    @Composable
    get() = warmWhite

val warmGraySecondary: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) TextLightGray else LightTextSecondary

val mutedGrayText: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) TextMutedGray else LightTextSecondary

/**
 * Returns the same neutral values as warmWhite: PureWhite in dark mode and LightTextPrimary in
 * light mode.
 */
val champagneGold: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) PureWhite else LightTextPrimary

/**
 * Alias of champagneGold, so the two always match.
 */
val champagneGoldBright: Color
    @Composable
    get() = champagneGold

val champagneGoldDark: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) SilverWhite else LightTextSecondary

val sageGreen: Color
    @Composable
    get() = if (LocalIsDarkTheme.current) SilverWhite else LightTextSecondary

/**
 * Forwards to liquidAtmosphericGradient, so it always matches that gradient.
 */
val zolaiBackgroundGradient: Brush
    @Composable
    get() = liquidAtmosphericGradient

/**
 * A new Brush is built on each read. With its default offsets, linearGradient runs from the
 * top-left to the bottom-right of the drawn area and spaces the stops evenly: four stops in dark
 * mode, three in light.
 */
val liquidAtmosphericGradient: Brush
    @Composable
    get() = if (LocalIsDarkTheme.current) {
        Brush.linearGradient(listOf(PureBlack, DarkCharcoal, GraphiteBlack, Color(0xFF1C1C1C)))
    } else {
        Brush.linearGradient(listOf(LightBackgroundStart, LightBackgroundEnd, Color(0xFFDEDEDE)))
    }

val zolaiSurfaceGradient: Brush
    @Composable
    get() = if (LocalIsDarkTheme.current) {
        Brush.verticalGradient(listOf(DarkCharcoal, GraphiteBlack))
    } else {
        Brush.verticalGradient(listOf(PureWhite, LightBackgroundEnd))
    }

/**
 * A radial gradient centres on the drawn area by default and ends transparent at its edge, which
 * gives a soft glow. The dark variant steps from 20% to 5% white before clearing; the light one
 * fades DarkCharcoal at 10% straight to transparent.
 */
val silverGlowGradient: Brush
    @Composable
    get() = if (LocalIsDarkTheme.current) {
        Brush.radialGradient(listOf(PureWhite.copy(alpha = 0.20f), PureWhite.copy(alpha = 0.05f), Color.Transparent))
    } else {
        Brush.radialGradient(listOf(DarkCharcoal.copy(alpha = 0.10f), Color.Transparent))
    }

/**
 * Inverts per mode, running left to right from PureWhite to a second fixed color on dark
 * backgrounds and from DarkCharcoal to PureBlack on light ones.
 */
val whiteLiquidButtonGradient: Brush
    @Composable
    get() = if (LocalIsDarkTheme.current) {
        Brush.horizontalGradient(listOf(PureWhite, Color(0xFFD0D0D0)))
    } else {
        Brush.horizontalGradient(listOf(DarkCharcoal, PureBlack))
    }

/**
 * Alias of whiteLiquidButtonGradient.
 */
val champagneGoldBrush: Brush
    @Composable
    get() = whiteLiquidButtonGradient

@Composable
fun ZolaiBackground(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Fills all available space before painting, so the gradient covers the whole area whatever
    // the size of the content; the content is placed at the top-left.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(liquidAtmosphericGradient),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
