/*
 * Holds one seasonal palette as a single object of Compose colours and brushes, created on first
 * access and shared by every caller.
 */
package com.example.myapplication.feature.plus.season

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Colours and brushes for the Christmas look: night sky, gold and burgundy. */
object Xmas {
    val night = Color(0xFF06131A)

    /** Dark vertical gradient behind everything. */
    val background = Brush.verticalGradient(
        listOf(Color(0xFF0A2328), Color(0xFF071820), Color(0xFF07121A), Color(0xFF0C0D16)),
    )

    /** Metallic gold gradient. */
    val gold = Brush.linearGradient(
        listOf(
            Color(0xFFFFEFC0),
            Color(0xFFF2C766),
            Color(0xFFD6A042),
            Color(0xFFFFE6A3),
        ),
    )

    /**
     * Same value as the second stop of gold, for places that take a flat colour rather than a
     * brush.
     */
    val goldSolid = Color(0xFFF2C766)
    val goldText = Color(0xFF2A1A00)

    /** Warm burgundy gradient. */
    val burgundy = Brush.linearGradient(
        listOf(Color(0xFF5A1022), Color(0xFF3A0A18), Color(0xFF4A0E1E)),
    )
    /**
     * Vertical like background, so it stretches over the height of whatever it is drawn in.
     */
    val glass = Brush.verticalGradient(listOf(Color(0x332A6B70), Color(0x1A15383F)))
    val glassLine = Color(0x4D7FD1C8)

    /** Gold gradient with a darker middle, for thin rules. */
    val goldLine = Brush.linearGradient(
        listOf(Color(0xFFFFE6A3), Color(0xFFD6A042), Color(0xFFFFE6A3)),
    )
    val bulb = Color(0xFFFFD98A)
}
