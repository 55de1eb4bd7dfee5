/*
 * Holds a fixed cast of nine characters and a lookup by id. Each entry gives three colours running
 * from light to deep, plus an ear shape, and overrides the proportion, cheek and tagline defaults
 * only where it differs. Callers read the list directly or turn a stored id back into a character.
 */
package com.example.myapplication.feature.avatar

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import kotlinx.coroutines.isActive
import java.util.HashMap
import java.util.Random
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** The built-in cast of characters. */
object Characters {
    /**
     * Only Rosy overrides the cheek colour. Sx and sy scale width and height, so Puffy comes out
     * 8% wider and 8% shorter. All ids differ, so a lookup matches at most one entry.
     */
    val all: List<Character> = listOf(
        Character("zozo", "Zozo",
            Color(0xFFD9C8FF), Color(0xFF8E6CF5), Color(0xFF4B2BB8),
            Ears.HORNS, tagline = "Curious and kind"),
        Character("pumpum", "Pumpum",
            Color(0xFFFFE0C2), Color(0xFFFFA25C), Color(0xFFD3602A),
            Ears.ROUND, tagline = "Warm and cheerful"),
        Character("lavi", "Lavi",
            Color(0xFFF2E6FF), Color(0xFFC6A4F2), Color(0xFF8A62C9),
            Ears.BUNNY, sy = 0.96f, tagline = "Gentle listener"),
        Character("mintu", "Mintu",
            Color(0xFFDDFBEA), Color(0xFF6FD6A0), Color(0xFF2E9A66),
            Ears.SPROUT, tagline = "Calm and fresh"),
        Character("bubu", "Bubu",
            Color(0xFFD9EEFF), Color(0xFF6DB6F2), Color(0xFF2F72BE),
            Ears.ROUND, sx = 1.06f, sy = 0.94f, tagline = "Big friendly bear"),
        Character("sunny", "Sunny",
            Color(0xFFFFF6C9), Color(0xFFFFD34D), Color(0xFFE0A21B),
            Ears.ANTENNA, tagline = "Bright ideas"),
        Character("koko", "Koko",
            Color(0xFFF0D9C6), Color(0xFFB07A55), Color(0xFF6E4429),
            Ears.CAT, tagline = "Clever and cosy"),
        Character("rosy", "Rosy",
            Color(0xFFFFE3EC), Color(0xFFFF97B7), Color(0xFFD25586),
            Ears.NONE, sx = 1.04f, cheek = Color(0xFFFF5F8F), tagline = "Sweet and playful"),
        Character("puffy", "Puffy",
            Color(0xFFFFFFFF), Color(0xFFDCE3F0), Color(0xFF98A6C0),
            Ears.PUFFS, sx = 1.08f, sy = 0.92f, tagline = "Soft as a cloud"),
    )

    /**
     * This is a linear scan in list order. Every id is a non-null String, so a null or unknown id
     * matches nothing and the result is null.
     */
    fun byId(id: String?): Character? = all.find { it.id == id }
}

/*
 * Draws an animated plush creature on a Compose Canvas. exprFor reduces several mood flags to one
 * Expr, and CharacterView keeps a frame clock and passes its time in seconds to drawCharacter.
 * drawCharacter paints the shadow, back ears, body, fur strands, curls, highlight, front ears and
 * face in that order, so each later layer covers the earlier ones. Every size is derived from
 * base, the shorter canvas side, so the figure scales with its box. Fur strands are generated once
 * per character id and kept in furCache, so each id keeps the same fur on every frame.
 */
/**
 * Branch order sets the priority: sad, then sleepy, thinking, talking, happy, listening. For
 * example, talking=true with happy=true gives TALK, and all flags false gives IDLE.
 */
fun exprFor(talking: Boolean, thinking: Boolean, listening: Boolean,
            happy: Boolean, sleepy: Boolean, sad: Boolean): Expr = when {
    sad -> Expr.SAD
    sleepy -> Expr.SLEEPY
    thinking -> Expr.THINK
    talking -> Expr.TALK
    happy -> Expr.HAPPY
    listening -> Expr.LISTEN
    else -> Expr.IDLE
}

// ============================  RENDER  ============================

