/*
 * Draws a Christmas pine-forest backdrop, a sale banner with a live countdown, and small gift,
 * holly and coin decorations on Compose canvases. rememberSceneTime turns the frame clock into
 * elapsed seconds and hands back a reader, which ChristmasSky calls only inside its draw block.
 * ChristmasSky then passes that one time value to the private layer helpers, in a fixed
 * back-to-front order, and they share one reusable Path. The helpers take stable per-index random
 * values from hash, so each star, flake and band keeps its place from frame to frame and only time
 * moves it. The banner runs a separate one-second wall-clock tick for its countdown.
 */
package com.example.myapplication.feature.plus.season

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

// ─────────────────────────────────────────────────────────────
//  CHRISTMAS · PINE FOREST scene.
//  Stars · aurora bands · falling snow · two pine edges with fairy lights.
//  All motion honors [reduceMotion] (no frame loop when true).
// ─────────────────────────────────────────────────────────────

// Card fill and outline: burgundy with gold line in dark, glass in light.
fun xmasCard(dark: Boolean): Pair<Brush, Brush> =
    if (dark) (Xmas.burgundy to Xmas.goldLine)
    else (Xmas.glass to Brush.linearGradient(listOf(Xmas.glassLine, Xmas.glassLine)))

// Fills the {plan} and {price} placeholders of the theme's CTA template.
fun ctaText(theme: SeasonTheme, plan: String, price: String): String =
    theme.cta.replace("{plan}", plan).replace("{price}", price)

@Composable
fun rememberSceneTime(reduceMotion: Boolean): () -> Float {
    // Starts at 0 seconds and holds its last value whenever the frame loop is stopped.
    var t by remember { mutableFloatStateOf(0f) }
    // Keyed on reduceMotion, so toggling it cancels the running loop and starts the effect again.
    LaunchedEffect(reduceMotion) {
        if (reduceMotion) return@LaunchedEffect   // freeze: no infinite animation
        // The first frame becomes the baseline, so t counts seconds since the effect began; a gap
        // of 2_500_000_000 ns gives 2.5f.
        val start = withFrameNanos { it }
        // Runs once per frame until the effect is cancelled by a key change or by leaving
        // composition.
        while (true) withFrameNanos { n -> t = (n - start) / 1_000_000_000f }
    }
    // Return a reader so the state is read where it is invoked (the draw phase).
    return remember { { t } }
}

@Composable
fun ChristmasSky(theme: SeasonTheme, reduceMotion: Boolean, modifier: Modifier = Modifier) {
    val t = rememberSceneTime(reduceMotion = reduceMotion)   // evaluated during DRAW only
    // Shared by aurora and velvet, which each reset it before building, so no Path is allocated
    // per frame.
    val path = remember { Path() }
    Canvas(modifier.fillMaxSize()) {
        // Read once, so every layer in a frame sees the same time.
        val tt = t()
        drawRect(brush = Xmas.background, size = size)
        if (theme.aurora) aurora(this, path, tt)
        if (theme.stars) stars(this, tt, reduceMotion)
        // Always drawn, after the sky layers and before the pines and snow, so lights and flakes
        // appear over the ground band.
        velvet(this, path)
        if (theme.lights) { pine(this, true, tt, reduceMotion); pine(this, false, tt, reduceMotion) }
        if (theme.snow) snow(this, tt, reduceMotion, theme.snowSpeed)
    }
}

/**
 * Fractional part of a scaled sine, in [0, 1); the same (i, j) always gives the same value, and
 * each j acts as a separate channel for one property of item i.
 */
private fun hash(i: Int, j: Int): Float { val x = sin(i * 12.9898f + j * 78.233f) * 43758.5453f; return x - floor(x) }

