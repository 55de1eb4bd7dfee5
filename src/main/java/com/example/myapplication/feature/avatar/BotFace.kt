/*
 * Paints an animated avatar onto a Compose DrawScope in one of two ways: drawBotFace draws a
 * vector robot head, and drawPhotoFace draws a supplied bitmap as a framed disk. Both functions
 * take a time value that drives sine-based breathing, blinking and pulsing. They also take a
 * FaceState whose level, speaking, thinking, listening and happy fields choose colors, shapes and
 * sizes. Every size is a fraction of the canvas's smaller side, so the figure scales with the
 * drawing area and stays centered. Nothing is kept between calls, so each frame is rebuilt from
 * time and face alone, and the caller animates by redrawing with a new time.
 */
package com.example.myapplication.feature.avatar

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

// Палитра: панцирь головы, стекло визора, свечение и румянец.
private val ShellLight = Color(0xFFF7F6FF)
private val ShellMid = Color(0xFFA9B4FF)
private val ShellDeep = Color(0xFF5546E0)
private val ShellEdge = Color(0xFF2E2391)
/**
 * The visor glass fades vertically from GlassTop to GlassBottom, and Glow and GlowCore serve as
 * the outer halo and the bright core of each lit stroke.
 */
private val GlassTop = Color(0xFF2A2F72)
private val GlassBottom = Color(0xFF0E1133)
private val Glow = Color(0xFF9FF3FF)
private val GlowCore = Color(0xFFF2FDFF)
private val Blush = Color(0xFFFF8FC8)

/**
 * Draw order matters here: the antenna and ears are painted before the shell, so the shell covers
 * their inner ends, and the top highlight and hinge come last so they lie over everything.
 */
