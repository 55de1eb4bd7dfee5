/*
 * Holds shared corner shapes as single instances: a fully rounded pill, 28dp cards, 24dp tiles,
 * and sheets rounded only on their top corners.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Shape tokens.
 */
object Shapes {
    val pill: RoundedCornerShape = CircleShape
    val card: RoundedCornerShape = RoundedCornerShape(28.dp)
    val tile: RoundedCornerShape = RoundedCornerShape(24.dp)
    val sheet: RoundedCornerShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
}