@Composable
fun GoldCoins(modifier: Modifier = Modifier) {
    Canvas(modifier.size(130.dp, 96.dp)) {
        // u is pixels per dp, so every size below is given in dp.
        val u = 1.dp.toPx()
        // stack of coins at the bottom end
        val coinW = 62f * u; val coinH = 14f * u
        repeat(6) { i ->
            val y = size.height - 18f * u - i * 8f * u
            val x = size.width - coinW - 6f * u
            drawRoundRect(Brush.verticalGradient(listOf(Color(0xFFB7801F), Color(0xFF7A4E10)), y, y + coinH),
                Offset(x, y), Size(coinW, coinH), CornerRadius(coinW / 2f, coinH / 2f))
            drawOval(Brush.linearGradient(listOf(Color(0xFFFFE6A3), Color(0xFFD6A042))), Offset(x, y - 4f * u), Size(coinW, coinH))
        }
        // The large coin is centred at 45% of the width and 52% of the height; its glow reaches
        // 1.8r, so 61.2 dp for r = 34.
        val cx = size.width * .45f; val cy = size.height * .52f; val r = 34f * u
        drawCircle(brush = Brush.radialGradient(listOf(Color(0x55FFD98A), Color.Transparent), Offset(cx, cy), r * 1.8f), radius = r * 1.8f, center = Offset(cx, cy))
        drawCircle(brush = Brush.linearGradient(listOf(Color(0xFFFFF0C2), Color(0xFFE0AE4C), Color(0xFF9C6A17)), Offset(cx - r, cy - r), Offset(cx + r, cy + r)), radius = r, center = Offset(cx, cy))
        drawCircle(color = Color(0x66FFF6D8), radius = r * .82f, center = Offset(cx, cy), style = Stroke(2f * u))
        val p = Path()
        // Eight vertices at 45° steps starting straight up, alternating between radius .55r and
        // .14r, which forms a four-pointed star.
        repeat(8) { i -> val a = PI.toFloat() * i / 4f - PI.toFloat() / 2f; val rr = r * (if (i % 2 == 0) .55f else .14f)
            if (i == 0) p.moveTo(cx + cos(a) * rr, cy + sin(a) * rr) else p.lineTo(cx + cos(a) * rr, cy + sin(a) * rr) }
        p.close(); drawPath(p, Brush.linearGradient(listOf(Color(0xFFFFFBEA), Color(0xFFE7B654))))
    }
}

// Gift box with ribbon, bow and berries.
@Composable
fun GiftBox(modifier: Modifier = Modifier) {
    Canvas(modifier.size(120.dp)) {
        val u = 1.dp.toPx(); val w = size.width; val h = size.height
        // The body is inset 14 dp on each side; the lid below is 6 dp wider on each side and sits
        // 12 dp higher.
        val bodyTop = 46f * u; val bodyX = 14f * u; val bodyW = w - 28f * u
        val bg = Brush.verticalGradient(listOf(Color(0xFF8E1630), Color(0xFF4E0A18)), bodyTop, h)
        drawRoundRect(bg, Offset(bodyX, bodyTop), Size(bodyW, h - bodyTop - 8f * u), CornerRadius(8f * u))
        val lidH = 18f * u; val lidX = bodyX - 6f * u
        val lid = Brush.verticalGradient(listOf(Color(0xFFA71C3A), Color(0xFF6A0F22)))
        drawRoundRect(lid, Offset(lidX, bodyTop - 12f * u), Size(bodyW + 12f * u, lidH), CornerRadius(6f * u))
        val ribbon = Xmas.gold
        // Starts at the lid top, bodyTop − 12 dp, and is 4 dp + (h − bodyTop) tall, so it ends at
        // h − 8 dp, exactly the body's bottom.
        drawRect(ribbon, Offset(w / 2f - 8f * u, bodyTop - 12f * u), Size(16f * u, 4f * u + (h - bodyTop)))
        listOf(-1f, 1f).forEach { side ->
            rotate(side * 28f, pivot = Offset(w / 2f, bodyTop - 14f * u)) {
                drawOval(ribbon, Offset(w / 2f + (if (side < 0) -38f else 2f) * u, bodyTop - 34f * u), Size(36f * u, 22f * u))
                drawOval(Color(0xFF6A0F22), Offset(w / 2f + (if (side < 0) -30f else 10f) * u, bodyTop - 28f * u), Size(20f * u, 10f * u))
            }
        }
        // Drawn after both loops so the knot covers where they meet.
        drawCircle(ribbon, 7f * u, Offset(w / 2f, bodyTop - 14f * u))
        // Offsets in dp from the box centre and body top, which clusters the berries around the
        // knot.
        listOf(-6f to -20f, 2f to -22f, -2f to -16f).forEach { (x, y) ->
            drawCircle(Color(0xFFD81E3C), 3.4f * u, Offset(w / 2f + x * u, bodyTop + y * u))
        }
    }
}

@Composable
fun Holly(modifier: Modifier = Modifier) {
    Canvas(modifier.size(40.dp, 30.dp)) {
        val u = 1.dp.toPx()
        // Green gradient leaves.
        val leaf = Brush.linearGradient(listOf(Color(0xFF3E9A55), Color(0xFF1C5A30)))
        // Two mirrored leaves: each path runs from the shared base at (20, 16) dp out to a tip at
        // x = 20 ± 19 and curves back to the base.
        listOf(-1f, 1f).forEach { side ->
            val p = Path()
            p.moveTo(20f * u, 16f * u)
            p.quadraticBezierTo((10f * side + 20f) * u, 2f * u, (side * 19f + 20f) * u, 6f * u)
            p.quadraticBezierTo((side * 12f + 20f) * u, 20f * u, 20f * u, 16f * u)
            p.close(); drawPath(p, leaf)
        }
        listOf(16f to 18f, 22f to 20f, 19f to 24f).forEach { (x, y) ->
            drawCircle(Color(0xFFD81E3C), 3.6f * u, Offset(x * u, y * u))
        }
    }
}

