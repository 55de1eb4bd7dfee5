/*
 * Renders a field of tappable bubbles driven by a per-frame physics loop. Device tilt from a
 * sensor listener, touch gestures and the loop all mutate one shared list of bodies and one
 * particle list. The composed UI reads the `frame` timestamp, so every physics step triggers a
 * redraw from those lists. Popping marks a body hidden and sprays particles, and the loop brings
 * it back once its respawn time passes. A separate helper pair places extra soap bodies only where
 * they overlap nothing.
 */
package com.example.myapplication.feature.auth

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.isActive

/**
 * The physics playground: bubbles float, drift with the device's
 * gravity, respawn, and burst in a spray of particles on tap.
 *
 * `topRatio` / `bottomRatio` / `floorRatio` are fractions of the
 * available height that confine the bubbles to a vertical band.
 */
@Composable
fun BubbleField(
    defs: List<Bubble>,
    focused: Bubble?,
    onFocus: (Bubble?) -> Unit,
    topRatio: Float,
    bottomRatio: Float,
    floorRatio: Float = 0.84f,
    modifier: Modifier = Modifier,
) {
    val ctx = LocalContext.current
    val haptics = LocalHapticFeedback.current
    val density = LocalDensity.current
    // Holds the timestamp of the latest physics step; writing it every frame invalidates both the
    // bubble content and the particle Canvas, which read it.
    var frame by remember { mutableLongStateOf(0L) }

    // Device tilt drives the drift: TYPE_GRAVITY, falling back to
    // TYPE_ACCELEROMETER when the device has no gravity sensor.
    val tilt = remember { FloatArray(2) }
    // Keyed on Unit, so the listener is registered once when BubbleField enters composition and
    // removed when it leaves.
    DisposableEffect(Unit) {
        val manager = ctx.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        val sensor = manager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
            ?: manager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // Only the x and y axes are kept; the loop subtracts x from horizontal velocity and adds y to
                // vertical velocity, so the z axis never matters.
                tilt[0] = event.values[0]
                tilt[1] = event.values[1]
            }
            override fun onAccuracyChanged(s: Sensor?, accuracy: Int) = Unit
        }
        // If neither sensor exists, tilt stays at zero and bubbles move only from their own
        // velocity, collisions and drags.
        if (sensor != null && manager != null) {
            manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
        onDispose { manager?.unregisterListener(listener) }
    }

    BoxWithConstraints(modifier) {
        val w = constraints.maxWidth.toFloat()
        val h = constraints.maxHeight.toFloat()
        // The ratios become pixel bounds; for example h = 2000 and topRatio 0.2 put the top of the
        // band at 400 px.
        val fieldTop = h * topRatio
        val fieldBottom = h * bottomRatio
        val floor = h * floorRatio

        // Keyed on w and h, so a resize rebuilds the bodies from defs, discards their positions
        // and restarts the loop and gesture handlers keyed on bodies. With w = 1000, r = 40 and
        // def.x = 0.5, a body starts at x = 540. Start heights are clamped to fieldBottom, while
        // the loop later bounds motion by floor.
        val bodies = remember(w, h) {
            defs.map {
                val r = with(density) { it.size.toPx() } / 2f
                Body(
                    it,
                    (it.x * w + r).coerceIn(r, w - r),
                    (it.y * h + r).coerceIn(fieldTop + r, fieldBottom - r),
                    r,
                    false,
                    0L,
                )
            }.toMutableList()
        }
        // Not keyed, so particles survive a body rebuild; pop adds to this list, the loop ages and
        // removes entries, and the Canvas draws them.
        val particles = remember { mutableListOf<Particle>() }
        // Pixels per dp; every speed and acceleration below is written in dp and multiplied by
        // this to work in pixels.
        val dp = with(density) { 1.dp.toPx() }

        // The physics loop.
        LaunchedEffect(bodies) {
            // The first frame only sets the baseline, so the first step is not measured from zero.
            var last = withFrameNanos { it }
            while (isActive) {
                // dt is whole milliseconds capped at 32: a 100 ms stall advances only 0.032 s, so
                // bodies cannot jump across the band, and a sub-millisecond gap gives dt = 0 and
                // no motion.
                withFrameNanos { now ->
                    val dt = ((now - last) / 1_000_000L).coerceAtMost(32L)
                    last = now
                    val s = dt / 1000f
                    frame = now

                    for (b in bodies) {
                        if (b.popped) {
                            // respawnAt uses the same nanosecond clock as the frame time, because
                            // taps pass `frame` to pop.
                            if (now >= b.respawnAt) {
                                b.popped = false
                                b.born = now
                                // A respawned body keeps its def's column but gets a random height
                                // between fieldTop + r and floor - r and a random drift of up to
                                // ±30 dp/s across and ±20 dp/s vertically.
                                b.x = (b.def.x * w).coerceIn(b.r, w - b.r)
                                b.y = fieldTop + b.r +
                                    Random.nextFloat() * (floor - fieldTop - 2 * b.r)
                                b.vx = (Random.nextFloat() - 0.5f) * 60f * dp
                                b.vy = (Random.nextFloat() - 0.5f) * 40f * dp
                            }
                            // Popped bodies skip integration here and are also skipped by
                            // collisions and hit tests.
                            continue
                        }

                        // Tilt → acceleration, with a capped top speed.
                        b.vx -= tilt[0] * 0.55f * dp * s
                        // Acceleration is 0.55 dp/s² per unit of sensor reading; a reading of 9.8
                        // adds about 5.4 dp/s of speed each second.
                        b.vy += tilt[1] * 0.55f * dp * s
                        val spd = hypot(b.vx, b.vy)
                        val cap = 160f * dp
                        // Scaling both components by the same factor keeps the direction: 200 dp/s
                        // against the 160 cap is multiplied by 0.8.
                        if (spd > cap) {
                            b.vx *= cap / spd
                            b.vy *= cap / spd
                        }
                        b.x += b.vx * s
                        b.y += b.vy * s

                        when {
                            // Hitting a side reflects the velocity and keeps 85 %, so -100 at the
                            // left edge becomes +85.
                            b.x < b.r -> { b.x = b.r; b.vx = -b.vx * 0.85f }
                            b.x > w - b.r -> { b.x = w - b.r; b.vx = -b.vx * 0.85f }
                        }
                        when {
                            // Vertical motion is bounded by fieldTop and floor, not fieldBottom.
                            b.y < fieldTop + b.r -> { b.y = fieldTop + b.r; b.vy = -b.vy * 0.85f }
                            b.y > floor - b.r -> { b.y = floor - b.r; b.vy = -b.vy * 0.85f }
                        }
                    }

                    // Bubble–bubble: soft elastic separation.
                    for (i in bodies.indices) for (j in i + 1 until bodies.size) {
                        // Pairwise and quadratic in body count, run after all bodies have moved
                        // this frame.
                        val a = bodies[i]; val b = bodies[j]
                        if (a.popped || b.popped) continue
                        val dx = b.x - a.x; val dy = b.y - a.y
                        val dist = hypot(dx, dy)
                        val minD = a.r + b.r
                        // The 0.01 lower bound avoids dividing by zero for coincident centres;
                        // such a pair is left overlapped.
                        if (dist in 0.01f..<minD) {
                            val nx = dx / dist; val ny = dy / dist
                            // Each body moves back 90 % of half the overlap: dist 30 and minD 40
                            // give a push of 4.5 each, which leaves 1 px of overlap to resolve on
                            // later frames.
                            val push = (minD - dist) / 2f * 0.9f
                            a.x -= nx * push; a.y -= ny * push
                            b.x += nx * push; b.y += ny * push
                            // dv > 0 means the pair is closing along the normal; the equal-mass
                            // exchange swaps their normal components, and pairs already separating
                            // keep their velocities.
                            val dv = (a.vx - b.vx) * nx + (a.vy - b.vy) * ny
                            if (dv > 0f) {
                                a.vx -= dv * nx; a.vy -= dv * ny
                                b.vx += dv * nx; b.vy += dv * ny
                            }
                        }
                    }

                    // Particles.
                    val it = particles.iterator()
                    // An explicit iterator lets expired particles be removed while the list is
                    // walked.
                    while (it.hasNext()) {
                        val p = it.next()
                        // life is in seconds and starts at 1 in pop, so a particle lasts about one
                        // second.
                        p.life -= s
                        if (p.life <= 0f) { it.remove(); continue }
                        // Particles fall with a constant 320 dp/s² and lose horizontal speed each
                        // step; at s = 0.016, vx is multiplied by 0.968.
                        p.vy += 320f * dp * s
                        p.x += p.vx * s; p.y += p.vy * s
                        p.vx *= (1f - 2f * s).coerceAtLeast(0f)
                    }
                }
            }
        }

        // Input: tap bursts, drag flicks (velocity carried from the gesture).
        val velocityTracker = remember { VelocityTracker() }
        // Two separate pointerInput blocks let taps and drags be detected independently, both
        // restarting when the bodies list is rebuilt.
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(bodies) {
                    // A tap pops the topmost live body under the finger, passing `frame` as the
                    // time so the respawn deadline is on the loop's clock.
                    detectTapGestures { at ->
                        hit(bodies, at)?.let {
                            pop(focused, onFocus, haptics, dp, particles, it, frame)
                        }
                    }
                }
                .pointerInput(bodies) {
                    // The dragged body lives only inside this gesture block and is cleared on end
                    // or cancel.
                    var target: Body? = null
                    detectDragGestures(
                        onDragStart = { start ->
                            velocityTracker.resetTracking()
                            target = hit(bodies, start)
                        },
                        onDrag = { change, _ ->
                            target?.let { b ->
                                velocityTracker.addPosition(
                                    change.uptimeMillis, change.position,
                                )
                                // The body follows the finger, clamped into the band, and its
                                // velocity is zeroed on each move so the loop adds at most one
                                // frame of tilt between moves.
                                b.x = change.position.x.coerceIn(b.r, w - b.r)
                                b.y = change.position.y.coerceIn(fieldTop + b.r, floor - b.r)
                                b.vx = 0f; b.vy = 0f
                            }
                        },
                        onDragEnd = {
                            val vel = velocityTracker.calculateVelocity()
                            target?.let {
                                // The tracker's release velocity, in pixels per second, becomes
                                // the throw velocity, clamped to ±900 px/s on each axis.
                                it.vx = vel.x.coerceIn(-900f, 900f)
                                it.vy = vel.y.coerceIn(-900f, 900f)
                            }
                            target = null
                        },
                        onDragCancel = { target = null },
                    )
                },
        ) {
            // Reading the state here subscribes this content to every physics step.
            frame // recompose on every frame
            // Iterates a copy of the list, so later additions to bodies do not affect this pass.
            bodies.toList().forEach { b ->
                if (b.popped) return@forEach
                // The wobble oscillates at 26 rad/s (about 4.1 Hz), stretching scaleX while
                // shrinking scaleY by wobble × 0.1.
                val f = frame
                // Respawned bodies grow in over 350 ms, so 175 ms after respawn the scale is 0.5;
                // bodies never popped have born == 0 and draw at full size.
                val born = if (b.born == 0L) 1f
                else ((f - b.born) / 350_000_000f).coerceIn(0.05f, 1f)
                // Squash-and-stretch wobble, scaled by the body's wobble amount.
                val wob = b.wobble * 0.1f * sin(f / 1_000_000_000f * 26f)
                // The lambda form of offset reads position at placement time and moves the
                // composable's top-left corner so its centre sits at (b.x, b.y).
                val extra = Modifier.offset {
                    IntOffset(
                        (b.x - b.r).roundToInt(),
                        (b.y - b.r).roundToInt(),
                    )
                }
                if (b.soap) {
                    // Soap bubbles get an iridescent membrane instead of glass.
                    val breathe = sin(f / 1e9f * 3.1f + b.seed) * 0.035f
                    // Soap bodies add a slower 3.1 rad/s breathing of ±3.5 %, with the seed
                    // shifting its phase so bubbles do not pulse together.
                    SoapBubble(
                        modifier = extra.graphicsLayer {
                            scaleX = (wob + 1f + breathe) * born
                            scaleY = (1f - wob - breathe) * born
                        },
                        size = with(density) { (b.r * 2).toDp() },
                        spin = f / 1e9f + b.seed,
                    )
                } else {
                    // A glass bubble is highlighted when its def equals the focused one.
                    GlassBubble(
                        b = b.def,
                        selected = focused == b.def,
                        modifier = extra.graphicsLayer {
                            scaleX = (wob + 1f) * born
                            scaleY = (1f - wob) * born
                        },
                        size = with(density) { (b.r * 2).toDp() },
                    )
                }
            }
            // Particles: drawn from the state the loop wrote this frame.
            Canvas(Modifier.fillMaxSize()) {
                // Reading the state inside the draw scope redraws the particles on every physics
                // step.
                frame // observe
                for (p in particles) {
                    // Alpha falls with remaining life, starting at 0.8 for a fresh particle.
                    drawCircle(
                        color = Color.White.copy(alpha = (p.life * 0.8f).coerceIn(0f, 1f)),
                        radius = p.size,
                        center = Offset(p.x, p.y),
                    )
                }
            }
        }
    }
}

