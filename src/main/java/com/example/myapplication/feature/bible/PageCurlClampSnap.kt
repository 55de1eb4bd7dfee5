/*
 * Snaps the curl corner to a position kept in range: x within [-w, w - 1] and y up to a tenth of
 * the height past top or bottom.
 */
package com.example.myapplication.feature.bible

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

private suspend fun Animatable<Offset, AnimationVector2D>.snapClamped(p: Offset, w: Float, h: Float) {
    // With w = 400 and h = 800, the point (500, -200) becomes (399, -80).
    snapTo(
        Offset(
            p.x.coerceIn(-w, w - 1f),
            p.y.coerceIn(-h * 0.1f, h * 1.1f),
        ),
    )
}
