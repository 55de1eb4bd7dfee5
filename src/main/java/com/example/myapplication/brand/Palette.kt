package com.example.myapplication.brand

import androidx.compose.ui.graphics.Color

/** A full Zolai palette: the surface, text, accent and chrome colors. */
data class Palette(
    // Surfaces
    val background: Color,
    val surface: Color,
    val surfaceHigh: Color,
    // Text
    val text: Color,
    val textMuted: Color,
    // Accent
    val accent: Color,
    val onAccent: Color,
    val accentSoft: Color,
    val onAccentSoft: Color,
    // Chrome
    val outline: Color,
    val danger: Color,
    val scrim: Color,
    // Ambient glow
    val glow: Color,
)
