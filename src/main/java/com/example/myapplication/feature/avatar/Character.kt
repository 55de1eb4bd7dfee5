package com.example.myapplication.feature.avatar

import androidx.compose.ui.graphics.Color

/**
 * A character: body colours, ear shape, body proportions (sx, sy),
 * cheek colour and a short tagline.
 */
data class Character(
    val id: String,
    val name: String,
    val light: Color,
    val base: Color,
    val deep: Color,
    val ears: Ears,
    val sx: Float = 1f,
    val sy: Float = 1f,
    val cheek: Color = Color(0xFFFF8FA3),  // default pink cheeks
    val tagline: String = "",
)