fun DrawScope.drawBotFace(
    time: Float,
    face: FaceState,
    showShadow: Boolean = true,
) {
    // All geometry is scaled from s; on a 300x400 canvas s is 300, cx is 150 and cy is 200.
    val s = size.minDimension
    val cx = size.width / 2f
    val cy = size.height / 2f

    // --- Параметры моментов/динамики ---
    val breathe = 1f + 0.012f * sin(1.8f * time)
    val loud = 0.025f * face.level
    // With level 1 the head grows by 2.5% on top of breathing, so s0 peaks near 1.037.
    val s0 = breathe + loud
    // Покачивание включено только вместе с тенью.
    val swayAmp = if (showShadow) s * 0.012f * sin(1.25f * time) else 0f

    // Тень на полу.
    if (showShadow) {
        // The shadow sits outside the translate block, so it stays on the floor while the head
        // bobs above it.
        drawOval(
            brush = Brush.radialGradient(
                colors = listOf(Color(0x55000018), Color.Transparent),
                center = Offset(cx, cy + s * 0.43f),
                radius = s * 0.36f,
            ),
            topLeft = Offset(cx - s * 0.36f, cy + s * 0.43f - s * 0.06f),
            size = Size(s * 0.72f, s * 0.12f),
        )
    }

    // Every shape drawn inside this block shifts down or up by swayAmp.
    translate(top = swayAmp) {
        // =================== Панцирь головы ===================
        val headW = s * 0.76f * s0
        // With s 300 and s0 1 the head is 228 by 204, so hx is 36 and hy is 200 - 102 + 9 = 107.
        val headH = s * 0.68f * s0
        val hx = cx - headW / 2f
        val hy = cy - headH / 2f + s * 0.03f
        val headShape = CornerRadius(headW * 0.36f)

        // =================== Антенна ===================
        // При «думании» огонёк тёплый и мигает чаще.
        val antennaColor = if (face.thinking) Color(0xFFFFC56B) else Glow
        // Thinking raises the blink rate of the tip from 2.4 to 6.
        val pulse = sin((if (face.thinking) 6f else 2.4f) * time)
        // The squared sine stays in 0..1, so antennaGlow moves between 0.55 and 1 and never goes
        // fully dark.
        val antennaGlow = pulse * pulse * 0.45f + 0.55f
        val tipY = hy - s * 0.12f
        // The stem starts 0.01s below the head's top edge so the later shell hides its base with
        // no visible gap.
        drawLine(
            brush = Brush.verticalGradient(listOf(ShellMid, ShellDeep), startY = tipY, endY = hy),
            start = Offset(cx, hy + s * 0.01f),
            end = Offset(cx, tipY),
            strokeWidth = s * 0.022f,
        )
        // Ореол огонька.
        drawCircle(
            brush = Brush.radialGradient(
                listOf(antennaColor.copy(alpha = antennaGlow * 0.55f), Color.Transparent),
                center = Offset(cx, tipY),
                radius = s * 0.09f,
            ),
            radius = s * 0.09f,
            center = Offset(cx, tipY),
        )
        // Сам огонёк.
        drawCircle(
            brush = Brush.radialGradient(
                listOf(Color.White, antennaColor, antennaColor.copy(alpha = 0.9f)),
                center = Offset(cx - s * 0.008f, tipY - s * 0.008f),
                radius = s * 0.04f,
            ),
            radius = s * 0.034f,
            center = Offset(cx, tipY),
        )

        // Уши — скруглённые панели по бокам.
        for (side in listOf(-1f, 1f)) {
            // Each ear is centered 0.015s outside the head edge but is 0.09s wide, so its inner
            // 0.03s tucks under the shell drawn afterwards.
            val ex = cx + side * (headW / 2f + s * 0.015f)
            val ey = hy + headH * 0.52f
            val earW = s * 0.09f
            val earH = s * 0.17f
            drawRoundRect(
                brush = Brush.linearGradient(
                    listOf(ShellLight, ShellMid, ShellDeep),
                    start = Offset(ex - s * 0.05f, ey - s * 0.09f),
                    end = Offset(ex + s * 0.05f, ey + s * 0.09f),
                ),
                topLeft = Offset(ex - earW / 2f, ey - earH / 2f),
                size = Size(earW, earH),
                cornerRadius = CornerRadius(s * 0.045f),
            )
            // Индикатор-огонёк в ухе, ярче со звуком.
            drawRoundRect(
                color = Glow.copy(alpha = 0.35f + 0.4f * face.level),
                topLeft = Offset(ex - s * 0.012f, ey - s * 0.045f),
                size = Size(s * 0.024f, s * 0.09f),
                cornerRadius = CornerRadius(s * 0.012f),
            )
        }

        // Шасси: металлический панцирь головы.
        drawRoundRect(
            brush = Brush.radialGradient(
                colorStops = arrayOf(
                    0.0f to ShellLight,
                    0.35f to ShellMid,
                    0.78f to ShellDeep,
                    1.0f to ShellEdge,
                ),
                center = Offset(hx + headW * 0.3f, hy + headH * 0.22f),
                radius = headW * 1.05f,
            ),
            topLeft = Offset(hx, hy),
            size = Size(headW, headH),
            cornerRadius = headShape,
        )
        // Тонкий бортик панциря.
        drawRoundRect(
            brush = Brush.verticalGradient(
                listOf(Color.White.copy(alpha = 0.85f), Color.Transparent, ShellEdge.copy(alpha = 0.7f)),
                startY = hy,
                endY = hy + headH,
            ),
            topLeft = Offset(hx, hy),
            size = Size(headW, headH),
            cornerRadius = headShape,
            style = Stroke(width = s * 0.012f),
        )

        // =================== Визор (стекло) ===================
        val visW = headW * 0.8f
        // The visor spans 0.17 to 0.79 of the head height, so with headH 204 it runs from 34.7 to
        // 161.2 below hy.
        val visH = headH * 0.62f
        val vx = cx - visW / 2f
        val vy = hy + headH * 0.17f
        val visShape = CornerRadius(visW * 0.3f)

        drawRoundRect(
            brush = Brush.verticalGradient(listOf(GlassTop, GlassBottom), startY = vy, endY = vy + visH),
            topLeft = Offset(vx, vy),
            size = Size(visW, visH),
            cornerRadius = visShape,
        )
        // Тёмный градиент сверху внутри визора (глубина стекла).
        drawRoundRect(
            brush = Brush.verticalGradient(
                listOf(Color.Black.copy(alpha = 0.35f), Color.Transparent),
                startY = vy,
                endY = vy + visH * 0.25f,
            ),
            topLeft = Offset(vx, vy),
            size = Size(visW, visH),
            cornerRadius = visShape,
        )
        // Рамка стекла.
        drawRoundRect(
            color = Color.White.copy(alpha = 0.12f),
            topLeft = Offset(vx, vy),
            size = Size(visW, visH),
            cornerRadius = visShape,
            style = Stroke(width = s * 0.006f),
        )

        // =================== Глаза на визоре ===================
        val blinkRaw = (time * 0.31f) % 1f
        // Only the first 4% of each cycle blinks, as a triangle that peaks at 0.02; blinkRaw 0.01
        // gives blink 0.5.
        val blink = if (blinkRaw < 0.04f) 1f - abs(blinkRaw - 0.02f) / 0.02f else 0f
        val eyeW = visW * 0.13f
        // При слушании глаза выше и растут с уровнем звука.
        val baseH = if (face.listening) 0.44f + 0.08f * face.level else 0.38f
        // A full blink leaves 12% of the open height; with visH 126.5 and baseH 0.38 the eye
        // shrinks from 48 to about 5.8.
        val eyeH = visH * baseH * (1f - 0.88f * blink)
        // The same shift moves both eyes, so they glance together, and thinking widens the swing
        // from 0.02 to 0.06 of the visor width.
        val lookShift = if (face.thinking) visW * 0.06f * sin(1.3f * time) else visW * 0.02f * sin(0.6f * time)
        // «Думает» — взгляд уходит вверх.
        val thinkLift = if (face.thinking) -visH * 0.08f else 0f
        val eyeY = vy + visH * 0.42f + thinkLift

        for (side in listOf(-1f, 1f)) {
            val ex = cx + side * visW * 0.2f + lookShift
            // Happy arcs appear only when the face is not speaking, and they ignore blink and
            // listening height.
            if (face.happy && !face.speaking) {
                // Счастливые глаза-«^»: светящиеся дуги.
                val smile = Path().apply {
                    moveTo(ex - eyeW, eyeY + eyeW * 0.25f)
                    // The control point sits above the endpoints, so the stroke bows upward like a
                    // caret.
                    quadraticBezierTo(ex, eyeY - eyeW * 1.1f, ex + eyeW, eyeY + eyeW * 0.25f)
                }
                drawPath(smile, color = Glow.copy(alpha = 0.35f), style = Stroke(width = eyeW * 1.1f, cap = StrokeCap.Round))
                drawPath(smile, color = GlowCore, style = Stroke(width = eyeW * 0.5f, cap = StrokeCap.Round))
            } else {
                // Ореол
                drawCircle(
                    brush = Brush.radialGradient(
                        listOf(Glow.copy(alpha = 0.45f), Color.Transparent),
                        center = Offset(ex, eyeY),
                        radius = eyeH * 0.9f + eyeW,
                    ),
                    radius = eyeH * 0.9f + eyeW,
                    center = Offset(ex, eyeY),
                )
                // Глаз
                drawRoundRect(
                    brush = Brush.verticalGradient(
                        listOf(GlowCore, Glow),
                        startY = eyeY - eyeH / 2f,
                        endY = eyeY + eyeH / 2f,
                    ),
                    topLeft = Offset(ex - eyeW / 2f, eyeY - eyeH / 2f),
                    size = Size(eyeW, if (eyeH < eyeW * 0.25f) eyeW * 0.25f else eyeH),
                    cornerRadius = CornerRadius(eyeW / 2f),
                )
                // Блик на широко открытом глазу.
                if (eyeH > eyeW) {
                    drawCircle(
                        color = Color.White,
                        radius = eyeW * 0.18f,
                        center = Offset(ex - eyeW * 0.12f, eyeY - eyeH * 0.28f),
                    )
                }
            }
        }

        // Щёчки-блики.
        for (side in listOf(-1f, 1f)) {
            // The cheeks sit 0.36 of the visor width from center and 0.7 of its height down, just
            // beside the mouth line.
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(Blush.copy(alpha = 0.55f), Color.Transparent),
                    center = Offset(cx + side * visW * 0.36f, vy + visH * 0.7f),
                    radius = visW * 0.1f,
                ),
                radius = visW * 0.1f,
                center = Offset(cx + side * visW * 0.36f, vy + visH * 0.7f),
            )
        }

        // =================== Рот ===================
        val mouthY = vy + visH * 0.73f
        // Speaking overrides happy for the mouth as well as for the eyes.
        if (face.speaking) {
            // Говорит — рот раскрывается под аудио-уровень.
            val osc = (sin(13f * time) * 0.5f + 0.5f) * 0.12f + face.level * 0.8f
            // Clamping keeps mouthH at or below 0.21 of visH even when level pushes osc past 1.
            val mouthWLevel = osc.coerceIn(0f, 1f)
            val mouthH = (mouthWLevel * 0.16f + 0.05f) * visH
            // Louder speech makes the mouth taller and narrower; level 1 gives 0.18 of visW
            // instead of 0.22.
            val mouthW = (0.22f - 0.04f * face.level) * visW
            // The glow rectangle extends 0.01s past the mouth on every side, and its corner radius
            // of mouthH keeps it pill-shaped.
            drawRoundRect(
                color = Glow.copy(alpha = 0.35f),
                topLeft = Offset(cx - mouthW / 2f - s * 0.01f, mouthY - mouthH / 2f - s * 0.01f),
                size = Size(mouthW + s * 0.02f, mouthH + s * 0.02f),
                cornerRadius = CornerRadius(mouthH),
            )
            drawRoundRect(
                brush = Brush.verticalGradient(listOf(GlowCore, Glow), startY = mouthY - mouthH / 2f, endY = mouthY + mouthH / 2f),
                topLeft = Offset(cx - mouthW / 2f, mouthY - mouthH / 2f),
                size = Size(mouthW, mouthH),
                cornerRadius = CornerRadius(mouthH / 2f),
            )
        } else {
            // Покой — изогнутая улыбка.
            val curve = if (face.happy) 0.16f else 0.1f
            // When happy the smile is wider and deeper than the resting one.
            val mw = visW * (if (face.happy) 0.34f else 0.28f)
            val path = Path().apply {
                moveTo(cx - mw / 2f, mouthY - visH * curve / 2f)
                // For happy, the ends are 0.08 visH above mouthY and the control point is 0.192
                // below, so the curve bottoms out at 0.056 visH below mouthY.
                quadraticBezierTo(
                    cx,
                    mouthY + visH * curve * 1.2f,
                    cx + mw / 2f,
                    mouthY - visH * curve / 2f,
                )
            }
            // The wide translucent pass draws first, then the narrow bright core on top, which
            // gives a neon line.
            drawPath(path, color = Glow.copy(alpha = 0.35f), style = Stroke(width = s * 0.035f, cap = StrokeCap.Round))
            drawPath(path, color = GlowCore, style = Stroke(width = s * 0.016f, cap = StrokeCap.Round))
        }

        // Стеклянный блик на верху головы.
        drawOval(
            brush = Brush.radialGradient(
                listOf(Color.White.copy(alpha = 0.75f), Color.White.copy(alpha = 0f)),
                center = Offset(hx + headW * 0.24f, hy + headH * 0.12f),
                radius = headW * 0.2f,
            ),
            topLeft = Offset(hx + headW * 0.08f, hy + headH * 0.04f),
            size = Size(headW * 0.32f, headH * 0.16f),
        )

        // Декоративная линия-«шарнир» по верху визора.
        val hinge = Path().apply {
            // The hinge arc runs from 10% to 62% of the visor width, rising in the middle.
            moveTo(vx + visW * 0.1f, vy + visH * 0.12f)
            quadraticBezierTo(vx + visW * 0.35f, vy + visH * 0.02f, vx + visW * 0.62f, vy + visH * 0.06f)
        }
        drawPath(hinge, color = Color.White.copy(alpha = 0.18f), style = Stroke(width = s * 0.02f, cap = StrokeCap.Round))
    }
}

