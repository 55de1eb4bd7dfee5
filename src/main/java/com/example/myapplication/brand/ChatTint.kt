/*
 * Defines the selectable chat tints and how each one recolors a Palette's accent, soft-accent and
 * glow colors from its light or dark color. A stored name is turned back into a tint with byName,
 * and apply then recolors a base palette for the current theme.
 */
package com.example.myapplication.brand

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * A user-selectable tint applied onto the accent and glow roles of a [Palette],
 * with a light and a dark variant.
 */
enum class ChatTint(val label: String, val light: Color, val dark: Color) {
    PURPLE("Purple", Color(0xFF6E4AFF), Color(0xFFA48BFF)),
    BLUE("Blue", Color(0xFF1A73E8), Color(0xFF8AB4F8)),
    TEAL("Teal", Color(0xFF00897B), Color(0xFF5FD4C4)),
    GREEN("Green", Color(0xFF1E8E3E), Color(0xFF81C995)),
    ROSE("Rose", Color(0xFFD63A6E), Color(0xFFFF8FB3)),
    ORANGE("Orange", Color(0xFFE2710A), Color(0xFFFDB063)),
    GOLD("Gold", Color(0xFFB8860B), Color(0xFFE9C46A)),
    GRAPHITE("Graphite", Color(0xFF3C4043), Color(0xFFC9CBD1));

    /** Returns [base] with this tint's accent roles applied for the given theme. */
    fun apply(base: Palette, isDark: Boolean): Palette {
        // PURPLE returns base untouched, so its own light and dark colors never reach the blending
        // below.
        if (this == PURPLE) return base
        val c = if (isDark) dark else light
        // Each lerp fraction runs from 0, the first color, to 1, the second. Dark-mode onAccent is
        // the tint pushed 82% toward black, giving dark text on a bright tint.
        return base.copy(
            accent = c,
            onAccent = if (isDark) lerp(c, Color.Black, 0.82f) else Color.White,
            accentSoft = lerp(base.background, c, if (isDark) 0.26f else 0.13f),
            onAccentSoft = lerp(c, if (isDark) Color.White else Color.Black, if (isDark) 0.65f else 0.45f),
            glow = lerp(base.background, c, if (isDark) 0.34f else 0.24f),
        )
    }

    /**
     * Matching is exact and case-sensitive on the enum name, so null, "Purple" or any unknown text
     * resolves to PURPLE.
     */
    companion object {
        /** Resolves a tint by its enum name, falling back to [PURPLE]. */
        fun byName(name: String?): ChatTint = name?.let { n -> entries.firstOrNull { it.name == n } } ?: PURPLE
    }
}
