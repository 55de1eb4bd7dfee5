/*
 * Turns a drag into a page curl: drag start picks the direction by which half was touched, rejects
 * turns past either end, sets the corner and the top and under page indices, then starts the curl.
 * Each move pushes the shared animated point, and release decides from it whether the page turns.
 * The shared curling flag stops a new curl while one runs.
 */
package com.example.myapplication.feature.bible

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Drag a corner to turn a page (forward or backward by drag position). */
internal suspend fun PointerInputScope.dragCurl(
    w: Float,
    index: Int,
    count: Int,
    onAfterLast: () -> Unit,
    onBeforeFirst: () -> Unit,
    h: Float,
    scope: CoroutineScope,
    curling: MutableState<Boolean>,
    corner: MutableState<Offset>,
    top: MutableIntState,
    under: MutableIntState,
    point: Animatable<Offset, AnimationVector2D>,
    onIndex: (Int) -> Unit,
) {
    // Kept across the gesture callbacks; false means later moves and the release are ignored.
    var tracking = false
    var forward = true
    detectDragGestures(
        onDragStart = { startOffset ->
            if (curling.value) {
                tracking = false
            } else {
                tracking = true
                // The right half turns forward: with w = 1000, a start at x = 700 is forward and x
                // = 300 is backward.
                forward = startOffset.x > w / 2f
                if (forward && index >= count - 1) {
                    tracking = false
                    onAfterLast()
                } else if (!forward && index <= 0) {
                    tracking = false
                    onBeforeFirst()
                } else {
                    // The curl corner always sits on the right edge, at the bottom or top
                    // depending on which half was touched.
                    val bottom = startOffset.y > h / 2f
                    corner.value = Offset(w, if (bottom) h else 0f)
                    if (forward) {
                        top.intValue = index
                        under.intValue = index + 1
                    } else {
                        top.intValue = index - 1
                        under.intValue = index
                    }
                    curling.value = true
                    scope.launch { animateCurl(point, forward, w, corner) }
                }
            }
        },
        onDragEnd = {
            if (tracking) {
                tracking = false
                // The page counts as turned once the point is left of 45% of the width: with w =
                // 1000, a release at x = 400 turns and x = 500 falls back.
                val turned = point.value.x < 0.45f * w
                scope.launch { settleCurl(turned, point, w, onIndex, corner, top, curling) }
            }
        },
        onDragCancel = {
            tracking = false
            curling.value = false
        },
        onDrag = { change, _ ->
            if (tracking) {
                val p = change.position
                scope.launch { dragTo(point, p, w, h) }
            }
        },
    )
}
