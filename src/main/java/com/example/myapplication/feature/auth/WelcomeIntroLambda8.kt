/*
 * Wraps either the bubble drawing or the bubble field's drag handling in one single-argument
 * function. The untyped slots lastNanos and momentum hold different types depending on tag, and
 * invoke's argument is a DrawScope for tag 0 and an Offset for tag 1.
 */
package com.example.myapplication.feature.auth

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.jvm.internal.Ref

// Tag 0 draws the bubbles, tag 1 handles a bubble field drag.
class WelcomeIntroLambda8 private constructor(
    val tag: Int,
    val bubbles: List<*>,
    val lastNanos: Any?,
    val momentum: Any?,
) : (Any?) -> Any? {

    constructor(bubbles: List<*>, lastNanos: MutableLongState, momentum: ArrayList<*>) :
        this(0, bubbles, lastNanos, momentum)

    /**
     * Tag 1 stores a Ref.ObjectRef and a VelocityTracker in the slots that the tag 0 constructor
     * fills with a MutableLongState and an ArrayList.
     */
    constructor(lastNanos: Ref.ObjectRef<*>, momentum: VelocityTracker, bubbles: List<*>) :
        this(1, bubbles, lastNanos, momentum)

    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            0 -> welcomeIntroDraw(bubbles, lastNanos as MutableLongState, momentum as ArrayList<*>, p1 as DrawScope)
            else -> BubbleFieldDrag.onDrag(
                lastNanos as Ref.ObjectRef<*>,
                momentum as VelocityTracker,
                bubbles,
                p1 as Offset,
            )
        }
    }
}
