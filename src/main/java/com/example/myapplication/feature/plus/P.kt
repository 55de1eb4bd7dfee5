/*
 * Kotlin form of the decompiled palette P.java (whose mangled getters Kotlin can't read): eight
 * colors and two three-stop gradient brushes, created once and shared by every caller.
 */
package com.example.myapplication.feature.plus

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal object P {
    val bg = Color(0xFF0A0C16)
    val card = Color(0x12FFFFFF)
    val card2 = Color(0x1FFFFFFF)
    val text = Color(0xFFF5F6FA)
    val muted = Color(0xA8E6E8F2)
    val line = Color(0x26FFFFFF)
    /** Accent has the same value as text, and onAccent the same as bg. */
    val accent = Color(0xFFF5F6FA)
    val onAccent = Color(0xFF0A0C16)
    val rainbow = Brush.linearGradient(listOf(Color(0xFF6FF3FF), Color(0xFF8C7BFF), Color(0xFFFF5BD7)))
    val gold = Brush.linearGradient(listOf(Color(0xFFFFE29A), Color(0xFFF7B733), Color(0xFFFFD36E)))
}
