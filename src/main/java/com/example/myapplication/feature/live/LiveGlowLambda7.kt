/*
 * Holds the enabled and visible flags with a value and scale pair and dispatches on classId to one
 * of three DrawScope layer bodies, passing the flags and numbers in the same order to each.
 */
package com.example.myapplication.feature.live

import androidx.compose.ui.graphics.drawscope.DrawScope

class LiveGlowLambda7(
    val value: Float,
    val scale: Float,
    val classId: Int,
    val enabled: Boolean,
    val visible: Boolean,
) : Function1<Any?, Any?> {
    /**
     * Takes the flags first and sets classId to 1, so objects built this way always run
     * liveAssistantAnchorLayer.
     */
    constructor(enabled: Boolean, value: Float, scale: Float, visible: Boolean) :
        this(value, scale, 1, enabled, visible)

    // classId elige el cuerpo de lambda que se ejecuta.
    override fun invoke(scope: Any?): Any? = when (classId) {
        0 -> liveGlowAnchorLayer(enabled, value, scale, visible, scope as DrawScope)
        1 -> liveAssistantAnchorLayer(enabled, value, scale, visible, scope as DrawScope)
        else -> liveGlowDrawLayer(enabled, value, scale, visible, scope as DrawScope)
    }
}