/**
 * The photo is clipped to a breathing disk, then the ring and the speech bars are drawn unclipped
 * around it.
 */
fun DrawScope.drawPhotoFace(
    photo: ImageBitmap,
    time: Float,
    face: FaceState,
) {
    val s = size.minDimension
    val cx = size.width / 2f
    val cy = size.height / 2f
    // The base radius is 43% of s, for example 129 with s 300; breathing adds up to 1% and level
    // adds up to 3% at level 1.
    val radius = s / 2f * 0.86f * (1f + 0.010f * sin(1.8f * time) + 0.03f * face.level)

    // Цвет кольца зависит от режима.
    val ringColor = when {
        face.speaking -> Glow
        face.thinking -> Color(0xFFFFC56B)
        face.listening -> Color(0xFF8AB4FF)
        else -> Color(0xFFB9A8FF)
    }

    // Ореол под аудио.
    val halo = if (face.speaking) face.level else sin(2f * time).let { it * it * 0.25f + 0.25f }
    drawCircle(
        brush = Brush.radialGradient(
            listOf(ringColor.copy(alpha = 0.35f + 0.5f * halo), Color.Transparent),
            center = Offset(cx, cy),
            radius = radius * 1.16f,
        ),
        radius = radius * 1.16f,
        center = Offset(cx, cy),
    )

    // Само фото — в качестве диска (clipPath гарантирует, что shader не выйдет
    // за окружность и не получится «квадрат в круге»).
    val clip = Path().apply {
        // The clip circle matches the photo disk exactly, so it trims the square drawImage to a
        // round shape.
        addOval(Rect(center = Offset(cx, cy), radius = radius))
    }
    val saved = drawContext.size
    // Saving before clipping lets the finally block remove the clip, so the ring and bars below
    // stay unclipped.
    drawContext.canvas.save()
    try {
        drawContext.transform.clipPath(clip)
        // ImageBitmap → android.graphics.Bitmap → drawImage в нужный круг.
        val androidBmp = photo.asAndroidBitmap()
        // The bitmap is center-cropped to a square; a 400x300 bitmap gives srcSize 300, srcX 50
        // and srcY 0.
        val srcSize = minOf(androidBmp.width, androidBmp.height)
        val srcX = (androidBmp.width - srcSize) / 2
        val srcY = (androidBmp.height - srcSize) / 2
        // The square crop is stretched onto the disk's bounding square, with the size rounded to
        // whole pixels.
        drawImage(
            image = photo,
            srcOffset = IntOffset(srcX, srcY),
            srcSize = IntSize(srcSize, srcSize),
            dstOffset = IntOffset((cx - radius).roundToInt(), (cy - radius).roundToInt()),
            dstSize = IntSize((2 * radius).roundToInt(), (2 * radius).roundToInt()),
        )
        // Лёгкий «стеклянный» блик поверх фото.
        drawCircle(
            brush = Brush.radialGradient(
                listOf(Color.White.copy(alpha = 0.22f), Color.Transparent),
                center = Offset(cx - radius * 0.45f, cy - radius * 0.55f),
                radius = radius * 0.8f,
            ),
            radius = radius,
            center = Offset(cx, cy),
        )
        // Затемнение нижней части фото для глубины.
        drawCircle(
            brush = Brush.verticalGradient(
                listOf(Color.Transparent, Color.Black.copy(alpha = 0.22f)),
                startY = cy + radius * 0.2f,
                endY = cy + radius,
            ),
            radius = radius,
            center = Offset(cx, cy),
        )
    } finally {
        // Restoring in finally removes the clip even if drawing throws, and the saved size is then
        // put back.
        drawContext.canvas.restore()
        drawContext.size = saved
    }

    // Кольцо — переливается цветом состояния.
    drawCircle(
        brush = Brush.sweepGradient(
            listOf(
                Color.White.copy(alpha = 0.9f),
                ringColor,
                Color.White.copy(alpha = 0.4f),
                ringColor,
                Color.White.copy(alpha = 0.9f),
            ),
            center = Offset(cx, cy),
        ),
        radius = radius,
        center = Offset(cx, cy),
        style = Stroke(width = s * 0.022f),
    )

    // Три индикатор-бара внизу — пульсируют со звуком.
    if (face.speaking) {
        // The three bars sit at -0.045s, 0 and +0.045s from center, 0.06s below the ring.
        for (i in 0..2) {
            // Phases of 0, 2π/3 and 4π/3 stagger the bars; with level 0.6 each bar swings between
            // 0.02s and 0.07s.
            val barH = s * (0.02f + (0.4f + face.level) * ((sin(i * PI.toFloat() / 1.5f + 10f * time) * 0.5f + 0.5f) * 0.05f))
            // Round caps extend each bar by half of its stroke width at both ends.
            drawLine(
                color = ringColor,
                start = Offset(cx + (i - 1) * s * 0.045f, cy + radius + s * 0.06f - barH / 2f),
                end = Offset(cx + (i - 1) * s * 0.045f, cy + radius + s * 0.06f + barH / 2f),
                strokeWidth = s * 0.018f,
                cap = StrokeCap.Round,
            )
        }
    }
}
