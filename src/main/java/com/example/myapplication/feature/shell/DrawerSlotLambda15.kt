/*
 * Wraps one untyped capture as a one-argument function: classId 0 reports changed text to a
 * DrawerViewModel, and any other id applies a graphics layer from an Animatable.
 */
package com.example.myapplication.feature.shell

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Dispatches by [classId] to a drawer lambda or a surfaces lambda. */
class DrawerSlotLambda15(private val f0: Any, private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (classId) {
      0 -> drawerTextChanged(f0 as DrawerViewModel, p1 as String)
      else -> surfaceGraphicsLayer(f0 as Animatable<*, *>, p1 as GraphicsLayerScope)
    }
}
