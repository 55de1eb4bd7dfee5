/*
 * Binds a State to a one-argument callback whose scope argument is cast and forwarded with that
 * state.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Several layer and draw callbacks share this class; [classId] picks the one to run.
internal class StateScopeCallback(
    private val state: State<Any?>,
    private val classId: Int,
) : (Any?) -> Unit {
    /**
     * The cast must match the id: ids 0 and 2 need a GraphicsLayerScope and the others a
     * ContentDrawScope, or a ClassCastException is thrown.
     */
    override fun invoke(p0: Any?): Unit = when (classId) {
        0 -> applyViewerLayer(state, p0 as GraphicsLayerScope)
        1 -> drawBubbleBackground(state, p0 as ContentDrawScope)
        2 -> applyBubbleLayer(state, p0 as GraphicsLayerScope)
        else -> drawBubbleOverlay(state, p0 as ContentDrawScope)
    }
}
