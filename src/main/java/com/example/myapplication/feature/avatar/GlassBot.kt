/*
 * Renders an animated glass-orb avatar onto a Compose DrawScope, driven only by a time value and a
 * FaceState. drawBot picks a renderer from Avatars.botStyle. For the glass style, drawGlassBotImpl
 * derives bob, breathing scale and tilt from the clock and draws a floor shadow. It then asks
 * handsFor for two Hand entries, painting those not marked front before the orb and the rest after
 * it, so draw order alone creates depth. drawGlassFace runs inside the orb's rotation, so the face
 * tilts with the body, while the hands stay upright. Every value is recomputed per call, and no
 * state is kept between frames.
 */
package com.example.myapplication.feature.avatar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

private val Ink = Color(0xFF151A3A)
private val Cyan = Color(0xFF6FF3FF)
private val Magenta = Color(0xFFFF5BD7)
private val Amber = Color(0xFFFFD56B)
private val Violet = Color(0xFF8C7BFF)

/**
 * Draws the bot in the selected style: the crystal-glass orb, or the classic bot face.
 */
fun DrawScope.drawBot(clock: Float, face: FaceState) {
    // The style is read on every call, so changing Avatars.botStyle takes effect on the next
    // frame.
    if (Avatars.botStyle == BotStyle.GLASS) drawGlassBot(clock, face)
    else drawBotFace(clock, face)
}

/** Clean crystal-glass orb. The look is the body — the face just emotes. */
fun DrawScope.drawGlassBot(clock: Float, face: FaceState) {
    drawGlassBotImpl(clock, face)
}

/** A floating glass hand next to the orb. */
private fun DrawScope.drawGlassHand(base: Offset, bodyR: Float, clock: Float) {
    // glass orb
    drawCircle(
        brush = Brush.radialGradient(
            0f to Color.White.copy(alpha = 0.95f),
            0.6f to Color.White.copy(alpha = 0.6f),
            1f to Color(0xFFDCE2FF).copy(alpha = 0.8f),
            center = Offset(base.x - bodyR * 0.3f, base.y - bodyR * 0.35f),
            radius = bodyR * 1.3f,
        ),
        radius = bodyR,
        center = base,
    )
    // neon rim
    drawCircle(
        Brush.sweepGradient(
            listOf(Cyan.copy(alpha = 0.6f), Magenta.copy(alpha = 0.5f), Amber.copy(alpha = 0.5f), Cyan.copy(alpha = 0.6f)),
            center = base,
        ),
        radius = bodyR,
        center = base,
        style = Stroke(width = bodyR * 0.12f),
    )
    // A small white specular dot, offset up and to the left in the same direction as the
    // gradient's light centre.
    drawCircle(Color.White, radius = bodyR * 0.16f, center = Offset(base.x - bodyR * 0.35f, base.y - bodyR * 0.4f))
}

