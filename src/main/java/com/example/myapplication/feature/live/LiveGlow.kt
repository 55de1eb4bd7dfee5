/*
 * Draws an animated backdrop in one of several styles on Compose canvases, driven by a level
 * value. LiveGlow smooths the level with a spring and derives three looping time signals from one
 * infinite transition: a reversing breath, a 0–360 spin and a slow clock. It combines them into a
 * drive value and passes these positionally to one private renderer per LiveStyle. The renderers
 * share no state and rebuild all geometry from these numbers on every frame. The blurred layers
 * use BlurEffect only on API 31 and above, and Flame draws larger and extra gradients when blur is
 * unavailable.
 */
package com.example.myapplication.feature.live

import android.os.Build
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.LiveStyle
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

val LiveBlack: Brush = SolidColor(Color.Black)

/**
 * Dark vertical gradient that runs from the lightest stop at the top to the darkest at the bottom.
 */
val LiveNight: Brush = Brush.verticalGradient(
    listOf(Color(0xFF1E2A40), Color(0xFF141C2C), Color(0xFF0C111C))
)

/**
 * Sweep palette for edgeGlow; the first and last entries are equal, so the sweep closes without a
 * seam where it wraps.
 */
private val glowColors = listOf(
    Color(0xFF6E8BFF), Color(0xFFB07CFF), Color(0xFFFFC27A),
    Color(0xFF7FD3FF), Color(0xFF6E8BFF)
)

/**
 * Flame picks from this list with `i % colors.size`, so its length decides how colours repeat
 * across blobs and tongues.
 */
private val flameWarm = listOf(
    Color(0xFFFFA24C), Color(0xFFFF5FA2), Color(0xFFB57BFF),
    Color(0xFFFFD65C), Color(0xFF7EE0A1)
)

private val flameCool = listOf(
    Color(0xFF6E8BFF), Color(0xFFB07CFF), Color(0xFF5FD4FF),
    Color(0xFFFF7EC8), Color(0xFF8CF0C8)
)

@Composable
fun LiveGlow(
    level: Float, style: LiveStyle, dark: Boolean, warm: Boolean,
    modifier: Modifier = Modifier, compact: Boolean = false
) {
    // The low-stiffness spring eases toward each new level, so sudden jumps in level swell and
    // decay instead of snapping.
    val rawLevel by animateFloatAsState(level, spring(stiffness = 180f), label = "level")
    val transition = rememberInfiniteTransition(label = "live")
    // Runs 0→1 over 2.6 s, then back, so it never jumps.
    val breath by transition.animateFloat(0f, 1f, infiniteRepeatable(tween(2600), RepeatMode.Reverse), label = "breath")
    // Goes from 0 to 360 degrees in 9 s and restarts at 0, which lines up because 0 and 360 are
    // the same angle.
    val slow by transition.animateFloat(0f, 360f, infiniteRepeatable(tween(9000, easing = LinearEasing)), label = "spin")
    // Rises 1000 units over 1,000,000 ms, so it counts about one unit per second and is used as
    // seconds inside sin phases; it wraps to 0 after 1000 s.
    val clock by transition.animateFloat(0f, 1000f, infiniteRepeatable(tween(1_000_000, easing = LinearEasing)), label = "clock")
    // Base brightness plus breathing plus level. For example, dark, breath 0.5 and level 0.5 give
    // 0.45 + 0.075 + 0.3 = 0.825. At most it reaches 1.2, so drive can exceed 1.
    val drive = (if (dark) 0.45f else 0.2f) + breath * 0.15f + rawLevel * 0.6f

    when (style) {
        LiveStyle.FLAME -> Flame(drive, rawLevel, clock, warm, dark, modifier)
        LiveStyle.ORB -> Canvas(modifier) { skyOrb(drive, slow, dark) }
        LiveStyle.PET -> Pet(rawLevel, clock, breath, warm, dark, compact, modifier)
        // These styles draw nothing here.
        LiveStyle.CHAT, LiveStyle.ASSISTANT -> Unit
        LiveStyle.GLOW -> BottomAura(rawLevel, clock, warm, dark, modifier)
    }
}

