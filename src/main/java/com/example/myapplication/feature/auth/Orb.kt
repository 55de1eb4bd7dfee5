package com.example.myapplication.feature.auth

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An optional icon, two colors and the text that describes it.
 */
internal data class Orb(
    val icon: ImageVector?,
    val a: Color,
    val b: Color,
    val about: String,
)
