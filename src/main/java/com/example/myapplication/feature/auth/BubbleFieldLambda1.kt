/*
 * Forwards a captured value and the call argument to one of three functions chosen by classId,
 * casting both first; any classId besides 0 and 1 takes the last branch.
 */
package com.example.myapplication.feature.auth

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density

class BubbleFieldLambda1(val captured: Any, val classId: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (classId) {
        0 -> bubbleBodyDensity(captured as Body, p1 as Density)
        1 -> bubbleGraphicsLayer(captured as State<*>, p1 as GraphicsLayerScope)
        else -> welcomeAnimatableDensity(captured as Animatable<*, *>, p1 as Density)
    }
}