@Composable
private fun Flame(
    level: Float, rawLevel: Float, clock: Float, warm: Boolean, dark: Boolean,
    modifier: Modifier
) {
    val colors = if (warm) flameWarm else flameCool
    // RenderEffect blur is available only from API 31, so the other branches adapt to this flag.
    val blurred = Build.VERSION.SDK_INT >= 31
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Canvas(Modifier.fillMaxSize().graphicsLayer {
            if (blurred) renderEffect = BlurEffect(70.dp.toPx(), 70.dp.toPx(), TileMode.Decal)
        }) {
            // Level scales the clock rather than adding to it, so a change in level shifts every
            // phase at once, not just the speed. The factor runs from 0.6 at level 0 to 2.2 at
            // level 1, and is multiplied by 1.8 when dark.
            val t = (rawLevel * 1.6f + .6f) * clock * (if (dark) 1.8f else 1f)
            // Blob size is 16% of the shorter side at level 0 and 30% at level 1.
            val baseR = (level * .14f + .16f) * minOf(size.width, size.height)
            // Glow blobs travelling around the edge, alternating direction.
            repeat(10) { i ->
                var p = (.018f * t * (if (i % 2 == 0) 1 else -1) + i / 10f) % 1f
                // Kotlin's % keeps the sign of the dividend, so the backward blobs would go
                // negative without this wrap into [0, 1).
                if (p < 0f) p += 1f
                val at = edgePoint(p, size)
                // The radius pulses between 0.9 and 1.4 times baseR.
                val r = (abs(sin(t * .7f + i)) * .5f + .9f) * baseR
                val c = colors[i % colors.size]
                // Without the blur effect the blobs are drawn larger to stay soft.
                val blurScale = if (blurred) 1f else 1.6f
                // The gradient radius equals the drawn radius, so each blob fades to fully
                // transparent exactly at its rim.
                drawCircle(brush = androidx.compose.ui.graphics.Brush.radialGradient(listOf(c.copy(.95f), c.copy(0f)), at, blurScale * r), radius = r * blurScale, center = at)
            }
            repeat(7) { i ->
                val h = ((sin(i * 1.7f + t * 2.3f) * .5f + .5f) * .08f + (level * .16f + .12f)) * size.height
                // The gradient runs from transparent at the tongue tip to 0.9 alpha below the
                // canvas bottom. Each 1.3h-tall oval also extends past the bottom, so no rounded
                // base shows.
                drawOval(androidx.compose.ui.graphics.Brush.verticalGradient(
                    listOf(colors[(i + 1) % colors.size].copy(0f), colors[(i + 1) % colors.size].copy(.9f)),
                    size.height - h, h * .2f + size.height
                ), Offset((i + .5f) * size.width / 7f - size.width / 9f, size.height - h), Size(size.width / 4.5f, h * 1.3f))
            }
            // Without blur, three soft washes stand in for the halo: one from the top edge down
            // 1.4·baseR, and one from each side edge inward 1.2·baseR, all scaled by level.
            if (!blurred) {
                drawRect(androidx.compose.ui.graphics.Brush.verticalGradient(
                    listOf(colors[0].copy(.45f * level), Color.Transparent), 0f, baseR * 1.4f
                ))
                drawRect(androidx.compose.ui.graphics.Brush.horizontalGradient(
                    listOf(colors[1].copy(level * .4f), Color.Transparent), 0f, baseR * 1.2f
                ))
                drawRect(androidx.compose.ui.graphics.Brush.horizontalGradient(
                    listOf(Color.Transparent, colors[2].copy(level * .4f)), size.width - baseR * 1.2f, size.width
                ))
            }
        }
        // Rising sparks that fade in towards the bottom.
        Canvas(Modifier.fillMaxSize()) {
            // Sparks are drawn on a separate, unblurred canvas so they stay crisp over the blurred
            // layer.
            repeat(26) { i ->
                val speed = .05f + (i % 7) * .012f
                // Each spark rises from the bottom through 35–60% of the height, depending on
                // level, then wraps back to the bottom.
                val y = size.height * (1f - ((clock * speed + i * .137f) % 1f) * (.35f + level * .25f))
                // Each spark keeps a fixed column from `i * .381` mod 1 and wobbles ±10 px around
                // it.
                val x = size.width * ((i * .381f) % 1f) + sin(clock * 1.3f + i) * 10f
                // a is 0 at 55% of the height and 1 at the bottom, so sparks fade as they rise and
                // vanish above that line once clamped.
                val a = (y - size.height * .55f) / (size.height * .45f)
                drawCircle(Color.White.copy(alpha = (.4f + level) * (a.coerceIn(0f, 1f) * .7f)),
                    radius = 1.5f.dp.toPx() + (i % 3), center = Offset(x, y))
            }
        }
    }
}

