/*
 * Turns vertical drags into a lift value between 0 and 1, and on release either enters the intro
 * or animates lift back to zero. Every drag delta launches a snapTo on scope, and onDragEnd
 * decides from whatever value lift holds at release.
 */
package com.example.myapplication.feature.auth

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Vertical drag handling of the swipe-up intro.
internal class SwipeUpIntroGestures(
    private val lift: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val shrink: Animatable<Float, AnimationVector1D>,
    private val onEntered: () -> Unit,
) : suspend (PointerInputScope) -> Unit {

    /**
     * Upward drags have a negative dragAmount, so subtracting it raises lift. With a height of
     * 1000 px the divisor is 450, so a 90 px upward drag adds 0.2, and the result is clamped to 1.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectVerticalDragGestures(
            onDragEnd = {
                // Past 30% lift the intro is entered, otherwise it springs back.
                if (lift.value > 0.3f) {
                    swipeUpIntroEnter(scope, lift, shrink, onEntered)
                } else {
                    // A damping ratio of 0.7 lets the spring-back overshoot slightly, while a
                    // cancelled drag returns with the default spring instead.
                    scope.launch { lift.animateTo(0f, spring(dampingRatio = 0.7f)) }
                }
            },
            onDragCancel = {
                scope.launch { lift.animateTo(0f) }
            },
        ) { _, dragAmount ->
            scope.launch {
                // Dragging up by 45% of the height lifts fully.
                lift.snapTo(
                    (lift.value - dragAmount / (pointerInputScope.size.height * 0.45f)).coerceIn(0f, 1f)
                )
            }
        }
    }
}