@Composable
fun CharacterView(
    character: Character,
    modifier: Modifier = Modifier,
    expression: Expr = Expr.IDLE,
    voice: Float = 0f,
    animate: Boolean = true,
) {
    // Holds the time in nanoseconds since the first animated frame. The Canvas reads it, so every new value redraws
    // the figure; with animate false it stays 0 and the figure is drawn frozen at t = 0.
    val tNanos = remember { androidx.compose.runtime.mutableLongStateOf(0L) }
    if (animate) {
        // Keyed on Unit, the loop starts once and survives recompositions; it ends when the effect
        // leaves composition, for example when animate turns false.
        LaunchedEffect(Unit) {
            val start = withFrameNanos { it }
            while (isActive) withFrameNanos { tNanos.longValue = it - start }
        }
    }
    Canvas(modifier = modifier.semantics { contentDescription = character.name }) {
        // Nanoseconds become seconds here, so 2_500_000_000 gives t = 2.5f.
        drawCharacter(character, tNanos.longValue / 1_000_000_000f, voice, expression)
    }
}

fun DrawScope.drawCharacter(ch: Character, t: Float, voice: Float = 0f, expr: Expr = Expr.IDLE) {
    val w = size.width; val h = size.height
    val base = min(w, h)
    // Voice is clamped so a value outside 0..1 cannot inflate the body pulse or the talking mouth.
    val v = voice.coerceIn(0f, 1f)

    // The body bobs by up to 1.4% of base, so base 200 swings about ±2.8 px.
    val bob = sin(t * 1.4f) * base * 0.014f
    val orbR = base * 0.30f
    // The radius breathes by ±2% and grows up to 5% more at full voice: orbR 60 with v = 1 peaks
    // near 60 × 1.07 = 64.2. sx and sy then stretch it into an oval.
    val pulse = orbR * (1f + sin(t * 1.6f) * 0.02f + v * 0.05f)
    val bw = pulse * ch.sx; val bh = pulse * ch.sy

    // The body centre sits 5% of base below the middle plus the bob, while shadowY ignores the
    // bob.
    val cx = w / 2f; val cy = h / 2f + bob + base * 0.05f
    val center = Offset(cx, cy)
    // cień nie podskakuje razem z ciałem
    val shadowY = h / 2f + base * 0.41f

    // ── kontakt cień
    drawOval(
        Brush.radialGradient(listOf(Color(0x33000000), Color.Transparent), Offset(cx, shadowY), bw * 1.1f),
        topLeft = Offset(cx - bw * 1.1f, shadowY - base * 0.035f),
        size = Size(bw * 2.2f, base * 0.07f)
    )

    // ── uszy TYŁ
    drawEars(ch, center, bw, bh, t, base, front = false)

    // ── ciało (liquid gradient)
    drawOval(
        Brush.radialGradient(
            listOf(ch.light, ch.base, ch.deep),
            Offset(cx - bw * 0.35f, cy - bh * 0.45f), maxOf(bw, bh) * 1.75f),
        topLeft = Offset(cx - bw, cy - bh), size = Size(bw * 2, bh * 2)
    )

    // ── kudłata krawędź (wytłok, idle)
    val fur = furOf(ch.id)
    // Edge strands use 85% of this width and inner curls use 80%.
    val strokeW = base * 0.011f
    for (i in 0 until fur.edgeCount) {
        // Each edge strand reads three floats from furOf: angle, extra length and random
        // lightness.
        val baseA = fur.edge[i * 3]
        // The per-strand phase i × 0.7 makes the ±0.025 rad sway ripple around the body rather
        // than move in unison.
        val a = baseA + sin(t * 2.1f + i * 0.7f) * 0.025f
        val len = fur.edge[i * 3 + 1]; val light = fur.edge[i * 3 + 2]
        val cs = cos(a); val sn = sin(a)
        // The light term peaks when a strand points up-left (cos −0.6, sin −0.8 gives 1) and is 0
        // on the opposite side. It is weighted 0.8 and 30% of the random lightness is added, so an
        // up-left strand with lightness 1 reaches 1.1 and is clamped to 1.
        val col = lerp(ch.deep, ch.light, (light * 0.3f + (0.5f + 0.5f * (-cs * 0.6f - sn * 0.8f)) * 0.8f).coerceIn(0f, 1f))
        // Strands start at 90% of the radius, inside the oval outline, and end at 1 + len, that is
        // 4–10% beyond it.
        drawLine(
            col,
            Offset(cx + cs * bw * 0.9f, cy + sn * bh * 0.9f),
            Offset(cx + cs * bw * (1f + len), cy + sn * bh * (1f + len)),
            strokeWidth = strokeW * 0.85f,
            cap = StrokeCap.Round
        )
    }

    // ── pukle
    for (i in 0 until fur.innerCount) {
        // Each curl reads four floats: angle, radial position between 0.25 and 0.87, curl turn and
        // random lightness.
        val baseA = fur.inner[i * 4]
        val rl = fur.inner[i * 4 + 1]; val curl = fur.inner[i * 4 + 2]
        val cosA = cos(baseA); val sinA = sin(baseA)
        val a0 = Offset(cx + cosA * bw * rl, cy + sinA * bh * rl)
        // Lighting is scaled by rl, so curls near the centre keep close to mid-tone, and up to 0.2
        // of random light is added.
        val light = (0.5f + 0.5f * (-cosA * 0.6f - sinA * 0.8f) * rl) +
            fur.inner[i * 4 + 3] * 0.2f
        val lit = lerp(ch.deep, ch.light, light.coerceIn(0f, 1f))
        // Each curl is a dash 2.4% of base long, turned away from the radial direction by curl,
        // which ranges over ±0.45 rad.
        val a2 = Offset(a0.x + cos(baseA + curl) * (base * 0.024f),
            a0.y + sin(baseA + curl) * (base * 0.024f))
        drawLine(lit.copy(alpha = 0.5f), a0, a2, strokeW * 0.8f, cap = StrokeCap.Round)
    }

    // ── specular highlight
    val hl = Offset(cx - bw * 0.3f, cy - bh * 0.5f)
    // The highlight sits up-left, on the same side the fur lighting treats as lit.
    drawCircle(Brush.radialGradient(listOf(Color.White.copy(alpha = 0.32f), Color.Transparent), hl, bw * 0.7f), bw * 0.7f, hl)

    // ── uszy PRZÓD
    drawEars(ch, center, bw, bh, t, base, front = true)

    // ── pysk (oczy+buzia)
    drawFace(ch, center, bw, bh, t, v, expr)
}