@Composable
private fun Pet(
    level: Float, clock: Float, breath: Float, warm: Boolean, dark: Boolean,
    compact: Boolean, modifier: Modifier
) {
    Canvas(modifier) {
        val w = size.width
        val cx = w / 2f
        // Sizes derive from width only, so on a tall canvas the figure keeps its width and sits in
        // the upper half.
        val bodyY = size.height * .44f
        val bodyR = .44f * w
        drawCircle(Color(0xFF2E4A9A), bodyR, Offset(cx, bodyY))
        drawCircle(
            brush = androidx.compose.ui.graphics.Brush.radialGradient(
                listOf(Color(0x334F7BFF), Color(0x002E4A9A)),
                Offset(cx, bodyY - w * .1f),
                bodyR
            ),
            radius = bodyR,
            center = Offset(cx, bodyY)
        )
        // With compact set and warm unset, the figure hops up to 14 dp with level; otherwise it
        // bobs up to 4 dp with the breath.
        val hop = if (compact && !warm) 14.dp.toPx() * level else 4.dp.toPx() * breath
        // Tilt in degrees: a fixed lean of −6 when dark, a quick level-boosted sway in the
        // compact, non-warm case, and otherwise a gentle ±2° sway.
        val tilt = if (dark) -6f else if (compact && !warm) sin(clock * 1.3f) * 4f + level * 8f else sin(clock * .8f) * 2f
        // The head radius is 20% of the width and swells by up to 2% with the breath.
        val headR = (breath * .02f + 1f) * (w * .2f)
        // The body is placed from the head, so hop lifts the whole figure together.
        val head = Offset(cx, bodyY - hop - headR * .15f)
        val bodyTop = head.y + headR * .35f
        val bodyW = headR * 2.5f
        val bodyH = headR * 2.1f
        val phase = clock * 2f
        // The pivot is the bottom centre of the body, so the figure leans from its feet.
        rotate(degrees = tilt, pivot = Offset(cx, bodyTop + bodyH)) {
            val shade = Color(0xFFD9C8AE)
            val fur = Color(0xFFF1E6D3)
            // Arms are drawn before the body so the body oval covers their roots.
            listOf(-1, 1).forEach { side ->
                val armAngle = (28f + if (warm) (level * 25f + 10f) * sin(clock * 9f + side) else 0f) * side
                val armX = side * bodyW * .38f + cx
                rotate(armAngle, Offset(armX, bodyTop + bodyH * .3f)) {
                    drawOval(
                        color = shade,
                        topLeft = Offset(armX - headR * .32f, bodyTop + bodyH * .25f),
                        size = Size(.64f * headR, headR * 1.15f)
                    )
                }
            }
            drawOval(
                brush = androidx.compose.ui.graphics.Brush.radialGradient(
                    listOf(fur, shade),
                    Offset(cx, bodyTop + bodyH * .3f),
                    bodyW * .7f
                ),
                topLeft = Offset(cx - bodyW / 2f, bodyTop),
                size = Size(bodyW, bodyH)
            )
            // The head disc is drawn slightly larger than headR, and the fur and face are measured
            // from this outer radius.
            val headOuter = headR * 1.12f
            drawCircle(
                brush = androidx.compose.ui.graphics.Brush.radialGradient(
                    listOf(Color(0xFFF6EDDC), shade),
                    head,
                    headR * 1.15f
                ),
                radius = headOuter,
                center = head
            )
            // Fur strands around the head (upper part) and the body (lower part).
            repeat(120) { index ->
                val angle = index / 120f * 2f * PI.toFloat()
                // This gives a repeatable value from 0 to 10/11 per strand, so the fur pattern
                // stays the same on every frame instead of flickering.
                val seed = ((index * 73) % 11) / 11f
                // Canvas y grows downward, so sin(angle) ≥ 0.35 marks the lower arc, which is
                // given to the body; all other angles ring the head.
                val topHalf = sin(angle) < .35f
                val rx = if (topHalf) headOuter else bodyW / 2f
                val furCenter = if (topHalf) head else Offset(cx, bodyH / 2f + bodyTop)
                val ry = if (topHalf) rx else bodyH / 2f
                // Roots start at 96% of the radius so they tuck under the disc edge.
                val start = Offset(cos(angle) * rx * .96f + furCenter.x, sin(angle) * ry * .96f + furCenter.y)
                val length = (5f * seed + 3f).dp.toPx()
                // Tips lean up to ±0.5 rad from the radial direction, which varies the strands.
                val tipAngle = angle + seed - .5f
                drawLine(
                    if (index % 3 == 0) shade else fur,
                    start,
                    Offset(cos(tipAngle) * length + start.x, start.y + sin(tipAngle) * length),
                    2.2f.dp.toPx(),
                    StrokeCap.Round
                )
            }
            // Sprout on top of the head with two swaying leaves.
            val stem = Offset(head.x, head.y - headR * 1.1f)
            drawLine(Color(0xFF5FA85C), stem, Offset(stem.x, stem.y - headR * .32f), 3.dp.toPx(), StrokeCap.Round)
            // The leaves sway ±8° at phase = 2·clock. Each is mirrored by side around a 35° spread
            // and rotates about the stem tip.
            val sway = sin(phase) * 8f
            listOf(-1, 1).forEach { side ->
                rotate((sway + 35f) * side, Offset(stem.x, stem.y - headR * .3f)) {
                    drawOval(Color(0xFF7CC67A), Offset(stem.x, stem.y - headR * .42f), Size(headR * .42f, headR * .22f))
                }
            }
            val faceW = headR * 1.45f
            drawOval(Color(0xFFFBF4E8), Offset(head.x - faceW / 2f, head.y - headOuter * .42f), Size(faceW, headOuter))
            val eyeShift = if (dark) -5.dp.toPx() else 0f
            // clock·0.29 mod 1 repeats about every 3.45 s. For the first 3.5% of that cycle the
            // eyes squash to 12% of their height as a blink. Otherwise the compact, non-warm case
            // stretches them up to 1.25× with level.
            val blink = if ((clock * .29f) % 1f < .035f) .12f else if (compact && !warm) level * .25f + 1f else 1f
            val eyeR = headR * .1f
            val eyeY = headOuter * .02f + head.y + eyeShift
            listOf(-1, 1).forEach { side ->
                val spread = side * faceW
                val eye = Offset(spread * .25f + head.x, eyeY)
                drawOval(Color(0xFF121212), Offset(eye.x - eyeR, eye.y - eyeR * blink), Size(eyeR * 2f, eyeR * 2f * blink))
                // The highlight is skipped while the eye is squashed, so a blink shows no sparkle.
                if (blink > .5f) drawCircle(Color.White, eyeR * .32f, Offset(eye.x - eyeR * .35f, eye.y - eyeR * .4f))
                val cheek = Offset(spread * .36f + head.x, eyeY + headR * .28f)
                drawCircle(
                    brush = androidx.compose.ui.graphics.Brush.radialGradient(
                        listOf(Color(0x66FF8A8A), Color(0x00FF8A8A)),
                        cheek,
                        headR * .2f
                    ),
                    radius = headR * .2f,
                    center = cheek
                )
            }
            val mouth = Offset(head.x, eyeY + headR * .3f)
            // When warm, the open mouth grows from 0.06 to 0.28 of headR with level; otherwise an
            // arc from 20° to 160° sweeps along the bottom, drawing a smile.
            if (warm) {
                val open = (level * .22f + .06f) * headR
                drawOval(
                    Color(0xFF4A2A22),
                    Offset(mouth.x - headR * .12f, mouth.y - open / 3f),
                    Size(headR * .24f, open)
                )
            } else {
                drawArc(
                    Color(0xFF2A1A16), 20f, 140f, false,
                    Offset(mouth.x - headR * .16f, mouth.y - headR * .16f),
                    Size(headR * .32f, headR * .2f),
                    style = Stroke(2.4f.dp.toPx(), cap = StrokeCap.Round)
                )
            }
        }
        // The sparkles sit up and to the right of the head. Phase is taken mod 1, so each blinks
        // once per half clock unit, with alpha between 0.3 and 1.0, and index staggers them by a
        // third of a cycle.
        if (dark) repeat(3) { index ->
            val alpha = (sin((.33f * index + phase) % 1f * 2f * PI).toFloat() * .5f + .5f) * .7f + .3f
            val offset = index * .35f
            drawCircle(
                Color.White.copy(alpha = alpha), (index + 4).dp.toPx(),
                Offset((.9f + offset) * headR + cx, bodyY - (offset + 1.6f) * headR)
            )
        }
    }
}

