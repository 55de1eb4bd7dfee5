/*
 * Gives each live assistant mood its color. (Kotlin form of the decompiled Mood.java, which stored
 * the packed color long from ColorKt.Color.)
 */
package com.example.myapplication.feature.live

import androidx.compose.ui.graphics.Color

// Moods of the live assistant, each with its own color.
enum class Mood(val color: Color) {
    JOY(Color(0xFFF6C443)),
    CALM(Color(0xFF6FC7F5)),
    THINK(Color(0xFFC6A6EE)),
    SAD(Color(0xFF5FA8E0)),
    SLEEPY(Color(0xFF63C48C)),
    CURIOUS(Color(0xFF39A9C9)),
}
