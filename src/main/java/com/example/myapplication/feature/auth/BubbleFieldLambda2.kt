/*
 * Passes three captured floats and the argument to bubbleOffsetLayer when classId is 0, otherwise
 * to welcomeIntroDensity, casting the argument to each one's scope type.
 */
package com.example.myapplication.feature.auth

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density

class BubbleFieldLambda2(val first: Float, val second: Float, val third: Float, val classId: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (classId) {
        0 -> bubbleOffsetLayer(first, second, third, p1 as GraphicsLayerScope)
        else -> welcomeIntroDensity(first, second, third, p1 as Density)
    }
}