@Composable
private fun BottomAura(
    level: Float, clock: Float, warm: Boolean, dark: Boolean, modifier: Modifier
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // On older APIs this layer draws unblurred with no compensation.
        Canvas(Modifier.fillMaxSize().then(if (Build.VERSION.SDK_INT >= 31)
            Modifier.graphicsLayer {
                renderEffect = BlurEffect(36.dp.toPx(), 36.dp.toPx(), TileMode.Decal)
            } else Modifier)) {
            val w = size.width
            val h = size.height
            // When neither flag is set, the layer shows only a blue band rising from the bottom,
            // 32–57% of the height with level. It returns early and skips the blobs.
            if (!warm && !dark) {
                val height = (level * .25f + .32f) * h
                drawRect(
                    brush = androidx.compose.ui.graphics.Brush.verticalGradient(
                        listOf(Color(0x002F6BFF), Color(0x552F6BFF), Color(0xCC2F6BFF)),
                        startY = h - height,
                        endY = h
                    ),
                    topLeft = Offset(0f, h - height),
                    size = Size(w, height)
                )
                return@Canvas
            }
            // When warm, the band thickens with level from 4% to 16% of the height; otherwise it
            // stays at a fixed 3%.
            val thickness = if (warm) (level * .12f + .04f) * h else .03f * h
            val yBase = h * (if (warm) .8f else .86f)
            val clockSpeed = clock * if (warm) .9f else .35f
            val colors = listOf(Color(0xFF8A5CFF), Color(0xFFFF6FC8), Color(0xFFFFC542), Color(0xFF63E08A), Color(0xFF4F8BFF))
            colors.forEachIndexed { index, color ->
                val x = (sin(clockSpeed + index) * .08f + (.5f + index) / colors.size) * w
                // Each blob floats between 0.2 and 1.0 thickness above yBase.
                val y = yBase - (sin(index * 1.3f + clockSpeed * 1.7f) * .4f + .6f) * thickness
                // The radius is 32–40% of the width, so neighbouring blobs always overlap into one
                // glow.
                val radius = (level * .08f + .32f) * w
                drawCircle(
                    brush = androidx.compose.ui.graphics.Brush.radialGradient(
                        listOf(color.copy(.85f), color.copy(0f)), Offset(x, y), radius
                    ),
                    radius = radius,
                    center = Offset(x, y)
                )
            }
        }
        // This sharp layer has no blur and draws over the blurred one.
        Canvas(Modifier.fillMaxSize()) {
            val w = size.width
            val h = size.height
            if (!warm && !dark) {
                // In the plain case a bright line sits 18 dp above the bottom. It has a thin core
                // across 15–85% of the width and a wider, shorter halo at 25% alpha.
                val y = h - 18.dp.toPx()
                val line = androidx.compose.ui.graphics.Brush.horizontalGradient(
                    listOf(Color(0x00BFD6FF), Color(0xFFE8F0FF), Color(0x00BFD6FF)),
                    .15f * w,
                    .85f * w
                )
                drawLine(
                    brush = line,
                    start = Offset(.15f * w, y),
                    end = Offset(.85f * w, y),
                    strokeWidth = (level * 2f + 1.5f).dp.toPx(),
                    cap = StrokeCap.Round
                )
                drawLine(
                    brush = line,
                    start = Offset(.2f * w, y),
                    end = Offset(.8f * w, y),
                    strokeWidth = (level * 6f + 6f).dp.toPx(),
                    cap = StrokeCap.Round,
                    alpha = .25f
                )
                return@Canvas
            }
            // When warm, the wave height grows with level from 3% to 11% of the height; otherwise
            // it stays at 2%.
            val amplitude = if (warm) (level * .08f + .03f) * h else .02f * h
            val time = clock * if (warm) 1.2f else .4f
            val baseY = .9f * h
            // The outline starts at the bottom-left, follows the wave at steps of width/60, then
            // drops to the bottom-right and closes, so the fill covers everything below the wave.
            val path = Path().apply {
                moveTo(0f, h)
                var x = 0f
                while (w > 0f && x <= w) {
                    val t = x / w
                    // The sum of the two sines lies in [−1, 1]. The clamp at −0.2 keeps troughs
                    // near the baseline while crests rise the full amplitude.
                    val wave = (sin(t * 5f + time) * .6f + sin(t * 9f - time * 1.4f) * .4f)
                        .coerceAtLeast(-.2f)
                    lineTo(x, baseY - wave * amplitude)
                    x += w / 60f
                }
                lineTo(w, h)
                close()
            }
            drawPath(
                path = path,
                brush = androidx.compose.ui.graphics.Brush.verticalGradient(
                    listOf(Color(0xCC1A1420), Color(0xFF07060A)), baseY - amplitude, h
                )
            )
            val line = androidx.compose.ui.graphics.Brush.horizontalGradient(
                listOf(Color(0xFFB27CFF), Color(0xFFFF8AD0), Color(0xFFFFD24D), Color(0xFF7CF0A0), Color(0xFF6FA8FF))
            )
            // Stroking the same closed path also traces its sides and bottom, which lie on the
            // canvas edges.
            drawPath(path, line, style = Stroke(width = 2.dp.toPx()))
        }
    }
}

