/*
 * Turns book pages with a curl effect in Compose. PageCurl records the page in front and the page
 * underneath into two graphics layers. While no turn runs, those layers are drawn as they are;
 * during a turn, a full-size Canvas redraws them through drawCurl instead. Drags and edge taps go
 * to turnForward or turnBack, which set the shared state (curling flag, front and underneath
 * pages, fold corner, animated drag point), animate the drag point, and only then report the new
 * index through onIndex. drawCurl splits the page rectangle along the fold with clip and turns the
 * pieces into paths with pathOf.
 */
package com.example.myapplication.feature.bible

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch

/**
 * Shows [page] for [index] and turns pages with a curl: drag horizontally, or tap
 * the edge zones (right: forward, left: back).
 */
@Composable
fun PageCurl(
    pageCount: Int,
    index: Int,
    onIndex: (Int) -> Unit,
    onBeforeFirst: () -> Unit,
    onAfterLast: () -> Unit,
    onTapCenter: () -> Unit,
    paperColor: Color,
    modifier: Modifier = Modifier,
    page: @Composable (Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Recorded pages: the page in front and the page underneath it.
    val curGraphics = rememberGraphicsLayer()
    // Both layers are re-recorded whenever the page boxes below draw, and those boxes come before
    // the Canvas that reads the layers during a turn.
    val flipGraphics = rememberGraphicsLayer()

    // Set from the start of a turn until its animation finishes; while it is set, turnForward and
    // turnBack drop new requests and the page boxes show fromPage and flipTo instead of index.
    val curling = remember { mutableStateOf(false) }
    // During a turn, fromPage is the page drawn in front and flipTo the page underneath.
    val flipTo = remember { mutableIntStateOf(index + 1) }
    val fromPage = remember { mutableIntStateOf(index) }
    // Point the lifted corner is pulled to; drawCurl folds the page along the perpendicular
    // bisector of this point and corner.
    val dragPoint = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
    // Corner on the right edge, top or bottom, chosen at the start of each turn.
    val corner = remember { mutableStateOf(Offset.Zero) }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Pixel sizes feed the curl geometry, while edgeZone and btnZone stay in Dp for layout.
        val w = constraints.maxWidth.toFloat()
        val h = constraints.maxHeight.toFloat()
        // The right tap zone takes 16% of the width and the left one 12%; at 400 dp that is 64 dp
        // and 48 dp.
        val edgeZone = maxWidth * 0.16f
        val btnZone = maxWidth * 0.12f

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(index, pageCount, w) {
                    // The edge boxes sit on top and take their own taps, so only the remaining
                    // area reaches onTapCenter.
                    detectTapGestures(onTap = { onTapCenter() })
                }
                .pointerInput(index, pageCount, w, h) {
                    // start is where the drag began and total is the summed horizontal movement;
                    // the curl begins only on drag end and does not follow the finger.
                    var start: Offset? = null
                    var total = 0f
                    detectHorizontalDragGestures(
                        onDragStart = {
                            start = it
                            total = 0f
                        },
                        onDragEnd = {
                            if (total < 0f) {
                                // A net leftward drag turns forward and a net rightward one turns
                                // back; a drag summing to exactly zero does nothing.
                                turnForward(
                                    index, pageCount, onAfterLast, w, h, scope,
                                    curling, fromPage, flipTo, corner, dragPoint, onIndex, start,
                                )
                            } else if (total > 0f) {
                                turnBack(
                                    index, onBeforeFirst, w, h, scope,
                                    curling, fromPage, flipTo, corner, dragPoint, onIndex, start,
                                )
                            }
                        },
                    ) { change, dragAmount ->
                        change.consume()
                        total += dragAmount
                    }
                },
        ) {
            // Page underneath: recorded, and drawn directly only when not curling.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        // Recording on every draw keeps the layer current; while curling, the box
                        // paints nothing itself and the Canvas uses the layer.
                        flipGraphics.record { this@drawWithContent.drawContent() }
                        if (!curling.value) drawLayer(flipGraphics)
                    },
            ) {
                // Outside a turn this renders index + 1 ahead of time, so a forward turn already
                // has its next page recorded; during a back turn flipTo is the current index.
                val toI = if (curling.value) flipTo.intValue else index + 1
                // Past either end nothing is composed and the layer stays empty.
                if (toI in 0 until pageCount) {
                    DisableSelection { page(toI) }
                }
            }

            // Page in front: recorded, and drawn directly only when not curling.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        curGraphics.record { this@drawWithContent.drawContent() }
                        if (!curling.value) drawLayer(curGraphics)
                    },
            ) {
                // During a back turn the front is index - 1, which the animation unfolds over the
                // current page.
                val show = if (curling.value) fromPage.intValue else index
                page(show)
            }

            // pointer areas
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(edgeZone)
                    .pointerInput(index, pageCount, w, h) {
                        // The tap position becomes start, so its height picks the top or bottom
                        // corner.
                        detectTapGestures {
                            turnForward(
                                index, pageCount, onAfterLast, w, h, scope,
                                curling, fromPage, flipTo, corner, dragPoint, onIndex,
                                Offset(it.x + w - size.width, it.y),
                            )
                        }
                    },
            )
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .width(btnZone)
                    .pointerInput(index, pageCount, w, h) {
                        detectTapGestures {
                            turnBack(
                                index, onBeforeFirst, w, h, scope,
                                curling, fromPage, flipTo, corner, dragPoint, onIndex, it,
                            )
                        }
                    },
            )

            // The Canvas exists only during a turn and reads dragPoint while drawing, so each
            // animation frame redraws the curl.
            if (curling.value) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawCurl(
                        p = dragPoint,
                        w = w,
                        h = h,
                        revGraphics = flipGraphics,
                        cor = corner,
                        curGraphics = curGraphics,
                        paperColor = paperColor,
                    )
                }
            }
        }
    }
}

