/*
 * Holds a fixed cast of nine characters and a lookup by id. Each entry gives three colours running
 * from light to deep, plus an ear shape, and overrides the proportion, cheek and tagline defaults
 * only where it differs. Callers read the list directly or turn a stored id back into a character.
 */
package com.example.myapplication.feature.avatar

import androidx.compose.ui.graphics.Color

/** The built-in cast of characters. */
object Characters {
    /**
     * Only Rosy overrides the cheek colour. Sx and sy scale width and height, so Puffy comes out
     * 8% wider and 8% shorter. All ids differ, so a lookup matches at most one entry.
     */
    val all: List<Character> = listOf(
        Character("zozo", "Zozo",
            Color(0xFFD9C8FF), Color(0xFF8E6CF5), Color(0xFF4B2BB8),
            Ears.HORNS, tagline = "Curious and kind"),
        Character("pumpum", "Pumpum",
            Color(0xFFFFE0C2), Color(0xFFFFA25C), Color(0xFFD3602A),
            Ears.ROUND, tagline = "Warm and cheerful"),
        Character("lavi", "Lavi",
            Color(0xFFF2E6FF), Color(0xFFC6A4F2), Color(0xFF8A62C9),
            Ears.BUNNY, sy = 0.96f, tagline = "Gentle listener"),
        Character("mintu", "Mintu",
            Color(0xFFDDFBEA), Color(0xFF6FD6A0), Color(0xFF2E9A66),
            Ears.SPROUT, tagline = "Calm and fresh"),
        Character("bubu", "Bubu",
            Color(0xFFD9EEFF), Color(0xFF6DB6F2), Color(0xFF2F72BE),
            Ears.ROUND, sx = 1.06f, sy = 0.94f, tagline = "Big friendly bear"),
        Character("sunny", "Sunny",
            Color(0xFFFFF6C9), Color(0xFFFFD34D), Color(0xFFE0A21B),
            Ears.ANTENNA, tagline = "Bright ideas"),
        Character("koko", "Koko",
            Color(0xFFF0D9C6), Color(0xFFB07A55), Color(0xFF6E4429),
            Ears.CAT, tagline = "Clever and cosy"),
        Character("rosy", "Rosy",
            Color(0xFFFFE3EC), Color(0xFFFF97B7), Color(0xFFD25586),
            Ears.NONE, sx = 1.04f, cheek = Color(0xFFFF5F8F), tagline = "Sweet and playful"),
        Character("puffy", "Puffy",
            Color(0xFFFFFFFF), Color(0xFFDCE3F0), Color(0xFF98A6C0),
            Ears.PUFFS, sx = 1.08f, sy = 0.92f, tagline = "Soft as a cloud"),
    )

    /**
     * This is a linear scan in list order. Every id is a non-null String, so a null or unknown id
     * matches nothing and the result is null.
     */
    fun byId(id: String?): Character? = all.find { it.id == id }
}