/**
 * Blows one fresh temporary soap bubble of [icon] dp near ([x], [y]),
 * if a free spot is found.
 */
private fun blow(
    dp: Float,
    bodies: MutableList<Body>,
    w: Float,
    fieldTop: Float,
    fieldBottom: Float,
    x: Float,
    y: Float,
    icon: Int,
    now: Long,
    spread: Float,
) {
    // The radius comes from the icon size in dp; when freeSpot finds no clear position, nothing is
    // added.
    val r = icon * dp / 2f
    val p = freeSpot(w, fieldTop, fieldBottom, bodies, x, y, r, spread) ?: return
    bodies.add(
        Body(
            Bubble(0f, 0f, icon.dp, null),
            p.x, p.y, r, true, now, true,
            Random.nextLong(5_000_000_000L) + 6_000_000_000L,
        ).apply {
            // Negative vy moves up the screen: the new bubble rises at 70–160 dp/s and drifts up
            // to ±30 dp/s sideways.
            vy = -(Random.nextFloat() * 90f + 70f) * dp
            vx = (Random.nextFloat() - 0.5f) * 60f * dp
        },
    )
}

/**
 * A position near ([x], [y]) inside the field that overlaps no live
 * bubble: the exact point first, then up to seven random tries around
 * it; null if none is clear.
 */