/**
 * Paints one curl frame: the whole underneath page, the front page cut to its still-flat part, and
 * the flap mirrored over it. With the corner at (1000, 2000) and the point at (-1000, 2000), the
 * fold is x = 0, so the flat part is empty, the flap lands off screen and only the underneath page
 * shows, which is how a forward turn ends.
 */
private fun DrawScope.drawCurl(
    p: Animatable<Offset, AnimationVector2D>,
    w: Float,
    h: Float,
    revGraphics: GraphicsLayer,
    cor: MutableState<Offset>,
    curGraphics: GraphicsLayer,
    paperColor: Color,
) {
    val pt = p.value
    val corner = cor.value
    val dx = corner.x - pt.x
    val dy = corner.y - pt.y
    // rad is the point-to-corner distance, kept at 0.5 or more so the divisions below never divide
    // by zero; (ux, uy) points from the drag point toward the corner.
    val rad = kotlin.math.hypot(dx, dy).coerceAtLeast(0.5f)
    val ux = dx / rad
    val uy = dy / rad
    // The fold line is the perpendicular bisector of the drag point and the corner.
    val mid = Offset((corner.x + pt.x) / 2f, (corner.y + pt.y) / 2f)
    val rect = listOf(Offset(0f, 0f), Offset(w, 0f), Offset(w, h), Offset(0f, h))
    // Signed distance from the fold along (ux, uy): negative on the drag point's side, positive on
    // the corner's side.
    val side = { o: Offset -> ux * (o.x - mid.x) + uy * (o.y - mid.y) }
    // frontClip is the still-flat part of the front page; topClip is the lifted part, where the
    // page underneath shows.
    val frontClip = clip(rect) { side(it) <= 0f }
    val topClip: List<Offset> = clip(rect) { side(it) > 0f }
    // The folded-over part, mirrored across the fold line.
    val flap = topClip.map {
        // Moving a point back by twice its distance mirrors it across the fold.
        val d = side(it) * 2
        Offset(it.x - ux * d, it.y - uy * d)
    }

    drawLayer(revGraphics)
    // This gradient starts on the fold and fades out 60 px toward the corner.
    clipPath(pathOf(topClip)) {
        // Shadow on the uncovered page along the fold
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(Color.Black.copy(alpha = 0.28f), Color.Transparent),
                start = mid,
                end = Offset(mid.x + ux * 60f, mid.y + uy * 60f),
            ),
        )
    }
    clipPath(pathOf(frontClip)) {
        drawLayer(curGraphics)
    }
    // The flap, shifted 10 px toward the drag point and limited to the flat part, forms a drop
    // shadow.
    clipPath(pathOf(frontClip)) {
        // Shadow cast by the flap onto the front page
        val shadow = flap.map { Offset(it.x - ux * 10f, it.y - uy * 10f) }
        drawPath(pathOf(shadow), Color.Black.copy(alpha = 0.12f))
    }
    // Fewer than three points means the fold misses the page and there is no flap to fill.
    if (flap.size >= 3) {
        clipPath(pathOf(flap)) {
            // Reflection across the fold line
            val m = Matrix()
            // Indices 0, 1, 4 and 5 hold the 2D linear part and 12 and 13 the translation, giving
            // I - 2uuᵀ plus 2(u·mid)u: the same reflection used for flap.
            m.values[0] = 1f - 2f * ux * ux
            m.values[4] = -2f * ux * uy
            m.values[1] = -2f * ux * uy
            m.values[5] = 1f - 2f * uy * uy
            val d = (mid.y * uy + mid.x * ux) * 2f
            m.values[12] = ux * d
            m.values[13] = d * uy
            withTransform({ transform(m) }) {
                drawLayer(curGraphics)
            }
            // Page back: mostly paper colour, lit towards the fold
            drawRect(paperColor.copy(alpha = 0.86f))
            // The nearly opaque paper colour lets the mirrored page show only faintly; the
            // gradient then lightens it at the fold and darkens it up to 120 px inward.
            drawRect(
                brush = Brush.linearGradient(
                    colors = listOf(Color.White.copy(alpha = 0.55f), Color.Black.copy(alpha = 0.1f)),
                    start = mid,
                    end = Offset(mid.x - ux * 120f, mid.y - uy * 120f),
                ),
            )
        }
    }
}

