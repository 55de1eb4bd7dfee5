/*
 * A data class holding a kind's id, label, icon, two colors and hint.
 */
package com.example.myapplication.feature.platform

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class Kind(
    val id: String, val label: String, val icon: ImageVector,
    val c1: Color, val c2: Color, val hint: String,
)
