/*
 * Holds the two fixed color sets for the glass bar, light and dark, along with their highlight and
 * shadow strengths.
 */
package com.example.myapplication.ui.glass

import androidx.compose.ui.graphics.Color

class GlassPalette private constructor(
    val track: Color,
    val trackTopEdge: Color,
    val trackBottomEdge: Color,
    val faceTop: Color,
    val faceBottom: Color,
    val bevelLight: Color,
    val bevelMid: Color,
    val bevelDark: Color,
    val bevelShadow: Color,
    val labelIdle: Color,
    val labelGlass: Color,
    val highlight: Float,
    val shadow: Float
) {
    /**
     * Because the constructor is private, light and dark are the only instances, and each getter
     * returns the same object on every call.
     */
    companion object {
        private val Light = GlassPalette(
            Color(0xFFE7E8EB), Color(0xFFD3D5DA), Color(0xFFFFFFFF),
            Color(0xFFF6F6F7), Color(0xFFECECEE),
            Color(0xFFFFFFFF), Color(0xFFE1E2E5), Color(0xFFC3C5CA), Color(0xFFB4B6BC),
            Color(0xFF8B8E95), Color(0xFF1B1C1E),
            1f,
            1f
        )
        /**
         * Compared with the light set's 1 and 1, the dark set lowers highlight to 0.55 and raises
         * shadow to 2.2.
         */
        private val Dark = GlassPalette(
            Color(0xFF222327), Color(0xFF141518), Color(0xFF36383D),
            Color(0xFF3B3D43), Color(0xFF303237),
            Color(0xFF74767D), Color(0xFF45474D), Color(0xFF27282C), Color(0xFF141518),
            Color(0xFF8F939B), Color(0xFFFFFFFF),
            0.55f,
            2.2f
        )

        val light: GlassPalette get() = Light
        val dark: GlassPalette get() = Dark
    }
}