/** Keeps the part of the polygon where [keep] holds; edge crossings are found by bisection. */
private fun clip(list: List<Offset>, keep: (Offset) -> Boolean): List<Offset> {
    var i = 0
    val out = ArrayList<Offset>()
        // Each edge runs from a to the next point, wrapping to the first; an empty list gives an
        // empty result.
        while (i < list.size) {
            val a = list[i]
            i++
            val b = list[i % list.size]
            val inA = keep(a)
            val inB = keep(b)
            // A kept vertex is added, and an edge that crosses the boundary adds its crossing
            // point as well.
            if (inA) out.add(a)
            if (inA != inB) {
                var bl = if (inA) a else b
                var uu = if (inA) b else a
                // Each halving keeps bl on the kept side, so after 24 halvings the added point
                // lies inside, within about a sixteen-millionth of the edge length of the
                // boundary.
                repeat(24) {
                    val t = Offset((bl.x + uu.x) / 2f, (bl.y + uu.y) / 2f)
                    if (keep(t)) bl = t else uu = t
                }
                out.add(bl)
            }
        }
    return out
}

/**
 * Builds a closed straight-line path; an empty list, as when clip keeps nothing, gives an empty
 * path.
 */
private fun pathOf(list: List<Offset>): Path {
    val path = Path()
    list.firstOrNull()?.let { path.moveTo(it.x, it.y) }
    list.drop(1).forEach { path.lineTo(it.x, it.y) }
    path.close()
    return path
}

/**
 * Starts a back turn: index - 1 goes in front and unfolds from beyond the left edge over the
 * current page.
 */
internal fun turnBack(
    index: Int,
    onBeforeFirst: () -> Unit,
    w: Float,
    h: Float,
    scope: kotlinx.coroutines.CoroutineScope,
    curling: MutableState<Boolean>,
    fromPage: MutableIntState,
    flipTo: MutableIntState,
    corner: MutableState<Offset>,
    p: Animatable<Offset, AnimationVector2D>,
    onIndex: (Int) -> Unit,
    start: Offset?,
) {
    if (curling.value) return
    // On the first page no animation runs and onBeforeFirst gets the request.
    if (index <= 0) {
        onBeforeFirst()
        return
    }
    fromPage.intValue = index - 1
    flipTo.intValue = index
    // The corner is bottom-right when start is null or below half height, otherwise top-right;
    // with h = 2000, y = 1500 gives (w, 2000) and y = 800 gives (w, 0).
    corner.value = Offset(w, if ((start?.y ?: h) > h / 2) h else 0f)
    curling.value = true
    scope.launch {
        // Starting at -w puts the fold at x = 0, with the previous page folded wholly off screen;
        // ending one pixel inside the corner leaves it almost flat.
        p.snapTo(Offset(-w, corner.value.y))
        p.animateTo(Offset(w - 1f, corner.value.y - 1f), tween(420))
        // The new index is reported only after the 420 ms animation completes.
        onIndex(index - 1)
        curling.value = false
    }
}

/**
 * Starts a forward turn: the current page goes in front and curls off to the left, revealing index
 * + 1 underneath.
 */
internal fun turnForward(
    index: Int,
    pageCount: Int,
    onAfterLast: () -> Unit,
    w: Float,
    h: Float,
    scope: kotlinx.coroutines.CoroutineScope,
    curling: MutableState<Boolean>,
    fromPage: MutableIntState,
    flipTo: MutableIntState,
    corner: MutableState<Offset>,
    p: Animatable<Offset, AnimationVector2D>,
    onIndex: (Int) -> Unit,
    start: Offset?,
) {
    if (curling.value) return
    // On the last page, or when pageCount is zero or less, onAfterLast gets the request instead.
    if (index >= pageCount - 1) {
        onAfterLast()
        return
    }
    fromPage.intValue = index
    flipTo.intValue = index + 1
    corner.value = Offset(w, if ((start?.y ?: h) > h / 2) h else 0f)
    curling.value = true
    scope.launch {
        // The fold starts where the drag or tap began, or just inside the corner when start is
        // null, then the point travels to -w.
        p.snapTo(start ?: Offset(w - 1f, corner.value.y - 1f))
        p.animateTo(Offset(-w, corner.value.y), tween(420))
        onIndex(index + 1)
        curling.value = false
    }
}
