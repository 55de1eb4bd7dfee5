/*
 * Captures the glow amount, active flag and an infinite-transition float state once, then forwards
 * them with each DrawScope to liveGlowDrawState, fitting the Function1<DrawScope, Unit> shape.
 */
package com.example.myapplication.feature.live

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Lambdas fuera de línea de LiveGlow.kt. */

class LiveGlowLambda10(
    val amount: Float,
    val active: Boolean,
    state: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
) : Function1<DrawScope, Unit> {
    val state: State<Float> = state

    override fun invoke(p1: DrawScope): Unit =
        liveGlowDrawState(amount, active, state, p1)
}
