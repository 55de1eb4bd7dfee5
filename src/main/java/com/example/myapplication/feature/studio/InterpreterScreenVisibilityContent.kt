/*
 * A content lambda for AnimatedVisibility that passes its boolean state with the scope, composer
 * and change flags to animatedVisibilityContent and returns that result.
 */
package com.example.myapplication.feature.studio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class InterpreterScreenVisibilityContent(
    state: MutableState<Boolean>,
) : (AnimatedVisibilityScope, Composer, Int) -> Any? {
    /**
     * Only the read-only State view of the mutable state is kept, so this object can read the
     * value but not write it.
     */
    private val state: State<Boolean> = state

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int): Any? = animatedVisibilityContent(state, scope, composer, changed)
}