/**
 * This is called twice per frame. With front=true it draws only HORNS and SPROUT over the body;
 * with front=false it draws every other ear type before the body.
 */
private fun DrawScope.drawEars(c: Character, center: Offset, bw: Float, bh: Float, t: Float, base: Float, front: Boolean) {
    // rogi i kiełek rysowane są przed ciałem, reszta za nim
    val drawIt = front == (c.ears == Ears.HORNS || c.ears == Ears.SPROUT)
    if (!drawIt) return
    val cx = center.x; val cy = center.y
    // wob swings ±4 degrees. BUNNY and SPROUT add it to their rotation angles, and ANTENNA turns
    // it into a sideways shift of up to 0.8% of base.
    val wob = sin(t * 1.2f) * 4f

    when (c.ears) {
        // s is −1 for the left side and +1 for the right, so one block of offsets draws mirrored
        // pairs.
        Ears.ROUND -> listOf(-1f, 1f).forEach { s ->
            fuzzBall(Offset(cx + s * bw * 0.68f, cy - bh * 0.8f), bw * 0.3f, bw * 0.3f, c, base)
        }
        Ears.BUNNY -> listOf(-1f, 1f).forEach { s ->
            val ang = s * (14f + wob)
            val ctr = Offset(cx + s * bw * 0.36f, cy - bh * 1.12f)
            // The pivot lies 0.4 bh below the ear centre, near its base, so the tip swings through
            // 14 ± 4 degrees, mirrored by s.
            withTransform({ rotate(ang, Offset(ctr.x, ctr.y + bh * 0.4f)) }) {
                fuzzBall(ctr, bw * 0.17f, bh * 0.46f, c, base, 56)
                // wnętrze ucha
                val inner = Color(0xFFFFC2DA).copy(alpha = 0.8f)
                drawOval(inner, Offset(ctr.x - bw * 0.07f, ctr.y - bh * 0.3f), Size(bw * 0.14f, bh * 0.6f))
            }
        }
        Ears.CAT -> listOf(-1f, 1f).forEach { s ->
            val tip = Offset(cx + s * bw * 0.52f, cy - bh * 0.72f)
            // The triangle's base corners sit 0.30 bw on either side of tip. Its apex rises 0.68
            // bh and leans outward by 0.12 bw on each side.
            val p = Path().apply {
                moveTo(tip.x - bw * 0.30f, tip.y + bh * 0.12f)
                lineTo(tip.x + s * bw * 0.12f, tip.y - bh * 0.68f)
                lineTo(tip.x + bw * 0.30f, tip.y + bh * 0.12f); close()
            }
            drawPath(p, Brush.linearGradient(listOf(c.light, c.deep),
                Offset(tip.x, tip.y - bh * 0.5f), Offset(tip.x, tip.y + bh * 0.1f)))
            // The outline is drawn after the gradient fill, so it stays visible on top of it.
            drawPath(p, c.deep, style = Stroke(base * 0.014f, cap = StrokeCap.Round, join = StrokeJoin.Round))
        }
        Ears.HORNS -> listOf(-1f, 1f).forEach { s ->
            val root = Offset(cx + s * bw * 0.42f, cy - bh * 0.86f)
            val p = Path().apply {
                moveTo(root.x - bw * 0.13f, root.y + bh * 0.08f)
                // Two quadratic curves meet at an apex 0.5 bh above root, pushed outward by s ×
                // 0.16 bw, which makes the horns curve away from each other.
                quadraticBezierTo(root.x + s * bw * 0.02f, root.y - bh * 0.28f, root.x + s * bw * 0.16f, root.y - bh * 0.5f)
                quadraticBezierTo(root.x + s * bw * 0.16f, root.y - bh * 0.16f, root.x + bw * 0.13f, root.y + bh * 0.08f)
                close()
            }
            drawPath(p, Brush.linearGradient(listOf(Color(0xFFFFF4D6), Color(0xFFF2C66D)),
                Offset(root.x, root.y - bh * 0.4f), Offset(root.x, root.y + bh * 0.1f)))
        }
        Ears.NONE -> { /* bez uszu */ }
        Ears.SPROUT -> {
            // A single stem rises from 0.88 bh to 1.3 bh above the centre, with no mirrored pair.
            val stem = Offset(cx, cy - bh * 1.3f)
            drawLine(Color(0xFF3E9B4F), Offset(cx, cy - bh * 0.88f), stem, base * 0.02f, cap = StrokeCap.Round)
            listOf(-1f, 1f).forEach { s ->
                withTransform({ rotate(s * (35f + wob), stem) }) {
                    drawOval(Brush.linearGradient(listOf(Color(0xFFB8F27C), Color(0xFF3E9B4F))),
                        Offset(stem.x + (if (s < 0) -bw * 0.4f else 0f), stem.y - bw * 0.1f), Size(bw * 0.4f, bw * 0.2f))
                }
            }
        }
        Ears.ANTENNA -> listOf(-1f, 1f).forEach { s ->
            val top = Offset(cx + s * bw * 0.38f + wob * base * 0.002f, cy - bh * 1.22f)
            // pałeczka
            drawLine(c.deep, Offset(cx + s * bw * 0.25f, cy - bh * 0.8f), top, base * 0.014f, cap = StrokeCap.Round)
            // kulka
            fuzzBall(top, bw * 0.11f, bw * 0.11f, c, base, 28)
        }
        Ears.PUFFS -> {
            // There are three puffs; the middle one sits higher, at 0.98 bh instead of 0.8 bh.
            for (i in -1..1) {
                val puff = Offset(cx + i * bw * 0.5f, cy - bh * (if (i == 0) 0.98f else 0.8f))
                fuzzBall(puff, bw * 0.34f, bw * 0.3f, c, base, 52)
            }
        }
    }
}

