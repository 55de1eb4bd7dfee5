/*
 * Captures a target and a Float and applies them to a GraphicsLayerScope when invoked: the
 * MutableState constructor sets classId 0 for chatListGraphicsLayer, the Animatable constructor
 * sets 1 for surfacesGraphicsLayer.
 */
package com.example.myapplication.feature.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.example.myapplication.feature.shell.surfacesGraphicsLayer

/** Graphics-layer lambda shared by the chat list and the shell surfaces; [classId] selects which body runs. */
class ChatListKtExternalSyntheticLambda5 : Function1<Any?, Any?> {
    val classId: Int
    val target: Any?
    val value: Float

    constructor(animatable: Animatable<*, *>, f: Float) {
        this.classId = 1
        this.target = animatable
        this.value = f
    }

    constructor(mutableState: MutableState<*>, f: Float) {
        this.classId = 0
        this.value = f
        this.target = mutableState
    }

    override fun invoke(obj: Any?): Any? {
        // The cast happens before the branch, so an argument that is not a GraphicsLayerScope
        // throws in either case.
        val graphicsLayerScope = obj as GraphicsLayerScope
        return when (this.classId) {
            // The two callees take value and target in opposite order, so moving a call between
            // branches also means swapping these arguments.
            0 -> chatListGraphicsLayer(this.value, this.target.uncheckedCast(), graphicsLayerScope)
            else -> surfacesGraphicsLayer(this.target.uncheckedCast(), this.value, graphicsLayerScope)
        }
    }
}

// Captured values are stored untyped; this restores the generic parameter type the callee declares.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
