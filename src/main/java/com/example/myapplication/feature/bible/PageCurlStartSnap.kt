/*
 * Jumps the curl corner to its starting point without animating, from the corner state's current
 * y.
 */
package com.example.myapplication.feature.bible

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private suspend fun Animatable<Offset, AnimationVector2D>.snapToStart(
    forward: Boolean,
    w: Float,
    corner: MutableState<Offset>,
) {
    val y = corner.value.y
    // With w = 400 and y = 600, forward gives (399, 599), just inside the right edge, and backward
    // gives (-400, 600), a full width off the left.
    val target = if (forward) Offset(w - 1f, y - 1f) else Offset(-w, y)
    snapTo(target)
}
