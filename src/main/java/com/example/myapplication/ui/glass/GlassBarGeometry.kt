/*
 * Extension that replaces a Compose path's contents with a capsule spanning the given bounds.
 */
package com.example.myapplication.ui.glass

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

/** Resets this path to a capsule (a fully rounded rectangle) spanning the given bounds. */
fun Path.setCapsule(left: Float, top: Float, right: Float, bottom: Float) {
    asAndroidPath().reset()
    // Half the height makes the ends semicircles, and inverted bounds clamp to zero.
    val radius = ((bottom - top) / 2f).coerceAtLeast(0f)
    addRoundRect(
        RoundRect(
            left, top, right, bottom,
            CornerRadius(radius, radius)
        )
    )
}
