/*
 * Maps an arc length to a point and unit tangent on a horizontal capsule outline centered at (cx,
 * cy), writing into a caller-supplied RimPoint. The rim is walked as top edge, right cap, bottom
 * edge, left cap, and lowerRight and upperLeft return arc lengths for point that use the same
 * straight-edge length.
 */
package com.example.myapplication.ui.glass

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

object CapsuleRim {
    private val PI_F = PI.toFloat()

    /**
     * Point and unit tangent on the capsule rim at arc length [t], measured clockwise from the
     * left end of the top edge (wraps around the perimeter in both directions).
     */
    fun point(
        out: RimPoint,
        cx: Float, cy: Float, halfLen: Float, radius: Float, t: Float,
    ) {
        // Half of one straight edge; it is zero when halfLen ≤ radius, which leaves a circle.
        val straight = (halfLen - radius).coerceAtLeast(0f)
        // Length of one straight edge, and of both together.
        val run = straight * 2f
        val runs = run * 2f
        val perim = PI_F * 2f * radius + runs
        // Kotlin % keeps the sign of t, so negative lengths are shifted into [0, perim); with
        // straight 20 and radius 10, perim ≈ 142.8 and t = −10 lands near 132.8, on the left cap.
        var u = t % perim
        if (u < 0f) u += perim
        when {
            u < run -> {
                set(out, cx - straight + u, cy - radius, 1f, 0f)
            }

            u < PI_F * radius + run -> {
                val a = ((u - run) / radius + -PI_F / 2f).toDouble()
                set(out, cx + straight + cos(a).toFloat() * radius,
                    cy + radius * sin(a).toFloat(),
                    -sin(a).toFloat(), cos(a).toFloat())
            }

            u < PI_F * radius + runs -> {
                set(out, cx + straight - (u - run - PI_F * radius), cy + radius, -1f, 0f)
            }

            else -> {
                val a = ((u - runs - PI_F * radius) / radius + PI_F / 2f).toDouble()
                set(out, cx - straight + cos(a).toFloat() * radius,
                    cy + radius * sin(a).toFloat(),
                    -sin(a).toFloat(), cos(a).toFloat())
            }
        }
    }

    /** Arc length of the rim's lower-right point, 45° into the right-hand end. */
    fun lowerRight(halfLen: Float, radius: Float): Float {
        // With straight 20 and radius 10 this gives 7.5π + 40 ≈ 63.6, which point turns into cap
        // angle π/4 and the position (cx + 27.1, cy + 7.1).
        return PI_F * 0.75f * radius + (halfLen - radius).coerceAtLeast(0f) * 2f
    }

    /** Arc length of the rim's upper-left point, 45° before the end of the left-hand end. */
    fun upperLeft(halfLen: Float, radius: Float): Float {
        return PI_F * 1.75f * radius + (halfLen - radius).coerceAtLeast(0f) * 4f
    }

    private fun set(p: RimPoint, x: Float, y: Float, tx: Float, ty: Float) {
        p.x = x
        p.y = y
        p.tx = tx
        p.ty = ty
    }
}
