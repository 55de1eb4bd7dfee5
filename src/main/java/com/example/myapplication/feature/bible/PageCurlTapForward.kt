/*
 * Turns any tap into a forward page turn, passing the shared curl state and page indices to
 * turnForward with a start point pinned to the right edge.
 */
package com.example.myapplication.feature.bible

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/** Tap to turn forward, curling from the right edge at the tap height. */
internal suspend fun PointerInputScope.tapForward(
    w: Float,
    index: Int,
    count: Int,
    onAfterLast: () -> Unit,
    h: Float,
    scope: CoroutineScope,
    curling: MutableState<Boolean>,
    top: MutableIntState,
    under: MutableIntState,
    corner: MutableState<Offset>,
    point: Animatable<Offset, AnimationVector2D>,
    onIndex: (Int) -> Unit,
) {
    // Only the tap's height is used; x is forced to w - 1, one pixel inside the right edge, so
    // where across the page the tap lands makes no difference.
    detectTapGestures(
        onTap = { offset ->
            val tap = Offset(w - 1f, offset.y)
            turnForward(index, count, onAfterLast, w, h, scope, curling, top, under, corner, point, onIndex, tap)
        },
    )
}