private fun DrawScope.drawFace(c: Character, center: Offset, bw: Float, bh: Float, t: Float, v: Float, expr: Expr) {
    val cx = center.x; val cy = center.y
    val eyeY = cy - bh * 0.06f; val eyeOff = bw * 0.30f; val eyeR = bw * 0.145f
    val line = Color(0xFF231A2E); val strokeW = bw * 0.05f
    // mrugnięcie
    val phase = (t + 1.5f) % 3.7f
    val blinking = phase < 0.13f
    // Idle eyes drift ±2% of bw sideways. THINK, LISTEN and SAD replace the drift with fixed
    // gazes: up-left, slightly up and down.
    var look = Offset(sin(t * 0.6f) * bw * 0.02f, 0f)
    when (expr) {
        Expr.THINK -> look = Offset(-bw * 0.04f, -bw * 0.05f)
        Expr.LISTEN -> look = Offset(0f, -bw * 0.015f)
        Expr.SAD -> look = Offset(0f, bw * 0.03f)
        else -> {}
    }

    listOf(-1f, 1f).forEach { s ->
        val ec = Offset(cx + s * eyeOff, eyeY)
        when {
            // With y pointing down, a 20–160 degree sweep is the lower half of the oval, which
            // draws a closed eye. HAPPY eyes never blink; they use the upper half, 200–340.
            expr == Expr.SLEEPY || (blinking && expr != Expr.HAPPY) -> {
                drawArc(line, startAngle = 20f, sweepAngle = 140f, useCenter = false,
                    topLeft = Offset(ec.x - eyeR, ec.y - eyeR * 0.6f), size = Size(eyeR * 2, eyeR * 1.2f),
                    style = Stroke(strokeW, cap = StrokeCap.Round))
            }
            expr == Expr.HAPPY -> {
                drawArc(line, startAngle = 200f, sweepAngle = 140f, useCenter = false,
                    topLeft = Offset(ec.x - eyeR, ec.y - eyeR * 0.5f), size = Size(eyeR * 2, eyeR * 1.4f),
                    style = Stroke(strokeW, cap = StrokeCap.Round))
            }
            else -> {
                drawCircle(Color.White, eyeR, ec)
                val pupil = ec + look
                drawCircle(line, eyeR * 0.66f, pupil)
                // połysk
                drawCircle(Color.White, eyeR * 0.22f, Offset(pupil.x - eyeR * 0.22f, pupil.y - eyeR * 0.26f))
                // On each side the brow's inner end sits lower (−1.5 eyeR) than its outer end
                // (−1.85 eyeR), which slants it for SAD.
                if (expr == Expr.SAD) {
                    drawLine(line, Offset(ec.x - s * eyeR * 1.1f, ec.y - eyeR * 1.5f),
                        Offset(ec.x + s * eyeR * 0.6f, ec.y - eyeR * 1.85f), bw * 0.04f, cap = StrokeCap.Round)
                }
            }
        }
    }
    // policzki
    listOf(-1f, 1f).forEach { s ->
        val cc = Offset(cx + s * bw * 0.5f, cy + bh * 0.14f)
        // Cheeks grow stronger for HAPPY, with alpha 0.6 instead of 0.42.
        drawOval(c.cheek.copy(alpha = if (expr == Expr.HAPPY) 0.6f else 0.42f),
            Offset(cc.x - bw * 0.12f, cc.y - bw * 0.06f), Size(bw * 0.24f, bw * 0.12f))
    }
    // usta
    val mx = cx; val my = cy + bh * 0.22f
    when (expr) {
        Expr.THINK -> drawCircle(line, bw * 0.035f, Offset(cx + bw * 0.08f, my))
        Expr.SAD -> drawArc(line, startAngle = 200f, sweepAngle = 140f, useCenter = false, topLeft = Offset(mx - bw * 0.1f, my),
            size = Size(bw * 0.2f, bw * 0.12f), style = Stroke(bw * 0.045f, cap = StrokeCap.Round))
        Expr.TALK -> {
            // The mouth opens from 5% to 22% of bw and widens from 20% to 25% as voice rises. The
            // tongue appears only once open passes 8% of bw, which means v above about 0.18.
            val open = (v * 0.17f + 0.05f) * bw
            val wide = (v * 0.05f + 0.2f) * bw
            drawOval(Color(0xFF3A1F2B), Offset(mx - wide / 2, my - open / 2), Size(wide, open))
            if (open > bw * 0.08f) drawOval(Color(0xFFFF7A93), Offset(mx - wide * 0.3f, my), Size(wide * 0.6f, open * 0.42f))
        }
        Expr.SLEEPY -> drawLine(line, Offset(mx - bw * 0.06f, my), Offset(mx + bw * 0.06f, my), bw * 0.04f, cap = StrokeCap.Round)
        else -> {
            // The smile is 18% of bw wide, or 26% for HAPPY.
            val w = if (expr == Expr.HAPPY) 0.26f else 0.18f
            drawArc(line, startAngle = 20f, sweepAngle = 140f, useCenter = false, topLeft = Offset(mx - bw * w / 2, my - bw * 0.07f),
                size = Size(bw * w, bw * 0.12f), style = Stroke(bw * 0.045f, cap = StrokeCap.Round))
        }
    }
}