private fun DrawScope.drawGlassBotImpl(clock: Float, face: FaceState) {
    // All sizes scale with the smaller canvas side, so the bot keeps its proportions on a
    // non-square canvas.
    val s = size.minDimension
    val cx = size.width / 2
    val cy = size.height / 2
    val t = clock
    // Clamping the level keeps breathing, eye and mouth sizes bounded even if face.level strays
    // outside 0..1.
    val lvl = face.level.coerceIn(0f, 1f)

    // floating bob, breathing and tilt
    val bob = sin(t * 1.3f) * s * 0.018f
    val orbR = s * 0.30f
    // A higher level widens the orb and flattens it. At lvl 1 with both sines at 0, rx =
    // 1.035·orbR and ry = 0.975·orbR.
    val breathe = 1f + 0.035f * lvl + sin(t * 1.9f) * 0.01f
    val breatheY = 1f - 0.025f * lvl + sin(t * 1.9f + 1f) * 0.01f
    // Listening takes precedence over thinking and sways between −10° and +2°. Thinking holds a
    // fixed 8°, and idle sways ±3°.
    val tiltDeg =
        if (face.listening) sin(t * 0.9f) * 6f - 4f
        else if (face.thinking) 8f else sin(t * 0.7f) * 3f

    // The centre sits 4% of s above the canvas middle, plus the bob, which ranges ±0.018·s.
    val center = Offset(cx, cy - s * 0.04f + bob)

    // shadow on the floor (hovering)
    val shadowY = cy + s * 0.4f
    // The shadow factor 1.5 − bob/s·2 ranges from 1.464 to 1.536. It is widest when bob is
    // negative, meaning the orb is higher on screen, because y grows downward.
    drawOval(
        brush = Brush.radialGradient(
            listOf(Color(0x40000020), Color.Transparent),
            center = Offset(cx, shadowY),
            radius = orbR * (1.5f - bob / s * 2f),
        ),
        topLeft = Offset(cx - orbR * (1.5f - bob / s * 2f), shadowY - s * 0.04f),
        size = Size(orbR * (1.5f - bob / s * 2f) * 2f, s * 0.08f),
    )

    // hands that are not in front go BEHIND the orb
    val hands = handsFor(t, face, lvl, s, center, orbR)
    // Back hands are drawn first so the orb body paints over them.
    hands.filterNot { it.front }.forEach { drawGlassHand(it.at, it.r, t) }

    // Everything in this block rotates about the orb centre. The hands are drawn outside it and
    // never tilt.
    rotate(degrees = tiltDeg, pivot = center) {
        val rx = orbR * breathe
        // rx and ry carry the breathing squash, so every shape below stretches with it.
        val ry = orbR * breatheY

        // glass body
        drawOval(
            brush = Brush.radialGradient(
                0f to Color.White.copy(alpha = 0.92f),
                0.55f to Color.White.copy(alpha = 0.55f),
                0.85f to Color(0xFFE6E9FF).copy(alpha = 0.45f),
                1f to Color.White.copy(alpha = 0.75f),
                center = Offset(center.x - rx * 0.25f, center.y - ry * 0.3f),
                radius = rx * 1.25f,
            ),
            topLeft = Offset(center.x - rx, center.y - ry),
            size = Size(rx * 2, ry * 2),
        )

        // interior violet tint
        drawOval(
            brush = Brush.verticalGradient(
                listOf(Color.Transparent, Violet.copy(alpha = 0.16f)),
                startY = center.y - ry,
                endY = center.y + ry,
            ),
            topLeft = Offset(center.x - rx, center.y - ry),
            size = Size(rx * 2, ry * 2),
        )

        // ---------- face: two eyes + mouth ----------
        val lookX = sin(t * 0.8f) * s * 0.006f + if (face.thinking) s * 0.02f else 0f
        // Thinking shifts the gaze right and up by 0.02·s, on top of a ±0.006·s drift.
        val lookY = cos(t * 1.3f + 0.4f) * s * 0.006f + if (face.thinking) -s * 0.02f else 0f
        // The face centre is nudged down by 5% of ry from the orb centre.
        drawGlassFace(
            Offset(center.x + lookX, center.y + ry * 0.05f + lookY),
            rx, t, face, lvl,
        )

        // dual offset rings
        val ringW = s * 0.01f
        // Two copies of the outline are offset sideways by ±0.6·ringW, with the magenta one also
        // shifted down, giving a doubled cyan/magenta edge.
        drawOval(
            Cyan.copy(alpha = 0.55f),
            topLeft = Offset(center.x - rx - ringW * 0.6f, center.y - ry),
            size = Size(rx * 2, ry * 2),
            style = Stroke(width = ringW),
        )
        drawOval(
            Magenta.copy(alpha = 0.45f),
            topLeft = Offset(center.x - rx + ringW * 0.6f, center.y - ry + ringW * 0.3f),
            size = Size(rx * 2, ry * 2),
            style = Stroke(width = ringW),
        )

        // outer neon rim
        drawOval(
            brush = Brush.sweepGradient(
                listOf(
                    Amber.copy(alpha = 0.5f), Color.White.copy(alpha = 0.9f),
                    Cyan.copy(alpha = 0.4f), Magenta.copy(alpha = 0.4f), Amber.copy(alpha = 0.5f),
                ),
                center = center,
            ),
            topLeft = Offset(center.x - rx, center.y - ry),
            size = Size(rx * 2, ry * 2),
            style = Stroke(width = ringW * 0.8f),
        )

        // bottom reflection band
        val band = Path().apply {
            moveTo(center.x - rx * 0.62f, center.y + ry * 0.62f)
            // The control point at 1.02·ry pulls the curve almost to the orb's bottom edge between
            // endpoints at ±0.62 of the radii.
            quadraticBezierTo(center.x, center.y + ry * 1.02f, center.x + rx * 0.62f, center.y + ry * 0.62f)
        }
        drawPath(band, Color.White.copy(alpha = 0.7f), style = Stroke(width = s * 0.014f, cap = StrokeCap.Round))
        // The wide, faint cyan stroke is drawn over the thin white one as a glow.
        drawPath(band, Cyan.copy(alpha = 0.25f), style = Stroke(width = s * 0.03f, cap = StrokeCap.Round))

        // highlight sheen (top-left)
        drawOval(
            brush = Brush.radialGradient(
                listOf(Color.White.copy(alpha = 0.95f), Color.White.copy(alpha = 0f)),
                center = Offset(center.x - rx * 0.42f, center.y - ry * 0.5f),
                radius = rx * 0.42f,
            ),
            topLeft = Offset(center.x - rx * 0.78f, center.y - ry * 0.78f),
            size = Size(rx * 0.72f, ry * 0.5f),
        )
        drawCircle(
            Color.White,
            radius = s * 0.012f,
            center = Offset(center.x + rx * 0.48f, center.y - ry * 0.52f),
        )

        // upper-right rim highlight
        val bandHi = Path().apply {
            moveTo(center.x + rx * 0.25f, center.y - ry * 0.86f)
            quadraticBezierTo(center.x + rx * 0.72f, center.y - ry * 0.7f, center.x + rx * 0.86f, center.y - ry * 0.22f)
        }
        // A single thin stroke along the upper-right edge; it has no glow pass, unlike the bottom
        // band.
        drawPath(bandHi, Color.White.copy(alpha = 0.55f), style = Stroke(width = s * 0.008f, cap = StrokeCap.Round))
    }

    // hands marked front are drawn over the orb
    hands.filter { it.front }.forEach { drawGlassHand(it.at, it.r, t) }
}

