/*
 * Paints the glass segmented bar from its state: the capsule track, the lens (the pill, stretched
 * by speed, squashed by a press, flashing on landing) and the labels, which turn to the glass label
 * colour inside the lens. Each draw also records where the lens was drawn (drawnPillX,
 * drawnHalfWidth, drawnCamera), which the gesture code reads to tell a press on the lens from a
 * scroll of the bar.
 */
package com.example.myapplication.ui.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import kotlin.math.abs

class GlassBarPainter {
    private val track = Path()
    private val lens = Path()

    fun draw(
        scope: DrawScope,
        state: GlassBarState,
        texts: List<TextLayoutResult>,
        palette: GlassPalette,
        canSelect: (Int) -> Boolean,
    ) = with(scope) {
        val l = state.layout ?: return@with
        val camera = state.camera.value
        val px = state.x.value
        // Speed widens the lens, a press squashes it and the landing wobble shakes its width.
        val half = (state.width.value / 2f) * (1f + 0.16f * state.stretch(l) + 0.05f * state.squish.value) +
            state.wobble.value * l.dp
        state.drawnPillX = px
        state.drawnHalfWidth = half
        state.drawnCamera = camera

        track.setCapsule(0f, 0f, size.width, size.height)
        drawPath(track, palette.track)
        drawPath(track, Brush.verticalGradient(listOf(palette.trackBottomEdge, palette.trackTopEdge)), style = Stroke(l.dp))
        clipPath(track) {
            translate(left = camera) {
                val top = l.inset
                val bottom = l.height - l.inset
                lens.setCapsule(px - half, top, px + half, bottom)
                drawPath(lens, palette.bevelShadow.copy(alpha = 0.25f * palette.shadow.coerceAtMost(1f)))
                drawPath(lens, Brush.verticalGradient(listOf(palette.faceTop, palette.faceBottom), top, bottom))
                drawPath(lens, Brush.verticalGradient(listOf(palette.bevelLight, palette.bevelMid, palette.bevelDark), top, bottom),
                    style = Stroke(l.bevel.coerceAtLeast(l.dp)))
                val glow = 0.22f * state.press.value + 0.3f * state.landing.value
                if (glow > 0f) drawPath(lens, Color.White.copy(alpha = (glow * palette.highlight).coerceIn(0f, 1f)))
                texts.forEachIndexed { i, t ->
                    if (i >= l.count) return@forEachIndexed
                    val cx = l.centers[i]
                    val inLens = abs(cx - px) < half
                    drawText(
                        t,
                        color = if (inLens || canSelect(i)) palette.labelGlass else palette.labelIdle,
                        topLeft = Offset(cx - t.size.width / 2f, (size.height - t.size.height) / 2f),
                    )
                }
            }
        }
    }
}
