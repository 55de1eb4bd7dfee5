/*
 * Holds the animated state of a sliding pill over a row of slots and of the camera scroll behind
 * it. attach snaps everything to a chosen index and must run first, since every other method
 * returns early, or returns 0, while layout is null. A drag runs beginDrag, then dragPill on each
 * move, then releasePill to pick an index for moveTo. moveTo springs x, width and camera, and
 * fires onLand with the wobble and landing pulses once the pill comes near its slot. pressGlow and
 * pressRelease drive the press and squish pulses, and stretch turns speed into a 0..1 deformation.
 */
package com.example.myapplication.ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max

/**
 * Animation state for a [GlassBarLayout]: the animated pill position (x / width),
 * the camera scroll, the press, landing, wobble and squish pulses, and the
 * in-flight drag values.
 */
class GlassBarState {
    /** Job running the current pill settle animation. */
    private var pillJob: Job? = null

    /** Geometry the bar was attached with; null until [attach] has run. */
    var layout by mutableStateOf<GlassBarLayout?>(null, policy = neverEqualPolicy())
        private set

    val x = Animatable(0f)       // pill centre x
    val width = Animatable(0f)   // pill width
    val camera = Animatable(0f)  // camera offset, kept within [minCamera, 0]
    val press = Animatable(0f)   // 0..1 press glow
    val landing = Animatable(0f) // 0..1 landing burst, decays each settle
    val wobble = Animatable(0f)  // landing wobble
    val squish = Animatable(0f)  // press squash envelope

    /** Whether the last move went toward a larger x. */
    var landingDown by mutableStateOf(true, neverEqualPolicy())
        private set
    var time by mutableFloatStateOf(0f)
    var dragging by mutableStateOf(false, neverEqualPolicy())
        private set
    var dragVelocity by mutableFloatStateOf(0f)
    var drawnPillX = 0f
    var drawnHalfWidth = 0f
    var drawnCamera = 0f
    var target = -1                   // index the pill is settling toward
        private set
    private var landed = true        // per-settle flag to fire the landing pulse once

    suspend fun attach(layout: GlassBarLayout, selected: Int) {
        val s = selected.coerceIn(0, layout.count - 1)
        target = s
        x.snapTo(layout.centers[s])
        width.snapTo(layout.pillWidth(s))
        camera.updateBounds(layout.minCamera, 0f)
        camera.snapTo(layout.cameraFor(s))
        // layout is assigned only after the three snaps, so readers of layout never see it paired
        // with positions left over from before.
        this.layout = layout
    }
    /**
     * While dragging, x is moved by snapTo, which leaves its velocity at zero, so the finger's
     * velocity is reported instead.
     */
    fun velocity(): Float = if (dragging) dragVelocity else x.velocity

    /** Drag grab: stops running animations so the drag can take over. */
    fun beginDrag(scope: CoroutineScope, grabPill: Boolean) {
        if (grabPill) {
            dragging = true
            pillJob?.cancel()
            scope.launch { x.stop() }   // cancel any in-flight springs
        }
        scope.launch { camera.stop() }  // camera grab stops its fling
    }

    /** Release: nearest index to the projected pill position. Returns the target for moveTo. */
    fun releasePill(projected: Float): Int {
        val l = layout ?: return 0
        dragging = false
        dragVelocity = 0f

        // Looks ahead by 22% of the projected distance, e.g. x = 100 and projected = 500 picks the
        // slot nearest 210.
        return l.nearest(x.value + projected * 0.22f)
    }

    /** Drag: free, slightly rubbery pill tracking. */
    fun dragPill(dAmount: Float, vx: Float, scope: CoroutineScope) {
        val l = layout ?: return
        dragVelocity = vx
        // The free range runs 30% of the end pill widths past the first and last centres.
        val lo = l.centers.first() - l.widths.first() * 0.3f
        val hi = l.centers.last() + l.widths.last() * 0.3f
        var nx = x.value + dAmount
        // Overshoot past the range moves at 35% of the finger, e.g. lo = 40 and nx = 20 gives 40 −
        // 20 × 0.35 = 33.
        if (nx < lo) nx = lo - (lo - nx) * 0.35f
        else if (nx > hi) nx = hi + (nx - hi) * 0.35f
        scope.launch {
            x.snapTo(nx)                // mirror the finger
            val targetW = l.pillWidth(l.nearest(nx))
            // Width eases 20% of the way toward the nearest slot's width on each move, e.g. from
            // 80 toward 100 gives 84.
            width.snapTo(width.value + (targetW - width.value) * 0.2f)
        }
    }

