package com.example.myapplication.feature.auth

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/** 气泡的位置、大小、图标与文案。 */
data class Bubble(
    val x: Float,
    val y: Float,
    val size: Dp,
    val icon: ImageVector?,
    val label: String = "",
    val about: String = "",   // 说明文案
)