private fun freeSpot(
    w: Float,
    fieldTop: Float,
    fieldBottom: Float,
    bodies: List<Body>,
    x: Float,
    y: Float,
    r: Float,
    spread: Float,
): Offset? {
    // Attempt 0 tests the exact point; the other seven jitter by ±spread/2 horizontally and
    // ±spread/4 vertically, each clamped into the band.
    repeat(8) { attempt ->
        val cx = ((if (attempt == 0) 0f else (Random.nextFloat() - 0.5f) * spread) + x)
            .coerceIn(r, w - r)
        val cy = ((if (attempt == 0) 0f else (Random.nextFloat() - 0.5f) * spread * 0.5f) + y)
            .coerceIn(fieldTop + r, fieldBottom - r)
        val clear = bodies.none {
            // Popped bodies are ignored, and a 2 px gap is required between edges.
            !it.popped && hypot(it.x - cx, it.y - cy) < it.r + r + 2f
        }
        if (clear) return Offset(cx, cy)
    }
    return null
}

/**
 * lastOrNull picks the body drawn last, which is on top; a point exactly on the edge counts as a
 * hit.
 */
private fun hit(bodies: List<Body>, at: Offset): Body? =
    bodies.lastOrNull { !it.popped && hypot(at.x - it.x, at.y - it.y) <= it.r }

