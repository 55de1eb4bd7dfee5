/*
 * Turns any tap into a backward page turn, handing the shared curl state and page indices to
 * turnBack with a start point on the left edge.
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

/** Tap to turn back, curling from the left edge at the tap height. */
internal suspend fun PointerInputScope.tapBack(
    index: Int,
    onBeforeFirst: () -> Unit,
    w: Float,
    h: Float,
    scope: CoroutineScope,
    curling: MutableState<Boolean>,
    top: MutableIntState,
    under: MutableIntState,
    corner: MutableState<Offset>,
    point: Animatable<Offset, AnimationVector2D>,
    onIndex: (Int) -> Unit,
) {
    // The tap's x is replaced with 0 so only its height carries over; with no count parameter, the
    // only boundary inputs are index and onBeforeFirst.
    detectTapGestures(
        onTap = { offset ->
            val tap = Offset(0f, offset.y)
            turnBack(index, onBeforeFirst, w, h, scope, curling, top, under, corner, point, onIndex, tap)
        },
    )
}