/**
 * Entries are filled on the first draw of each id and never removed.
 */
private val furCache = HashMap<String, Fur>()
private fun furOf(seedStr: String): Fur = furCache.getOrPut(seedStr) {
    // The seed depends only on the id's hashCode, so the same id always gets the same strand
    // sequence.
    val rng = Random(seedStr.hashCode().toLong() * 31 + 7)
    val n = 340; val edge = FloatArray(n * 3)
    for (i in 0 until n) {
        // Angles are stratified: strand i falls in slice [i, i+1) of 340 equal slices, so jittered
        // strands still cover the whole turn evenly. Lengths range from 0.04 to 0.10.
        val a = ((i + rng.nextFloat()) / n * 2 * Math.PI).toFloat()
        edge[i * 3] = a; edge[i * 3 + 1] = 0.04f + rng.nextFloat() * 0.06f; edge[i * 3 + 2] = rng.nextFloat()
    }
    val nin = 150; val inner = FloatArray(nin * 4)
    for (i in 0 until nin) {
        inner[i * 4] = (rng.nextFloat() * 2 * Math.PI).toFloat()
        // Curls are placed between 25% and 87% of the radius, turned by ±0.45 rad, with lightness
        // between 0 and 1.
        inner[i * 4 + 1] = 0.25f + rng.nextFloat() * 0.62f
        inner[i * 4 + 2] = (rng.nextFloat() - 0.5f) * 0.9f
        inner[i * 4 + 3] = rng.nextFloat()
    }
    Fur(edge, inner)
}

