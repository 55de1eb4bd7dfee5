/*
 * Runs a per-frame bubble physics loop. Each frame it may spawn a temporary soap bubble, then
 * steps every body toward a target velocity built from sway, tilt and upward drift. Next it pushes
 * overlapping pairs apart with a bounce impulse and ages the particles. Bodies, particles and tilt
 * are mutable objects changed in place, so other holders see the changes immediately. Popping goes
 * through bubblePop, and each finished frame is reported through bubbleSetFrame with its
 * timestamp.
 */
package com.example.myapplication.feature.auth

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.random.Random

internal class BubbleFieldSimulation(
    val bodies: MutableList<Body>,
    val px: Float,
    val w: Float,
    val fromY: Float,
    val minY: Float,
    val tilt: FloatArray,
    val particles: MutableList<Particle>,
    val focused: Bubble?,
    val onFocus: (Bubble?) -> Unit,
    val haptics: HapticFeedback,
    val frameDelegate: MutableLongState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var lastFrame = 0L
        var nextSpawn = 0L
        while (true) {
            withFrameNanos {
        // The first frame assumes 0.016 s, and later gaps are clamped: a 100 ms stall still
        // advances only 0.033 s, and a repeated timestamp advances 0.001 s.
        val dt = if (lastFrame == 0L) 0.016f else ((it - lastFrame) / 1e9f).coerceIn(0.001f, 0.033f)
        lastFrame = it
        val tSec = it / 1e9f
        // Spawn a new short-lived soap bubble at the bottom while fewer than 16 are alive
        if (it >= nextSpawn) {
            if (bodies.count { b -> b.soap && !b.popped } < 16) {
                // Sizes run from 16 to 59 inclusive, and the radius is half the size scaled by px.
                val size = (16 + Random.nextInt(44)).toFloat()
                val r = size * px / 2
                bodies.add(
                    Body(
                        bubble = Bubble(0f, 0f, size, null),
                        x = (Random.nextFloat() * 0.76f + 0.12f) * w,
                        y = fromY + r,
                        r = r,
                        soap = true,
                        born = it,
                        temp = true,
                        lifeNs = 14_000_000_000L
                    ).apply { vy = -(90f + Random.nextFloat() * 80f) * px }
                )
            }
            // The next spawn check comes 380 ms to just under 900 ms later, whether or not a
            // bubble was added.
            nextSpawn = it + 380_000_000L + Random.nextLong(520_000_000L)
        }
        for (b in bodies) {
            // A popped body revives at the top edge once respawnAt passes. Popped temp bodies are
            // removed at the end of the frame, so only non-temp ones reach this branch.
            if (b.popped) { if (it >= b.respawnAt) { b.popped = false; b.born = it; b.vx = 0f; b.vy = 0f; b.x = b.r + Random.nextFloat() * (w - 2 * b.r); b.y = minY + b.r }; continue }
            // Expiry is skipped when born is 0.
            if (b.temp && b.born != 0L && it - b.born > b.lifeNs) { bubblePop(focused, onFocus, haptics, px, particles, b, it, false); continue }
            if (b.soap && b.y <= minY + b.r + 2f) { bubblePop(focused, onFocus, haptics, px, particles, b, it, false); continue }
            // A regular bubble that drifted to the top re-enters from the bottom
            if (!b.soap && !b.temp && !b.grabbed && b.y <= minY + b.r * 0.6f) {
                b.x = (w * (0.15f + Random.nextFloat() * 0.7f)).coerceIn(b.r, w - b.r)
                b.y = fromY + b.r
                b.vx = 0f; b.vy = -40f * px; b.born = it
                continue
            }
            if (b.grabbed) continue
            // Bodies with born 0 use the global frame time, so their sway phase never resets.
            val age = if (b.born == 0L) tSec else (it - b.born) / 1e9f
            // fat runs from 0.15 to 1 and rises as the radius shrinks; a radius of 45*px gives
            // 0.5.
            val fat = 1f - (b.r / (90f * px)).coerceIn(0f, 0.85f)
            val wobbleAmp = (if (b.soap) 55f else 26f) * px
            val wobbleHz = if (b.soap) 1.6f + 0.6f * fat else 0.55f
            // Target velocity: sideways sway plus device tilt, and upward drift
            val ax = tilt[0] * 14f * px + wobbleAmp * wobbleHz * cos(wobbleHz * age + b.seed)
            val ay = tilt[1] * 6f * px - (if (b.soap) 60f + 70f * fat else 26f) * px
            // Velocity eases toward the target instead of jumping to it; at dt 0.016 each frame
            // closes about 3.8% of the gap.
            val blend = (2.4f * dt).coerceAtMost(1f)
            b.vx += (ax - b.vx) * blend
            b.vy += (ay - b.vy) * blend
            val cap = 2600f * px
            b.vx = b.vx.coerceIn(-cap, cap)
            b.vy = b.vy.coerceIn(-cap, cap)
            b.x += b.vx * dt
            b.y += b.vy * dt
            // Side walls clamp the body, add wobble from the impact speed and reflect it at 80% of
            // that speed.
            if (b.x < b.r) { b.x = b.r; bump(b, px, b.vx); b.vx = -b.vx * 0.8f }
            if (b.x > w - b.r) { b.x = w - b.r; bump(b, px, b.vx); b.vx = -b.vx * 0.8f }
            // Past the floor at fromY + 2r, the body is pushed back and sent upward at full speed,
            // with no wobble added.
            if (b.y > fromY + 2 * b.r) { b.y = fromY + 2 * b.r; b.vy = -abs(b.vy) }
        }
        // Resolve overlaps between pairs of bubbles, weighted by inverse area
        for (i in bodies.indices) for (j in i + 1 until bodies.size) {
            val a = bodies[i]; val b = bodies[j]
            if (a.popped || b.popped) continue
            val dx = b.x - a.x; val dy = b.y - a.y
            // Distance is floored at 0.01, so coincident centres cannot cause a divide by zero.
            val dist = hypot(dx, dy).coerceAtLeast(0.01f)
            val ov = a.r + b.r - dist
            if (ov <= 0f) continue
            val nx = dx / dist; val ny = dy / dist
            // Mass is radius squared, and a grabbed body gets zero inverse mass, so it does not
            // move. With radii 10 and 20, ia is 0.01 and ib is 0.0025, so the smaller body moves
            // 80% of the overlap and the larger 20%.
            val ma = a.r * a.r; val mb = b.r * b.r
            val ia = if (a.grabbed) 0f else 1f / ma; val ib = if (b.grabbed) 0f else 1f / mb
            val ms = ia + ib
            // Two grabbed bodies would make ms zero, so that pair is skipped.
            if (ms == 0f) continue
            a.x -= nx * ov * ia / ms; a.y -= ny * ov * ia / ms
            b.x += nx * ov * ib / ms; b.y += ny * ov * ib / ms
            val rv = (b.vx - a.vx) * nx + (b.vy - a.vy) * ny
            if (rv < 0f) {
                // 1.85 is one plus a restitution of 0.85 in the usual impulse formula, and it
                // applies only to approaching pairs.
                val jm = -1.85f * rv / ms
                a.vx -= jm * ia * nx; a.vy -= jm * ia * ny
                b.vx += jm * ib * nx; b.vy += jm * ib * ny
                // A closing speed of 450*px gives wobble 0.5, and each body keeps the larger of
                // its old and new value.
                val w2 = (-rv / (900f * px)).coerceAtMost(1f)
                a.wobble = maxOf(a.wobble, w2); b.wobble = maxOf(b.wobble, w2)
            }
        }
        // At dt 0.016, wobble shrinks by about 5% each frame.
        for (b in bodies) b.wobble *= exp(-dt * 3.2f)
        bodies.removeAll { b -> b.temp && b.popped }
        val it2 = particles.iterator()
        while (it2.hasNext()) {
            val p = it2.next()
            // life drops by 1.8 per second, so a particle that starts at 1 lasts about 0.56 s.
            p.x += p.vx * dt; p.y += p.vy * dt; p.life -= dt * 1.8f
            if (p.life <= 0f) it2.remove()
        }
        // Called once per frame, after every body and particle has moved.
        bubbleSetFrame(frameDelegate, it)
    }
        }
    }
    
    /**
     * Impact speed is divided by 900*px and capped at 1, matching the collision wobble, and an
     * existing larger wobble is never lowered.
     */
    private fun bump(b: Body, px: Float, vx: Float) { b.wobble = maxOf(b.wobble, (abs(vx) / (900f * px)).coerceAtMost(1f)) }
}
