/*
 * Adapts a pointer Offset into a BubbleFieldTap call, passing along the captured simulation state
 * by reference; classId 0 routes to onTapDown and any other value to onTapUp.
 */
package com.example.myapplication.feature.auth

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback

class BubbleFieldTapLambda(
    val bodies: List<Body>,
    val frameDelegate: MutableLongState,
    val focused: Bubble?,
    val onFocus: (Bubble?) -> Unit,
    val haptics: HapticFeedback,
    val px: Float,
    val particles: MutableList<Particle>,
    val classId: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        // An argument that is not an Offset throws ClassCastException before either handler runs.
        val offset = p1 as Offset
        return when (classId) {
            0 -> BubbleFieldTap.onTapDown(bodies, frameDelegate, focused, onFocus, haptics, px, particles, offset)
            else -> BubbleFieldTap.onTapUp(bodies, frameDelegate, focused, onFocus, haptics, px, particles, offset)
        }
    }
}
