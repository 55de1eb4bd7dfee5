/*
 * Adapts two disposable-effect handlers to the one-argument function shape DisposableEffect takes.
 * Both handlers share one file, a boolean state, a float state and an int state.
 */
package com.example.myapplication.feature.studio

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.jvm.functions.Function1

/** Picks one of two disposable effects by [classId]. */
class PodcastScreenLambda1(
    private val file: File,
    private val booleanState: MutableState<Boolean>,
    private val floatState: MutableState<Float>,
    private val intState: MutableIntState,
    private val classId: Int,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * Any classId other than 0, negatives included, selects podcastScreenEffectClose; the scope is
     * passed through so the chosen handler builds the returned result.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (classId) {
        0 -> podcastScreenEffectOpen(file, booleanState, floatState, intState, scope)
        else -> podcastScreenEffectClose(file, booleanState, floatState, intState, scope)
    }
}