private fun pop(
    focused: Bubble?,
    onFocus: (Bubble?) -> Unit,
    haptics: HapticFeedback,
    dp: Float,
    particles: MutableList<Particle>,
    b: Body,
    now: Long,
    feedback: Boolean = true,
) {
    // A temporary body gets Long.MAX_VALUE as its respawn time, so the loop's `now >= respawnAt`
    // test never fires for it.
    b.popped = true
    // Temporary bubbles never return.
    b.respawnAt = if (b.temp) Long.MAX_VALUE else now + 2_500_000_000L
    // Sixteen particles are spaced evenly around the circle with up to 0.3 rad of jitter; i = 4
    // gives an angle between 1.57 and 1.87 rad. Each starts at 0.8 r from the centre.
    repeat(16) { i ->
        val a = Random.nextFloat() * 0.3f + i / 16f * 6.2832f
        // Speeds are 220–480 dp/s and sizes 2–6 dp, with life starting at 1.
        val sp = (Random.nextFloat() * 260f + 220f) * dp
        particles.add(
            Particle(
                b.x + cos(a) * b.r * 0.8f, b.y + sin(a) * b.r * 0.8f,
                cos(a) * sp, sin(a) * sp,
                (Random.nextFloat() * 4f + 2f) * dp, 1f,
            ),
        )
    }
    // Popping the focused bubble clears the focus through the callback.
    if (focused == b.def) onFocus(null)
    // Haptics run unless the caller passes feedback = false.
    if (feedback) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
}