/** Pluszowa włosista kulka: gradient + kudełki na obwodzie. **/
private fun DrawScope.fuzzBall(center: Offset, rx: Float, ry: Float, c: Character, base: Float, furs: Int = 48) {
    val obx = center.x; val oby = center.y
    // korpus
    drawOval(
        Brush.radialGradient(
            listOf(c.light, c.base, c.deep),
            Offset(obx - rx * 0.3f, oby - ry * 0.4f), maxOf(rx, ry) * 1.8f),
        topLeft = Offset(obx - rx, oby - ry), size = Size(rx * 2, ry * 2)
    )
    for (i in 0 until furs) {
        // Angles are spaced evenly, with a fixed jitter of sin(i × 2.3) × 0.13 and no randomness,
        // so every ball with the same count shows the same pattern.
        val a = (i * 2 * Math.PI / furs).toFloat() + sin(i * 2.3f) * 0.13f
        // (i × 7) % 5 cycles 0, 2, 4, 1, 3, giving lengths 0.12, 0.152, 0.184, 0.136 and 0.168.
        val len = 0.12f + ((i * 7) % 5) * 0.08f / 5f
        val light = 0.5f + 0.5f * (-cos(a) * 0.6f - sin(a) * 0.8f)
        val col = lerp(c.deep, c.light, light.coerceIn(0f, 1f))
        // Strands start at 85% of each radius, inside the oval edge, so their roots blend into the
        // body.
        val p0 = Offset(obx + cos(a) * rx * 0.85f, oby + sin(a) * ry * 0.85f)
        val p1 = Offset(obx + cos(a) * rx * (1f + len), oby + sin(a) * ry * (1f + len))
        drawLine(col, p0, p1, base * 0.009f, cap = StrokeCap.Round)
    }
}
