/*
 * Captures the intro's lift, menu-reveal and pulse animations plus the density. When the box
 * content runs, it forwards them, together with the BoxWithConstraintsScope, Composer and Int it
 * receives, to swipeUpIntroBox.
 */
package com.example.myapplication.feature.auth

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

// Content lambda of the swipe-up intro's BoxWithConstraints.
class WelcomeIntroLambda6(
    val lift: Animatable<Float, AnimationVector1D>,
    val menuRevealProgress: Animatable<Float, AnimationVector1D>,
    val density: Density,
    pulse: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The transition animation state is stored under its State<Float> type, which is the type
     * swipeUpIntroBox receives.
     */
    val pulse: State<Float> = pulse

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return swipeUpIntroBox(
            lift,
            menuRevealProgress,
            density,
            pulse,
            p1 as BoxWithConstraintsScope,
            p2 as Composer,
            p3 as Int,
        )
    }
}