private fun DrawScope.drawGlassFace(
    c: Offset,
    r: Float,
    t: Float,
    face: FaceState,
    lvl: Float,
) {
    val blinkWins = 0.29f
    // wp repeats every 1/0.29 ≈ 3.45 time units. For non-negative t, blink forms a triangle rising
    // from 0 to 1 at wp = 0.0225 and falling back to 0 at 0.045, so wp = 0.01125 gives blink 0.5.
    val wp = (t * blinkWins) % 1f
    val blink = if (wp < 0.045f) 1f - abs(wp - 0.0225f) / 0.0225f else 0f

    val eyeSep = r * 0.26f
    val eyeW = r * 0.13f
    // eyes squash while blinking
    val eyeH = (1f - blink * 0.85f) * ((if (face.listening) 0.3f else 0.26f) * r)
    val eyeY = c.y - r * 0.12f + if (face.thinking) -r * 0.1f else 0f
    // thinking → eyes look up-and-over
    val lookOver = if (face.thinking) r * 0.08f else r * 0.04f * sin(t * 0.55f)

    // sgn −1 is the left eye and +1 the right. lookOver is shared, so both eyes move together.
    for (sgn in listOf(-1f, 1f)) {
        val ex = c.x + sgn * eyeSep + lookOver
        // Crescent eyes appear only while happy and not speaking, so a happy speaking face keeps
        // round eyes.
        if (face.happy && !face.speaking) {
            // happy = closed crescent eyes (^ ^)
            val p = Path().apply {
                moveTo(ex - eyeW * 0.9f, eyeY + eyeW * 0.3f)
                quadraticBezierTo(ex, eyeY - eyeW * 1.1f, ex + eyeW * 0.9f, eyeY + eyeW * 0.3f)
            }
            drawPath(p, Ink, style = Stroke(width = eyeW * 0.55f, cap = StrokeCap.Round))
        } else {
            // solid ink eye, never thinner than a fifth of its width
            drawOval(
                Ink,
                topLeft = Offset(ex - eyeW / 2, eyeY - eyeH / 2),
                size = Size(eyeW, eyeH.coerceAtLeast(eyeW * 0.2f)),
            )
            // one crisp shine while the eye is mostly open
            if (eyeH > eyeW * 0.8f) {
                // The shine disappears once eyeH falls below 0.104·r. For normal eyes that happens
                // when blink exceeds about 0.71, since (1 − 0.85·b)·0.26 < 0.104.
                drawCircle(
                    Color.White.copy(alpha = 0.9f),
                    radius = eyeW * 0.2f,
                    center = Offset(ex - eyeW * 0.12f, eyeY - eyeH * 0.22f),
                )
            }
        }
    }

    // cheeks
    for (sgn in listOf(-1f, 1f)) {
        // The cheeks sit ±0.46·r from centre and 0.12·r below it, with a fill that fades to
        // transparent at their edge.
        val cx = c.x + sgn * r * 0.46f
        drawCircle(
            Brush.radialGradient(
                listOf(Magenta.copy(alpha = 0.28f), Color.Transparent),
                center = Offset(cx, c.y + r * 0.12f),
                radius = r * 0.16f,
            ),
            radius = r * 0.16f,
            center = Offset(cx, c.y + r * 0.12f),
        )
    }

    // mouth
    val mouthY = c.y + r * 0.2f
    // Mouth precedence is speaking, then happy, then idle.
    if (face.speaking) {
        // A fast 0..0.15 wobble is added to 0.8·lvl. At lvl 0.5 with the sine at 0, open = 0.475,
        // so mh ≈ 0.126·r. The width narrows to 0.21·r at lvl 1.
        val open = ((sin(t * 12f) * 0.5f + 0.5f) * 0.15f + lvl * 0.8f).coerceIn(0f, 1f)
        val mw = r * (0.26f - lvl * 0.05f)
        val mh = r * (0.05f + 0.16f * open)
        drawOval(Ink, topLeft = Offset(c.x - mw / 2, mouthY - mh / 2), size = Size(mw, mh))
        drawOval(
            Color(0xFFFF7A9A).copy(alpha = 0.8f), // tongue
            topLeft = Offset(c.x - mw * 0.25f, mouthY + mh * 0.05f),
            size = Size(mw * 0.5f, mh * 0.42f),
        )
    } else if (face.happy) {
        // wide cute smile
        val sw = r * 0.36f
        val m = Path().apply {
            // The endpoints sit a third of the dip above mouthY. The curve's midpoint is
            // (2·(−0.0533) + 2·0.16)/4·r ≈ 0.0533·r below it, which gives a symmetric smile.
            moveTo(c.x - sw / 2, mouthY - r * 0.16f / 3)
            quadraticBezierTo(c.x, mouthY + r * 0.16f, c.x + sw / 2, mouthY - r * 0.16f / 3)
        }
        drawPath(m, Ink, style = Stroke(width = r * 0.045f, cap = StrokeCap.Round))
    } else {
        // gentle closed smile when idle
        val sw = r * 0.3f
        val m = Path().apply {
            moveTo(c.x - sw / 2, mouthY - r * 0.11f / 3)
            quadraticBezierTo(c.x, mouthY + r * 0.11f, c.x + sw / 2, mouthY - r * 0.11f / 3)
        }
        drawPath(m, Ink, style = Stroke(width = r * 0.045f, cap = StrokeCap.Round))
    }

    // Each dot's phase is offset by a third. As ph goes from 0 to 1, a dot rises 0.6·r and fades
    // out. Higher indices are larger and sit further right.
    if (face.thinking) {
        // "..." dots rising beside the head
        repeat(3) { i ->
            val ph = ((t * 0.6f + i / 3f) % 1f)
            drawCircle(
                Color.White.copy(alpha = (1f - ph) * 0.8f),
                radius = r * (0.04f + 0.025f * i),
                center = Offset(c.x + r * (0.95f + i * 0.1f), c.y - r * (0.7f + ph * 0.6f)),
            )
        }
    }
}