// Maps a fraction of the perimeter to a point on the edge, clockwise from the top-left corner.
private fun edgePoint(f: Float, size: Size): Offset {
    val perimeter = (size.width + size.height) * 2f
    // Example: for a 100×50 canvas the perimeter is 300, and f = 0.5 gives 150, which falls in the
    // third branch at the bottom-right corner (100, 50).
    val distance = f * perimeter
    return when {
        distance < size.width -> Offset(distance, 0f)
        distance < size.width + size.height -> Offset(size.width, distance - size.width)
        distance < 2 * size.width + size.height -> Offset(size.width - (distance - size.width - size.height), size.height)
        else -> Offset(0f, size.height - (distance - 2 * size.width - size.height))
    }
}

private fun DrawScope.skyOrb(level: Float, rotation: Float, dark: Boolean) {
    val sizePx = minOf(size.width, size.height)
    // The radius is 22% of the shorter side at level 0 and grows 5% per unit of level, reaching
    // 28% at the maximum drive of 1.2.
    val radius = (level * .05f + .22f) * sizePx
    val center = Offset(size.width / 2f, size.height * .42f)
    // A faint halo 1.6× the orb's radius, fading to transparent at its rim.
    drawCircle(
        brush = androidx.compose.ui.graphics.Brush.radialGradient(
            listOf(Color(0x556EA8FF), Color(0x006EA8FF)),
            center,
            radius * 1.6f
        ),
        radius = radius * 1.6f,
        center = center
    )
    drawCircle(
        brush = androidx.compose.ui.graphics.Brush.verticalGradient(
            listOf(Color(0xFF233A8B), Color(0xFF3E64C8), Color(0xFFB9C9EE)),
            startY = center.y - radius,
            endY = center.y + radius
        ),
        radius = radius,
        center = center
    )
    val angle = Math.toRadians(rotation.toDouble())
    // Five soft white puffs are spaced 0.25 radius apart across the lower half. Each swings
    // horizontally by up to 0.35 radius as rotation turns, with index offsetting the phases.
    repeat(5) { index ->
        val x = (index - 2) * radius * .25f + (center.x + cos(index * 1.3 + angle).toFloat() * radius * .35f)
        // Puffs sit at three depths, 0.25, 0.35 and 0.45 radius below the centre, repeating by
        // index % 3.
        val y = center.y + radius * (.25f + (index % 3) * .1f)
        val bubbleRadius = (index * .06f + .38f) * radius
        drawCircle(
            brush = androidx.compose.ui.graphics.Brush.radialGradient(
                listOf(Color(0xCCFFFFFF), Color(0x00FFFFFF)),
                Offset(x, y),
                bubbleRadius
            ),
            radius = bubbleRadius,
            center = Offset(x, y),
            alpha = if (dark) .9f else .75f
        )
    }
}

/**
 * Draws six nested rounded-rect strokes with a sweep gradient whose centre circles the middle of
 * the canvas as rotation advances.
 */
private fun DrawScope.edgeGlow(level: Float, rotation: Float) {
    val corner = 44.dp.toPx()
    val angle = Math.toRadians(rotation.toDouble())
    // The source moves on an ellipse that is 0.25 of the width by 0.2 of the height around the
    // centre.
    val source = Offset(
        size.width * cos(angle).toFloat() * .25f + center.x,
        size.height * sin(angle).toFloat() * .2f + center.y
    )
    repeat(6) { index ->
        val distance = (level + .6f) * (index * 6 + 4).dp.toPx()
        drawRoundRect(
            brush = androidx.compose.ui.graphics.Brush.sweepGradient(glowColors, source),
            topLeft = Offset(-distance / 4f, -distance / 4f),
            size = Size(size.width + distance / 2f, size.height + distance / 2f),
            cornerRadius = CornerRadius(corner, corner),
            alpha = ((level + .4f) * (.5f - index * .075f)).coerceIn(0f, 1f),
            style = Stroke(distance)
        )
    }
}
