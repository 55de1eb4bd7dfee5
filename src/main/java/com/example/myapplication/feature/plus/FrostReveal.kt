/*
 * Shows content under a frosted, blurred overlay that the user rubs away by dragging, or dismisses
 * with a double tap. Drag points build up as lists of points, and the overlay's draw pass erases
 * them from an offscreen layer. Each touch also marks cells on a 10x10 grid. Once enough cells are
 * marked, cleared turns true, the overlay's alpha animates to zero and the overlay leaves
 * composition. All state is remembered per key, so passing a new key brings the frost back.
 */
package com.example.myapplication.feature.plus

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr

@Composable
fun FrostReveal(
    key: Any,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // strokes holds finished drags, current holds the drag in progress, and rubbed holds distinct
    // cell ids computed as row * 10 + column.
    val strokes = remember(key) { mutableStateListOf<List<Offset>>() }
    var current by remember(key) { mutableStateOf(listOf<Offset>()) }
    val rubbed = remember(key) { mutableStateListOf<Int>() }
    var cleared by remember(key) { mutableStateOf(false) }
    // ticks counts drag events across every drag and is never reset within a key, so haptic ticks
    // stay paced at one per six moves.
    var ticks by remember(key) { mutableIntStateOf(0) }
    // cleared is only ever set to true, so the frost fades once per key; a new key resets cleared
    // to false and the alpha animates back up to 1.
    val frostAlpha by animateFloatAsState(
        targetValue = if (cleared) 0f else 1f,
        animationSpec = tween(650),
        label = "frost",
    )
    val haptics = LocalHapticFeedback.current

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // This copy of the content is drawn sharp and unblurred, and it shows through wherever the
        // frost layer is cleared.
        Box { content() }
        // Below this threshold the overlay is removed entirely, so the faded frost no longer
        // captures taps or drags.
        if (frostAlpha > 0.01f) {
            Box(
                Modifier
                    .matchParentSize()
                    .graphicsLayer {
                        // Offscreen so the Clear blend mode below punches holes in the frost layer
                        compositingStrategy = CompositingStrategy.Offscreen
                        alpha = frostAlpha
                    }
                    .drawWithContent {
                        drawContent()
                        // A stroke width of 46 dp is used for both paths and single-point dots, so
                        // a dot of radius sw / 2 matches the stroke's round caps.
                        val sw = 46.dp.toPx()
                        // The in-progress stroke is drawn together with finished ones, and an
                        // empty current is skipped below.
                        val drawn = (listOf(current) + strokes)
                        for (stroke in drawn) {
                            if (stroke.isEmpty()) continue
                            if (stroke.size == 1) {
                                // A one-point stroke has no segment to draw as a path, so a dot is
                                // cleared instead.
                                drawCircle(Color.Black, sw / 2, stroke[0], blendMode = BlendMode.Clear)
                            } else {
                                val path = Path().apply {
                                    moveTo(stroke[0].x, stroke[0].y)
                                    stroke.drop(1).forEach { lineTo(it.x, it.y) }
                                }
                                drawPath(
                                    path,
                                    Color.Black,
                                    style = Stroke(sw, cap = StrokeCap.Round, join = StrokeJoin.Round),
                                    blendMode = BlendMode.Clear,
                                )
                            }
                        }
                    }
                    .pointerInput(key) {
                        // A double tap clears the frost without the haptic feedback that rubbing
                        // gives.
                        detectTapGestures(onDoubleTap = { cleared = true })
                    }
                    .pointerInput(key) {
                        // Marks the 3x3 block of cells (on a 10x10 grid) around p as rubbed
                        fun mark(p: Offset) {
                            val cols = 10; val rows = 10
                            // size is the pointer area's size in pixels, so positions map to grid
                            // cells by fraction of width and height.
                            val size = this.size
                            // For example, x = 150 on a 300 px width gives 0.5 * 10 = 5, so cx is
                            // 5; drags outside the area are clamped to an edge column.
                            val cx = ((p.x / size.width) * cols).toInt().coerceIn(0, cols - 1)
                            val cy = ((p.y / size.height) * rows).toInt().coerceIn(0, rows - 1)
                            for (dx in -1..1) for (dy in -1..1) {
                                // Neighbours are clamped at the edges, so at cx = 0 the offset dx
                                // = -1 maps back to column 0; the membership check keeps rubbed a
                                // set of distinct cells, and cy = 2 with cx = 5 gives id 25.
                                val id = (cy + dy).coerceIn(0, rows - 1) * cols + (cx + dx).coerceIn(0, cols - 1)
                                if (id !in rubbed) rubbed.add(id)
                            }
                            // The threshold is 10 * 10 * 0.55 = 55 distinct cells, and the
                            // !cleared guard fires the long-press haptic only once.
                            if (rubbed.size >= cols * rows * 0.55f && !cleared) {
                                cleared = true
                                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                            }
                        }
                        // Each drag begins a fresh current list, extends it with every move and
                        // marks cells as it goes; on end or cancel, the points are moved into
                        // strokes so they stay erased.
                        detectDragGestures(
                            onDragStart = { p ->
                                current = listOf(p); mark(p)
                            },
                            onDrag = { change, _ ->
                                current = current + change.position
                                mark(change.position)
                                ticks++
                                if (ticks % 6 == 0) haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            },
                            onDragEnd = { strokes.add(current); current = emptyList() },
                            onDragCancel = { strokes.add(current); current = emptyList() },
                        )
                    }
            ) {
                // A 22 dp blurred copy of the content forms the body of the frost.
                Box(Modifier.matchParentSize().blur(22.dp)) { content() }
                Box(
                    Modifier
                        .matchParentSize()
                        .drawWithContent {
                            // A translucent tint runs diagonally from the top-left to the
                            // bottom-right corner.
                            val brush = Brush.linearGradient(
                                listOf(
                                    Color(0xE6F4F6FB), Color(0xCCE9EDF7), Color(0xE6F7F8FC),
                                ),
                                start = Offset.Zero,
                                end = Offset(size.width, size.height),
                            )
                            drawRect(brush)
                            // Texture dots are spaced 9 dp apart across each row, and rows are 7.2
                            // dp apart; odd rows shift by half the spacing, which makes a
                            // staggered grid.
                            val tex = 9.dp.toPx()
                            var y = 0f; var row = 0
                            while (y < size.height) {
                                var x = if (row % 2 == 0) 0f else tex / 2
                                while (x < size.width) {
                                    drawCircle(
                                        Color.White.copy(alpha = 0.55f),
                                        radius = 1.2f,
                                        center = Offset(x, y),
                                    )
                                    x += tex
                                }
                                y += tex * 0.8f; row++
                            }
                        }
                )
                // The hint is drawn inside the frost layer, so rubbing erases it along with the
                // frost.
                Column(
                    Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("👆", style = MaterialTheme.typography.displaySmall)
                    Text(
                        tr("Rub the glass to see the QR"),
                        style = MaterialTheme.typography.titleMedium,
                        color = Color(0xFF3A3F55),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        tr("or double-tap"),
                        style = MaterialTheme.typography.bodySmall,
                        color = Color(0xFF6B7088),
                    )
                }
            }
        }
    }
}