    fun pressGlow(scope: CoroutineScope) {
        scope.launch {
            // Glow rises in 60 ms, then fades in 260 ms, within one coroutine so the fade waits
            // for the rise.
            press.animateTo(1f, tween(60, easing = LinearOutSlowInEasing))
            press.animateTo(0f, tween(260, easing = FastOutLinearInEasing))
        }
        // Press squish: spring the pill's squash in.
        scope.launch { squish.animateTo(1f, androidx.compose.animation.core.spring(dampingRatio = 0.6f, stiffness = 900f)) }
    }

    /** Release unsquish: spring the squash back to rest. */
    fun pressRelease(scope: CoroutineScope) {
        scope.launch { squish.animateTo(0f, androidx.compose.animation.core.spring(dampingRatio = 0.38f, stiffness = 520f)) }
    }

    fun flingCamera(velocity: Float, scope: CoroutineScope) {
        val l = layout ?: return
        // Bounds stop the decay at the edges of the same [minCamera, 0] range that dragCamera
        // clamps to.
        camera.updateBounds(l.minCamera, 0f)
        scope.launch {
            camera.animateDecay(velocity, exponentialDecay())
        }
    }

    fun dragCamera(delta: Float, scope: CoroutineScope) {
        val l = layout ?: return
        scope.launch { camera.snapTo((camera.value + delta).coerceIn(l.minCamera, 0f)) }
    }

    fun moveTo(
        index: Int,
        scope: CoroutineScope,
        onLand: () -> Unit,
        initialVelocity: Float = x.velocity,
    ) {
        val l = layout ?: return
        val s = index.coerceIn(0, l.count - 1)
        val dest = l.centers[s]

        // Nothing to do if already resting on this index and not dragging.
        if (s == target && abs(dest - x.value) < 0.5f && !dragging) return
        target = s
        // Moves of 1 px or less keep the previous direction, so tiny corrections don't flip it.
        if (abs(dest - x.value) > 1f) landingDown = dest > x.value
        // The settle distance is 6% of a segment, e.g. 6 px for a 100 px segment; starting within
        // it marks the move as already landed, so no landing pulse fires.
        val settleEps = 0.06f * l.segment
        landed = abs(dest - x.value) < settleEps

        // Only one settle animation may drive x at a time, or two checkLand callbacks could fire
        // for different targets.
        pillJob?.cancel()
        val checkLand: (Animatable<Float, *>) -> Unit = { a ->
            if (!landed && abs(a.value - dest) < settleEps) {
                landed = true
                onLand()
                // Landing wobble, scaled by the arrival speed.
                val impulse = (abs(a.velocity) / (l.segment * 2.2f)).coerceIn(2f, 9f)
                // Wobble starts and ends at 0, so only the initial velocity makes it swing before
                // the spring settles.
                scope.launch { wobble.snapTo(0f); wobble.animateTo(0f, androidx.compose.animation.core.spring(dampingRatio = 0.30f, stiffness = 420f), impulse) }
                scope.launch { landing.snapTo(1f); landing.animateTo(0f, tween(400, easing = LinearOutSlowInEasing)) }
            }
        }

        // Spring the pill to the destination from the given velocity; checkLand detects arrival.
        pillJob = scope.launch {
            // checkLand runs on every animation frame of x.
            x.animateTo(dest, GlassBarStateKt.PillSpring, initialVelocity, block = checkLand)
        }
        // Width and camera follow on their own springs.
        scope.launch { width.animateTo(l.pillWidth(s), GlassBarStateKt.PillSpring) }
        scope.launch { camera.animateTo(l.cameraFor(s), GlassBarStateKt.CameraSpring) }
    }

    /** Stretch amount 0..1 from the pill's speed or, while dragging, its distance from the nearest slot. */
    fun stretch(l: GlassBarLayout): Float {
        // A speed of 14 segments per second gives full stretch, e.g. 700 px/s with a 100 px
        // segment gives 0.5.
        val vp = abs(velocity()) / (l.segment * 14f)
        // When dragging, add a gap-based stretch.
        val dp = if (dragging) {
            val gap = abs(x.value - l.centers[l.nearest(x.value)]) / l.segment
            // The gap is measured in segments, so a pill halfway between two slots (0.5) gives
            // 0.7.
            gap * 1.4f
        } else 0f
        return max(vp, dp).coerceIn(0f, 1f)
    }

}
