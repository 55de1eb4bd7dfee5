/*
 * Builds a closed outline around two horizontally aligned circles: one circle when the centers
 * nearly meet, otherwise both circles joined by straight tangent lines. toPath rebuilds the path
 * from whatever set last stored.
 */
package com.example.myapplication.ui.glass

import android.graphics.RectF
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import kotlin.math.atan2

/**
 * A liquid bridge between two circles: a single circle when the centers nearly meet, otherwise
 * both circles joined by their outer tangent lines.
 */
class Droplet {
    private var leftCenter = 0f
    private var rightCenter = 0f
    private var cy = 0f
    private var leftRadius = 0f
    private var rightRadius = 0f

    fun set(leftEdge: Float, rightEdge: Float, cy: Float, leftRadius: Float, rightRadius: Float) {
        // Centers sit one radius inside the given edges, so leftEdge 10 with radius 8 gives a
        // center at 18.
        leftCenter = leftEdge + leftRadius
        rightCenter = rightEdge - rightRadius
        this.cy = cy
        this.leftRadius = leftRadius
        this.rightRadius = rightRadius
    }

    fun toPath(path: Path, inset: Float) {
        val l = (leftRadius - inset).coerceAtLeast(0.5f)
        val r = (rightRadius - inset).coerceAtLeast(0.5f)
        val gap = rightCenter - leftCenter
        // The path must be an AndroidPath; the cast throws otherwise.
        val ap = path as AndroidPath
        val inner = ap.internalPath
        ap.reset()
        // Also taken for a negative gap, once the centers have crossed.
        if (gap < 0.5f) {
            // Centers nearly coincide — a single circle.
            val rr = maxOf(l, r)
            val x = (leftCenter + rightCenter) / 2f
            inner.addOval(RectF(x - rr, cy - rr, x + rr, cy + rr), android.graphics.Path.Direction.CCW)
            return
        }
        // Outer tangents of the two circles: the tangent angle's cosine is (l − r) / gap,
        // clamped so the neck stays defined.
        val cos = ((l - r) / gap).coerceIn(-0.95f, 0.95f)
        // The clamp keeps sin at or above about 0.31, so the neck always keeps some width.
        val sin = Math.sqrt((1 - cos * cos).toDouble()).toFloat()
        val angTop = Math.toDegrees(atan2(-sin, cos).toDouble()).toFloat()
        val angBot = Math.toDegrees(atan2(sin, cos).toDouble()).toFloat()
        inner.moveTo(leftCenter + cos * l, cy - sin * l)
        inner.lineTo(rightCenter + cos * r, cy - sin * r)
        // Android arc angles run clockwise from +x on screen, so this sweeps the right circle's
        // outer side from the top tangent to the bottom one; equal radii give −90 and 90, a 180°
        // sweep.
        inner.arcTo(
            RectF(rightCenter - r, cy - r, rightCenter + r, cy + r),
            angTop,
            angBot - angTop,
            false
        )
        inner.lineTo(leftCenter + cos * l, cy + sin * l)
        // Sweeps the rest of the left circle back to the start point, for example 360 − 90 − 90 =
        // 180° with equal radii.
        inner.arcTo(
            RectF(leftCenter - l, cy - l, leftCenter + l, cy + l),
            angBot,
            360f + angTop - angBot,
            false
        )
        inner.close()
    }
}
