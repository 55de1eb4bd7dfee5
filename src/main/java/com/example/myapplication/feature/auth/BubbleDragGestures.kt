/*
 * Lets the user grab a body, drag it within the field and throw it. The four drag callbacks share
 * the body picked at drag start. While it is held, its grabbed flag is set and its position
 * follows the finger. On release, the VelocityTracker turns the recorded positions into the body's
 * new velocity.
 */
package com.example.myapplication.feature.auth

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity

/**
 * Drag input that grabs the body under the finger, drags it within the field,
 * and on release hands the tracked throw velocity back to the body.
 */
@Suppress("LongParameterList")
private suspend fun PointerInputScope.detectBubbleDrags(
    tracker: VelocityTracker,
    bodies: List<Body>,
    w: Float,
    minY: Float,
    fromY: Float,
) {
    // One-slot mutable cell captured by every callback. It holds null when the drag began off any
    // body, which makes the later callbacks do nothing.
    val grabbed = arrayOfNulls<Body>(1)
    detectDragGestures(
        onDragStart = { offset ->
            val held = bodies.hit(offset)
            if (held != null) {
                held.grabbed = true
                // Velocity stays zero while the body is held, and is set again only from the
                // tracker on release.
                held.vx = 0f
                held.vy = 0f
            }
            grabbed[0] = held
            tracker.resetTracking()
        },
        onDrag = { change: PointerInputChange, delta ->
            grabbed[0]?.let {
                // The circle stays within 0..w horizontally. Vertically it stays between minY + r
                // and fromY + r, so r=20, minY=100 and fromY=600 give 120..620.
                it.x = (it.x + delta.x).coerceIn(it.r, w - it.r)
                it.y = (it.y + delta.y).coerceIn(minY + it.r, fromY + it.r)
                tracker.addPosition(change.uptimeMillis, change.position)
            }
        },
        onDragEnd = {
            grabbed[0]?.let { gripped ->
                val velocity = tracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
                // The Float.MAX_VALUE bound leaves the tracked velocity, in pixels per second,
                // effectively uncapped.
                gripped.vx = velocity.x
                gripped.vy = velocity.y
                // A cancelled drag only clears grabbed, so the body keeps the zero velocity set at
                // grab.
                gripped.grabbed = false
                gripped.wobble = 0.7f
            }
            grabbed[0] = null
        },
        onDragCancel = {
            grabbed[0]?.let { it.grabbed = false }
            grabbed[0] = null
        },
    )
}
