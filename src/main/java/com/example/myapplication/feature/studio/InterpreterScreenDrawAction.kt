/*
 * A draw callback that holds two flags, a float state and an infinite-transition animation state,
 * and on each draw passes them with the DrawScope to drawAnimatedIndicator.
 */
package com.example.myapplication.feature.studio

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope

class InterpreterScreenDrawAction(
    private val flag0: Boolean,
    private val flag1: Boolean,
    private val state: State<Float>,
    private val transitionState: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
) : (DrawScope) -> Any? {
    /**
     * The flags stay fixed from construction, while the same state objects are handed over on
     * every draw.
     */
    override fun invoke(scope: DrawScope): Any? = drawAnimatedIndicator(flag0, flag1, state, transitionState, scope)
}
