/*
 * Wraps legacy screen content in a Material 3 theme built from the brand color tokens, then nests
 * composition locals and a full-size painted box around it. The dark flag picks a base scheme and
 * the tokens overwrite its roles. MaterialTheme, the locals provider and the box then wrap one
 * another in that order before the content runs. Nothing is stored, so the tokens are read again
 * whenever this composes.
 */
package com.example.myapplication.feature.legacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.ZolaiTypography
import com.example.myapplication.ui.theme.LocalBackdropProvided
import com.example.myapplication.ui.theme.LocalIsDarkTheme

/**
 * Local theme wrapper for the legacy screens.
 *
 * Builds a Material 3 color scheme (dark or light, following [ZolaiColors]) whose roles are
 * filled from the [ZolaiColors] tokens — accent, surfaces, text, danger, outline — and uses
 * the app typography.
 *
 * It also provides LocalIsDarkTheme, LocalBackdropProvided = true and the content color,
 * and paints an opaque background behind the content.
 */
@Composable
fun LegacyTheme(content: @Composable () -> Unit) {
    // The same flag chooses the base scheme and is published through LocalIsDarkTheme, so
    // descendants see a value that matches the colors.
    val isDark = ZolaiColors.dark
    // Roles not overridden below, such as tertiary, keep the stock Material values for the chosen
    // mode.
    val base = if (isDark) darkColorScheme() else lightColorScheme()

    // Background and surface tint are left transparent.
    val transparent: Color = Color.Transparent

    // Primary and secondary share one accent. All container levels map to surface except the
    // highest, which uses surfaceHigh.
    val scheme = base.copy(
        // accent → primary / secondary (each with a matching container role)
        primary = ZolaiColors.accent,
        onPrimary = ZolaiColors.onAccent,
        primaryContainer = ZolaiColors.accentSoft,
        onPrimaryContainer = ZolaiColors.onAccentSoft,
        secondary = ZolaiColors.accent,
        onSecondary = ZolaiColors.onAccent,
        secondaryContainer = ZolaiColors.accentSoft,
        onSecondaryContainer = ZolaiColors.onAccentSoft,
        // background / surfaces
        background = transparent,
        onBackground = ZolaiColors.text,
        surface = ZolaiColors.surface,
        onSurface = ZolaiColors.text,
        surfaceVariant = ZolaiColors.surfaceHigh,
        onSurfaceVariant = ZolaiColors.textMuted,
        surfaceTint = transparent,
        // error
        error = ZolaiColors.danger,
        // containers
        surfaceContainerLowest = ZolaiColors.surface,
        surfaceContainerLow = ZolaiColors.surface,
        surfaceContainer = ZolaiColors.surface,
        surfaceContainerHigh = ZolaiColors.surface,
        surfaceContainerHighest = ZolaiColors.surfaceHigh,
        // borders
        outline = ZolaiColors.outline,
        outlineVariant = ZolaiColors.outline,
    )

    MaterialTheme(
        colorScheme = scheme,
        typography = ZolaiTypography,
    ) {
        CompositionLocalProvider(
            LocalIsDarkTheme provides isDark,
            LocalBackdropProvided provides true,
            LocalContentColor provides ZolaiColors.text,
        ) {
            // Because the scheme background is transparent, this box paints the real backdrop,
            // fills the available space and pins content to the top start.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ZolaiColors.background, RectangleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                // Content runs inside all three layers, so it sees the custom scheme and the
                // provided locals.
                content()
            }
        }
    }
}