// Sale hero card. Title, tag, subtitle and the optional countdown come from [theme].
@Composable
fun ChristmasSaleBanner(theme: SeasonTheme, modifier: Modifier = Modifier) {
    // Compared with System.currentTimeMillis, so it is a wall-clock epoch time in milliseconds, or
    // null for no countdown.
    val target = theme.countdownMs
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Tick once a second until the countdown target is reached.
    LaunchedEffect(target) {
        // Stops once the target is null or has passed; a new target restarts the effect and the
        // ticking.
        while (target != null && now < target) {
            delay(1000L)
            now = System.currentTimeMillis()
        }
    }
    val shape = RoundedCornerShape(26.dp)
    // Clipping comes before the background so the fill takes the rounded shape; the border is
    // drawn on the same shape.
    Box(modifier.fillMaxWidth().padding(top = 16.dp).clip(shape).background(Xmas.burgundy).border(1.5.dp, Xmas.goldLine, shape)) {
        // Gift is a sibling decoration at the end edge (not a row child).
        GiftBox(Modifier.align(Alignment.CenterEnd).padding(end = 6.dp))
        // The 120 dp end padding keeps the text clear of the 120 dp gift box drawn at the end
        // edge.
        Column(Modifier.padding(start = 20.dp, top = 18.dp, end = 120.dp, bottom = 18.dp)) {
            Text(theme.saleTitle, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 30.sp)
            Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(theme.saleTag, color = Xmas.goldText, fontSize = 24.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.clip(CircleShape).background(Xmas.gold).padding(horizontal = 16.dp, vertical = 2.dp))
                Spacer(Modifier.width(6.dp))
                Holly()
            }
            Text(theme.subtitle, color = Color(0xE6FFFFFF), fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
            // The row disappears once now reaches the target, which is also when the tick loop
            // stops.
            if (target != null && target > now) {
                // Whole seconds left; for example 90061 s splits into 1 d, 1 h, 1 m and 1 s.
                val left = (target - now) / 1000
                Row(Modifier.padding(top = 12.dp), verticalAlignment = Alignment.Top) {
                    listOf(left / 86400 to "d", left % 86400 / 3600 to "h", left % 3600 / 60 to "m", left % 60 to "s")
                        .forEachIndexed { i, (v, label) ->
                            if (i > 0) Spacer(Modifier.width(6.dp))
                            Row(
                                Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(Color(0x33000000))
                                    .border(1.dp, Color(0x33FFFFFF), RoundedCornerShape(12.dp))
                                    .padding(horizontal = 10.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // Pads to two digits; a day count above 99 simply prints more
                                // digits.
                                Text("%02d".format(v), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                                Text(label, color = Color(0xCCFFFFFF), fontSize = 13.sp)
                            }
                        }
                }
            }
        }
    }
}

// ── scene helpers ──────

private fun stars(scope: DrawScope, t: Float, reduce: Boolean) {
    with(scope) {
        repeat(60) { i ->
            val twinkle = if (reduce) .7f else abs(sin((hash(i, 3) + .6f) * t + i)) * .6f + .4f
            // Alpha stays within [.18, .68).
            val a = twinkle * .5f * hash(i, 4) + .18f
            // Stars are placed only in the top half of the canvas.
            scope.drawCircle(Color.White.copy(alpha = a), 0.7f.dp.toPx() + hash(i, 5) * 1.2f.dp.toPx(),
                Offset(scope.size.width * hash(i, 1), scope.size.height * hash(i, 2) * .5f))
        }
    }
}

private fun aurora(scope: DrawScope, path: Path, t: Float) {
    val w = scope.size.width; val h = scope.size.height
    // Three bands, each with its colour and a vertical offset given as a fraction of the height.
    listOf(Pair(Color(0x7034E0A1), .03f), Pair(Color(0x4D1FB58A), .09f), Pair(Color(0x332FD7C6), .15f))
        .forEachIndexed { idx, (c, y0f) ->
            val band = y0f * h
            // The shape runs from a baseline .12h below the band, along the wave, back to the
            // baseline at the right edge, and is then closed, which fills the area under the wave.
            path.reset(); val y0 = h * .12f + band; path.moveTo(0f, y0)
            var x = 0f
            // The wave is sampled every w/24; its phase moves 0.2 rad per second, it spans 0.9 of
            // a cycle across the width, and idx × 1.3 offsets each band.
            while (w > 0f && x <= w) { path.lineTo(x, sin(idx * 1.3f + (.2f * t + x / w * 2f * PI.toFloat() * .9f)) * h * .04f + band); x += w / 24f }
            path.lineTo(w, y0); path.close()
            // The gradient is transparent at both ends, from band − .05h to band + .14h, which
            // softens the band's edges.
            scope.drawPath(path, Brush.verticalGradient(listOf(Color.Transparent, c, Color.Transparent), band - h * .05f, band + h * .14f))
        }
}

private fun velvet(scope: DrawScope, path: Path) {
    val h = scope.size.height; val w = scope.size.width
    path.reset(); path.moveTo(0f, h * .9f)
    // The curved top edge wanders between .86h and .95h before the shape closes along the bottom.
    path.cubicTo(w * .3f, h * .86f, w * .55f, h * .95f, w, h * .88f)
    path.lineTo(w, h); path.lineTo(0f, h); path.close()
    scope.drawPath(path, Brush.verticalGradient(listOf(Color(0x00480E1E), Color(0xCC4A0E1E), Color(0xFF2A0610)), h * .86f, h))
}

private fun snow(scope: DrawScope, t: Float, reduce: Boolean, speed: Float) {
    // Speeds outside [0.2, 3] are clamped, so a speed of 0 still falls at 0.2.
    val fall = speed.coerceIn(0.2f, 3f)
    with(scope) {
        repeat(45) { i ->
            val sz = 6f + hash(i, 6) * 8f
            // The fall rate is in dp per second and grows with flake size; speed 1 and size 10
            // give 10 dp/s.
            val fallPx = (fall * sz).dp.toPx()
            val y = if (reduce) scope.size.height * hash(i, 8)
                    else (fallPx * t + scope.size.height * hash(i, 8)) % (scope.size.height + 20f)
            // Horizontal sway of up to 12 dp, scaled per flake; with reduce on there is none.
            val wind = if (reduce) 0f else sin(t * .35f + i) * (12f.dp.toPx()) * hash(i, 9)
            scope.drawCircle(Color.White.copy(alpha = .3f + .45f * hash(i, 11)), 1.0f.dp.toPx() + 2.2f.dp.toPx() * hash(i, 7),
                Offset(scope.size.width * hash(i, 10) + wind, y - 10f))
        }
    }
}

private fun pine(scope: DrawScope, left: Boolean, t: Float, reduce: Boolean) {
    // dir mirrors every x offset, so the left pine grows rightward from x = 0 and the right pine
    // grows leftward from x = w.
    val u = scope.run { 1.dp.toPx() }; val w = scope.size.width
    val needleColor = Color(0xFF1F4D3A).copy(alpha = .95f)
    val cx = if (left) 0f else w; val dir = if (left) 1f else -1f
    repeat(3) { tier ->   // 3 tiers of needle strokes
        val topY = (tier * 26f + 10f) * u
        val length = (130f - tier * 30f) * u
        repeat(18) { j ->
            val f = j / 17f
            val x = cx + dir * f * length
            val y = topY + f * f * 26f * u
            // Needles shrink from 16 dp at the trunk to 10 dp at the tip.
            val needle = (16f - f * 6f) * u
            scope.drawLine(needleColor, Offset(x, y), Offset(x + dir * needle * .5f, y - needle), 2.2f * u, StrokeCap.Round)
            scope.drawLine(needleColor, Offset(x, y), Offset(x + dir * needle * .6f, y + needle * .8f), 2.2f * u, StrokeCap.Round)
            // Every third stroke, 6 per tier, gets a white snow dot.
            if (j % 3 == 0) {
                scope.drawCircle(Color.White.copy(alpha = .85f), 2.6f * u, Offset(x + dir * 2f * u, y - 3f * u))
            }
        }
    }
    // bulbs strung along a sine hang
    repeat(9) { i ->
        val t3 = i / (9 - 1f)
        // Bulbs span 45% of the width inward from the edge.
        val bx = cx + dir * t3 * w * .45f
        // The sine arch gives 6 dp at both ends and 28 dp at the middle bulb.
        val by = (sin(t3 * PI.toFloat()) * 22f + 6f) * u   // hang curve
        // Pulse stays in [.55, 1]; the right side adds a phase of 1 so the two strings don't blink
        // in step.
        val pulse = if (reduce) 1f else (0.55f + 0.45f * ((sin(i * 1.9f + t * 2f + (if (left) 0f else 1f)) + 1f) / 2f))
        scope.drawCircle(Brush.radialGradient(listOf(Xmas.bulb.copy(alpha = .6f * pulse), Color.Transparent), Offset(bx, by), 10f * u),
            radius = 10f * u, center = Offset(bx, by))
        // Core alpha stays in [.6, 1], so a bulb never fades out fully.
        scope.drawCircle(Xmas.bulb.copy(alpha = .4f * pulse + .6f), 2.6f * u, Offset(bx, by))
    }
}
