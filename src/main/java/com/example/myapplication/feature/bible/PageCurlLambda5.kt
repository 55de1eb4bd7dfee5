/*
 * Builds a content drawing callback from a graphics layer and a shared Offset state, drawing the
 * curl layer when classId is 0 and the curl shade otherwise.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer

class PageCurlLambda5(
    private val layer: GraphicsLayer,
    private val state: MutableState<Offset>,
    private val classId: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Any classId other than 0 takes the shade branch, so values beyond 1 are not rejected.
        when (classId) {
            0 -> drawCurlLayer(layer, state, scope)
            else -> drawCurlShade(layer, state, scope)
        }
    }
}