/**
 * Hand poses:
 *  • happy     → right hand waves up high in front, left one rests behind
 *  • thinking  → right hand cups the chin in front, left one rests behind
 *  • listening → hands raised beside the head, behind the orb
 *  • speaking  → hands gesture with the speech level, each in front while raised
 *  • idle      → relaxed arm swings behind the orb
 */
private fun handsFor(
    t: Float,
    face: FaceState,
    lvl: Float,
    s: Float,
    center: Offset,
    orbR: Float,
): List<Hand> {
    val handR = s * 0.07f
    val baseY = center.y + orbR * 0.55f

    val left: Offset
    val right: Offset
    // By default the right hand is in front and the left behind; individual branches override
    // this.
    var leftFront = false
    var rightFront = true

    // The when order sets precedence: happy (not speaking), then thinking, listening, speaking and
    // idle. Every branch assigns both left and right.
    when {
        // happy — right hand up, waving
        face.happy && !face.speaking -> {
            val flap = sin(t * 9f)
            // The flap moves the hand ±0.03·s sideways. abs(flap) only pushes it down, by up to
            // 0.01·s, twice per flap cycle.
            right = Offset(flap * s * 0.03f + (orbR * 1.28f + center.x), abs(flap) * s * 0.01f + (center.y - orbR * 0.55f))
            left = Offset(center.x - orbR * 1.22f, sin(t * 1.3f) * s * 0.01f + baseY)
        }

        // thinking — chin-cup: one hand under the jaw, one relaxed
        face.thinking -> {
            val cup = sin(t * 1.1f)
            // The right hand sits 1.08·orbR below centre, just under the orb, and 0.35·orbR to the
            // right.
            right = Offset(cup * s * 0.006f + (orbR * 0.35f + center.x), center.y + orbR * 1.08f)
            left = Offset(center.x - orbR * 1.2f, sin(t * 1.2f) * s * 0.012f + baseY)
        }

        // listening — hands raised beside the head
        face.listening -> {
            val pulse = sin(t * 1.6f) * s * 0.008f
            left = Offset(center.x - orbR * 1.25f, center.y - orbR * 0.05f + pulse)
            right = Offset(center.x + orbR * 1.25f, center.y - orbR * 0.05f - pulse)
            // Both hands go behind the orb, and they pulse in opposite vertical directions.
            rightFront = false
        }

        // speaking — hands gesture with the speech level
        face.speaking -> {
            // Energy ranges from 0.4 to 1.4, so the hands keep moving during silence. At lvl 0 a
            // hand comes to the front only when its sine exceeds 0.75.
            val energy = lvl + 0.4f
            val point = sin(t * 4.2f) * energy
            val steady = sin(t * 3.6f + 1.7f) * energy
            left = Offset(center.x - orbR * (1.22f + steady * 0.08f), baseY - orbR * (0.25f + point * 0.35f))
            right = Offset(center.x + orbR * (1.22f + point * 0.08f), baseY - orbR * (0.25f + steady * 0.35f))
            // Left height follows point and right height follows steady, so each hand is in front
            // exactly while its own driving value, and therefore the hand, is raised.
            leftFront = point > 0.3f
            rightFront = steady > 0.3f
        }

        // idle — relaxed arm swing
        else -> {
            val swing = sin(t * 0.9f)
            left = Offset(center.x - orbR * 1.22f + swing * s * 0.006f, baseY + sin(t * 1.3f + 0.8f) * s * 0.018f)
            right = Offset(center.x + orbR * 1.22f + sin(t * 0.8f + 1f) * s * 0.006f, baseY + sin(t * 1.3f + 2.2f) * s * 0.018f)
            // Both idle hands sit behind the orb and bob out of phase, with offsets of 0.8 and
            // 2.2.
            rightFront = false
        }
    }

    // The left hand comes first, which fixes draw order when both hands share the same layer.
    return listOf(
        Hand(left, handR, leftFront),
        Hand(right, handR, rightFront),
    )
}
