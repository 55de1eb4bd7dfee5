/*
 * Chooses between a draw call and a disposable-effect call by classId, casting the two captured
 * values and the argument to the types that call expects; a mismatched classId and payload throws
 * ClassCastException.
 */
package com.example.myapplication.feature.auth

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.graphics.drawscope.DrawScope

class BubbleFieldLambda4(val classId: Int, val first: Any, val second: Any) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (classId) {
        0 -> bubbleDraw(first as List<Body>, second as MutableLongState, p1 as DrawScope)
        else -> bubbleDisposable(first as Context, second as FloatArray, p1 as DisposableEffectScope)
    }
}
