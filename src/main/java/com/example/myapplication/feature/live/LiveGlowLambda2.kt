/*
 * Packs six draw, graphics-layer and density bodies that share a value and scale pair into one
 * Function1 class. The classId, fixed at construction, chooses both the body and the type the
 * untyped argument is cast to, so callers must pair each classId with a matching scope.
 */
package com.example.myapplication.feature.live

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

import com.example.myapplication.feature.auth.bubbleFieldLayer
import com.example.myapplication.feature.auth.welcomeIntroDensity
import com.example.myapplication.feature.auth.welcomeIntroLayer
import com.example.myapplication.feature.shell.pushDrawerLayer
import com.example.myapplication.feature.shell.pushDrawerOffset

class LiveGlowLambda2(
    val value: Float,
    val scale: Float,
    val classId: Int,
) : Function1<Any?, Any?> {
    // classId elige el cuerpo de lambda que se ejecuta.
    override fun invoke(scope: Any?): Any? = when (classId) {
        0 -> liveGlowDrawArc(value, scale, scope as DrawScope)
        1 -> bubbleFieldLayer(value, scale, scope as GraphicsLayerScope)
        2 -> welcomeIntroLayer(value, scale, scope as GraphicsLayerScope)
        // Case 3 alone expects a Density; a scope of the wrong type for the chosen classId throws
        // ClassCastException.
        3 -> welcomeIntroDensity(value, scale, scope as Density)
        // Every classId outside 0 to 4, negatives included, reaches the else branch and
        // pushDrawerOffset.
        4 -> pushDrawerLayer(value, scale, scope as GraphicsLayerScope)
        else -> pushDrawerOffset(value, scale, scope as GraphicsLayerScope)
    }
}
