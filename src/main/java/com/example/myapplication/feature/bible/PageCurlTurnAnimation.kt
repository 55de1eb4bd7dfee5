/*
 * Finishes a page turn by animating the curl corner over 300 ms, then reporting the resulting page
 * index and clearing the curling flag.
 */
package com.example.myapplication.feature.bible

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private suspend fun Animatable<Offset, AnimationVector2D>.animateCurlTurn(
    turned: Boolean,
    w: Float,
    onIndex: (Int) -> Unit,
    corner: MutableState<Offset>,
    top: MutableIntState,
    curling: MutableState<Boolean>,
) {
    // Not turned returns the corner to just inside the right edge and keeps the top index; turned
    // sends it a full width left and reports top plus one.
    if (!turned) {
        animateTo(Offset(w - 1f, corner.value.y - 1f), tween(300))
        onIndex(top.intValue)
    } else {
        animateTo(Offset(-w, corner.value.y), tween(300))
        onIndex(top.intValue + 1)
    }
    // Reached only after animateTo returns, so curling stays true throughout; cancellation
    // mid-animation skips this line.
    curling.value = false
}