/** The bubble itself: frosted glass, radial sphere, crisp icon. */
@Composable
fun GlassBubble(
    b: Bubble,
    selected: Boolean,
    modifier: Modifier,
    size: Dp = b.size,
) {
    // A bouncy spring grows the selected bubble to 112 % and back when selection ends.
    val scale by animateFloatAsState(
        targetValue = if (selected) 1.12f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 300f,
        ),
        label = "pop",
    )
    val shape = CircleShape
    // Bubbles larger than 60 dp get a deeper shadow; clipping before background and border keeps
    // the gradient fill inside the circle.
    Box(
        modifier
            .size(size)
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .shadow(
                elevation = if (size > 60.dp) 18.dp else 8.dp,
                shape = shape,
                ambientColor = Color(0x55000000),
                spotColor = Color(0x55000000),
            )
            .clip(shape)
            .background(
                Brush.radialGradient(
                    listOf(Color(0x40FFFFFF), Color(0x14FFFFFF), Color(0x38FFFFFF)),
                ),
            )
            .border(
                1.5.dp,
                Brush.linearGradient(
                    listOf(Color(0xCCFFFFFF), Color(0x14FFFFFF), Color(0x80FFD7C2)),
                ),
                shape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Specular highlight.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = size * 0.08f)
                .size(width = size * 0.56f, height = size * 0.22f)
                .clip(shape)
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0x66FFFFFF), Color(0x00FFFFFF)),
                    ),
                ),
        )
        // Icon and optional label.
        if (b.icon != null) {
            // The column is drawn only when an icon exists; without one, neither icon nor label
            // appears.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Icon(
                    b.icon,
                    contentDescription = null,
                    modifier = Modifier.size(size * 0.26f),
                    tint = onDusk,
                )
                // An empty label adds no Text, so the icon alone occupies the column.
                if (b.label.isNotEmpty()) {
                    Text(
                        b.label,
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.labelMedium,
                        color = onDusk,
                    )
                }
            }
        }
    }
}

/** A soap bubble: faint radial body, rotating iridescent rims and highlights. */
@Composable
private fun SoapBubble(
    modifier: Modifier,
    size: Dp,
    spin: Float,
) {
    // Everything is drawn relative to the canvas's smaller side, so a non-square size still yields
    // a circle.
    Canvas(modifier.size(size)) {
        val r = this.size.minDimension / 2
        val c = center
        drawCircle(
            brush = Brush.radialGradient(
                listOf(Color(0x00FFFFFF), Color(0x10FFFFFF), Color(0x30FFFFFF)),
                center = c,
                radius = r,
            ),
            radius = r,
            center = c,
        )
        // The first and last colours are equal, so the sweep gradient wraps around without a
        // visible seam.
        val sheen = listOf(
            Color(0xCCFF7EB6),
            Color(0xCC7EC8FF),
            Color(0xCC9BFFB4),
            Color(0xCCFFE27A),
            Color(0xCCC59BFF),
            Color(0xCCFF7EB6),
        )
        // spin advances by 1 per second, so the outer rim turns 40° per second.
        rotate(40f * spin, c) {
            drawCircle(
                brush = Brush.sweepGradient(sheen, c),
                radius = r - 1.2f,
                center = c,
                style = Stroke(width = max(1.5f, 0.07f * r)),
            )
        }
        // The fainter inner ring, at 0.72 r, turns the opposite way at 25° per second, so the two
        // layers visibly shear.
        rotate(-spin * 25f, c) {
            drawArc(
                brush = Brush.sweepGradient(sheen.map { it.copy(alpha = 0.22f) }, c),
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(c.x - r * 0.72f, c.y - r * 0.72f),
                size = Size(1.44f * r, 1.44f * r),
                style = Stroke(width = r * 0.18f),
            )
        }
        // A fixed oval highlight in the upper left that does not rotate with the rims.
        drawOval(
            color = Color(0xCCFFFFFF),
            topLeft = Offset(c.x - 0.55f * r, c.y - r * 0.62f),
            size = Size(0.42f * r, 0.24f * r),
        )
        // A small fixed dot in the upper right as a second highlight.
        drawCircle(
            color = Color(0x99FFFFFF),
            radius = r * 0.08f,
            center = Offset(0.45f * r + c.x, c.y - r * 0.5f),
        )
    }
}
