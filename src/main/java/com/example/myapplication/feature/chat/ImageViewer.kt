/*
 * Shows one picture file full screen with pinch zoom, a blurred backdrop and a dock of file
 * actions, and, when an edit callback is given, passes the picture on with an instruction. Presets
 * pass a fixed instruction, Rotate passes a rotated copy, and Draw swaps the viewer for
 * MarkupEditor, which keeps strokes in canvas coordinates. MarkupEditor and drawMarkup share fit,
 * which places the bitmap in the canvas. On Done the same scale and origin convert each stroke
 * into bitmap pixels on a mutable copy, and that copy is saved and returned by path.
 */
package com.example.myapplication.feature.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.AutoFixHigh
import androidx.compose.material.icons.outlined.Draw
import androidx.compose.material.icons.outlined.RotateRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.springClick
import com.example.myapplication.feature.tools.Media
import java.io.File

// Image-editing presets: the label shown on the pill and the instruction sent with the picture.
private val EDIT_TOOLS = listOf(
    "Remove background" to "Remove the background completely and leave only the main subject on a plain white background.",
    "Remove object" to "Remove the main distracting object or the parts marked in red, and fill the area naturally so it looks untouched.",
    "Upscale" to "Make this picture sharper and more detailed at higher resolution, keeping it exactly the same otherwise.",
    "Expand 16:9" to "Extend this picture outward to a wide 16:9 frame, continuing the scene naturally on both sides.",
    "Cartoon" to "Redraw this picture as a clean, colourful cartoon illustration.",
    "Oil painting" to "Redraw this picture as a classic oil painting with visible brush strokes.",
    "Black & white" to "Turn this picture into a rich black and white photograph with good contrast."
)

/**
 * Owns the viewer state: zoom and pan, the fade-in flag, whether Deck A is open and whether markup
 * mode replaces everything. onEdit also acts as the switch for editing: when it is null, neither
 * the Edit toggle nor Deck A is shown, so the markup editor cannot be reached.
 */
@Composable
fun ImageViewer(
    path: String,
    onDismiss: () -> Unit,
    onEdit: ((imagePath: String, prompt: String?) -> Unit)? = null // set → show the Edit pill and its tools
) {
    // Back closes the whole viewer. While markup mode is on, MarkupEditor registers its own
    // BackHandler later in composition, so that handler takes the press first and only cancels the
    // drawing.
    BackHandler(onBack = onDismiss)
    val ctx = LocalContext.current
    var showTools by remember { mutableStateOf(false) }
    var markup by remember { mutableStateOf(false) }
    // Draw-on-image: the markup canvas replaces the viewer; the marked copy is handed to onEdit.
    if (markup) {
        MarkupEditor(path, { markup = false }) { marked ->
            markup = false
            onEdit?.invoke(marked, null)
            onDismiss()
        }
        return
    }
    // Pinch-zoom + pan, zoom clamped to 1x–5x; back at 1x the picture re-centres.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val transform = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)
        offset = if (scale == 1f) Offset.Zero else offset + panChange
    }

    // Fade in on open rather than a hard pop.
    val appeared = remember { mutableStateOf(false) }
    // Keyed on Unit, so the flag flips once after the first composition and the 0→1 animation runs
    // only on open.
    LaunchedEffect(Unit) { appeared.value = true }
    val alpha by animateFloatAsState(
        if (appeared.value) 1f else 0f, label = "viewer"
    )
    Box(
        Modifier.fillMaxSize().graphicsLayer { this.alpha = alpha }.background(Color.Black).pointerInput(Unit) { }
    ) {
        // Frosted backdrop: a blurred, dimmed copy of the photo sits behind the sharp one,
        // so the surroundings aren't stark black. Only the backdrop is blurred — the photo
        // you're viewing stays crisp. Blur needs API 31; below that the copy is only dimmed more.
        AsyncImage(
            model = File(path),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .then(if (Build.VERSION.SDK_INT >= 31) Modifier.blur(60.dp) else Modifier)
                .graphicsLayer { this.alpha = if (Build.VERSION.SDK_INT >= 31) 0.55f else 0.25f },
            contentScale = ContentScale.Crop
        )
        // A flat dim layer over the backdrop on every API level. It is drawn before the sharp
        // photo, so the photo itself is not darkened.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)))
        AsyncImage(
            model = File(path),
            contentDescription = "Image",
            modifier = Modifier.fillMaxSize().pointerInput(Unit) {
                // Double-tap returns to the unzoomed, centred view.
                detectTapGestures(onDoubleTap = { scale = 1f; offset = Offset.Zero })
            }
                .transformable(transform)
                .graphicsLayer {
                    // Slight grow-in while fading in, on top of the user's zoom.
                    scaleX = (alpha * 0.08f + 0.92f) * scale
                    // The fade factor maps alpha 0..1 to 0.92..1.0. At 2x zoom, for example, the
                    // photo grows from 1.84x to 2x as it appears.
                    scaleY = (alpha * 0.08f + 0.92f) * scale
                    // Pan is applied as a plain translation in screen pixels. The photo's own
                    // alpha multiplies with the outer box's, so mid-fade the photo lags slightly
                    // behind the backdrop.
                    translationX = offset.x; translationY = offset.y; this.alpha = alpha
                },
            contentScale = ContentScale.Fit // never cropped
        )
        // Close button, top-start.
        Box(
            Modifier.statusBarsPadding().padding(16.dp).size(48.dp)
                .springClick(onClick = onDismiss)
                .background(Color.Black.copy(alpha = 0.45f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
        }

        // Dock at the bottom, two decks:
        //   • Deck A — only while the Edit toggle is on: Draw, the edit presets and Rotate.
        //   • Deck B — always: Share / Copy / Save act on the file on disk, followed by the
        //     Edit toggle when editing is available.
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding().padding(bottom = 24.dp), // navigationBarsPadding keeps the pills clear of the gesture bar
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Deck A needs both the toggle and a callback. showTools alone cannot open it, because
            // the toggle is only drawn when onEdit is set.
            if (showTools && onEdit != null) {
                // Deck A — one scrollable row: Draw · the edit presets · Rotate. A preset hands
                // the picture and its instruction to onEdit and closes the viewer.
                Row(
                    Modifier.fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Draw does not call onEdit itself. It switches the next composition to
                    // MarkupEditor, and the marked copy reaches onEdit from there.
                    ViewerPill(Icons.Outlined.Draw, tr("Draw"), { markup = true })
                    // Each preset sends the unchanged picture path with its fixed instruction and
                    // then closes the viewer, so one tap makes exactly one request.
                    EDIT_TOOLS.forEach { (label, verb) ->
                        ViewerPill(null, tr(label), { onEdit(path, verb); onDismiss() })
                    }
                    ViewerPill(Icons.Outlined.RotateRight, tr("Rotate"), {
                        // rotate returns a nullable path, and only a non-null result is forwarded
                        // and closes the viewer. On null the viewer stays open and nothing is
                        // handed on.
                        Media.rotate(ctx, path)?.let { onEdit(it, null); onDismiss() }
                    })
                }
            }
            // Deck B — file actions, then the Edit toggle that shows or hides Deck A.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)) {
                // Share, Copy and Save act on the path as given, with no edits applied, and none
                // of them closes the viewer.
                ViewerPill(Icons.Filled.Share, tr("Share"), { Saver.shareImage(ctx, path) })
                ViewerPill(Icons.Filled.ContentCopy, tr("Copy"), { Saver.copyImage(ctx, path) })
                ViewerPill(Icons.Filled.FileDownload, tr("Save"), { Saver.saveImage(ctx, path) })
                if (onEdit != null) {
                    // Edit only flips showTools, so a second tap hides Deck A again. It is added
                    // last, so it sits at the end of the row.
                    ViewerPill(Icons.Outlined.AutoFixHigh, tr("Edit"), { showTools = !showTools })
                }
            }
        }
    }
}

// Full-screen canvas for drawing on a picture; Done saves a marked copy and hands its path to onDone.
@Composable
private fun MarkupEditor(path: String, onCancel: () -> Unit, onDone: (String) -> Unit) {
    // Needed on Done to read the display density and to save the output.
    val ctx = LocalContext.current
    BackHandler(onBack = onCancel)
    // Decoded once per path and kept across recompositions. This full-size bitmap is both drawn on
    // screen and copied for the output, so its pixel size is what fit measures.
    val bmp = remember(path) { BitmapFactory.decodeFile(path) }
    // Strokes are kept in canvas coordinates together with their colour and width; Done maps
    // them back onto the bitmap.
    val strokes = remember { mutableStateListOf<Pair<Pair<Color, Float>, List<Offset>>>() }
    // Points of the stroke being drawn right now.
    val points = remember { mutableStateOf(emptyList<Offset>()) }
    // Colour and width for the next stroke. Finished strokes keep their own copies, so changing
    // these never restyles earlier marks.
    var current = remember { mutableStateOf(Color(0xFFE5484D)) } // red by default
    // Width is in dp. The default of 10 falls below 12, so the size toggle starts on S.
    var width = remember { mutableFloatStateOf(10f) }
    // Zero until the first layout. fit treats a zero width as scale 1 at the origin.
    var canvasSize = remember { mutableStateOf(IntSize(0, 0)) }
    // If the file cannot be decoded, the editor cancels at once and draws nothing.
    if (bmp == null) { onCancel(); return }
    val image = remember(bmp) { bmp.asImageBitmap() }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The canvas is inset 64 dp at the top and 150 dp at the bottom, so the bars never cover
        // it. canvasSize measures this inset area, and both drawing and Done fit the bitmap into
        // it.
        Canvas(
            Modifier.fillMaxSize().statusBarsPadding().padding(top = 64.dp, bottom = 150.dp)
                .onSizeChanged { canvasSize.value = it }
                .pointerInput(Unit) {
                    // Each finished stroke keeps the colour and width it was drawn with.
                    detectDragGestures(
                        onDragStart = { off -> points.value = listOf(off) },
                        onDragEnd = {
                            strokes.add((current.value to width.floatValue) to points.value)
                            points.value = emptyList()
                        },
                        onDrag = { change, _ ->
                            change.consume()
                            points.value = points.value + change.position
                        }
                    )
                }
        ) {
            // The current brush and the in-progress points are read here, so each onDrag update
            // redraws the growing stroke live.
            drawMarkup(image, bmp, strokes, current.value, width.floatValue, points.value, canvasSize.value)
        }
        // Top bar: Cancel · Undo · Done.
        Row(Modifier.statusBarsPadding().padding(12.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            ViewerPill(Icons.Filled.Close, tr("Cancel"), onCancel)
            Spacer(Modifier.weight(1f))
            // Undo drops only the most recent finished stroke. Once the list is empty, further
            // taps do nothing.
            ViewerPill(Icons.AutoMirrored.Filled.Undo, tr("Undo"), { if (strokes.isNotEmpty()) strokes.removeAt(strokes.lastIndex) })
            Spacer(Modifier.size(8.dp))
            ViewerPill(Icons.Filled.Check, tr("Done"), {
                // Flatten the finished strokes onto a full-size copy: undo the fit offset and
                // scale, and turn the on-screen dp width into bitmap pixels.
                val (s, origin) = fit(bmp, canvasSize.value)
                // A bitmap from decodeFile is immutable unless inMutable is set, so the strokes go
                // onto a mutable ARGB_8888 copy and the on-screen bitmap stays unmarked.
                val out = bmp.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = android.graphics.Canvas(out)
                val density = ctx.resources.displayMetrics.density
                strokes.forEach { (brush, pts) ->
                    val paint = Paint().apply {
                        color = brush.first.toArgb()
                        // Converts dp to bitmap pixels. For example, 10 dp at density 2.75 is 27.5
                        // canvas pixels, and with s = 0.5 it becomes 55 bitmap pixels, so the mark
                        // covers the same part of the picture as on screen.
                        strokeWidth = brush.second * density / s
                        style = Paint.Style.STROKE
                        strokeCap = Paint.Cap.ROUND
                        isAntiAlias = true
                    }
                    // Consecutive points become segments with round caps, matching drawMarkup. A
                    // stroke with a single point yields no segment.
                    for (i in 1 until pts.size) {
                        // Canvas point to bitmap pixel: subtract the fit origin, then divide by s.
                        // With s = 0.5 and origin (0, 550), the point (500, 800) maps to (1000,
                        // 500).
                        canvas.drawLine(
                            (pts[i - 1].x - origin.x) / s,
                            (pts[i - 1].y - origin.y) / s,
                            (pts[i].x - origin.x) / s,
                            (pts[i].y - origin.y) / s,
                            paint
                        )
                    }
                }
                // The saved file's absolute path is the result, and ImageViewer's callback closes
                // markup mode and forwards that path.
                onDone(Media.saveBitmap(ctx, out).absolutePath)
            })
        }
        // Bottom: colour swatches and the stroke-size toggle (S → M → L → S).
        Row(
            Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 28.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The first swatch equals the default colour, so it starts out selected.
            val palette = listOf(Color(0xFFE5484D), Color(0xFFFFD60A), Color(0xFF30D158), Color(0xFF0A84FF), Color.White, Color.Black)
            // The selected swatch is found by Color equality and drawn larger with a white ring. A
            // tap only changes the colour of later strokes.
            palette.forEach { c ->
                Box(Modifier.size(if (c == current.value) 38.dp else 30.dp).background(c, CircleShape)
                    .then(if (c == current.value) Modifier.border(3.dp, Color.White, CircleShape) else Modifier)
                    .springClick(onClick = { current.value = c }))
            }
            // Thresholds: a width below 12 is S, 12 up to 20 is M, and anything else is L.
            val sizeLabel = if (width.floatValue < 12f) "S" else if (width.floatValue < 20f) "M" else "L"
            // Cycles through the sizes: the default 10 (S) goes to 16 (M), then 26 (L), then 8
            // (S). Because 8 is also below 12, the cycle repeats from there.
            ViewerPill(null, sizeLabel, { width.floatValue = if (width.floatValue < 12f) 16f else if (width.floatValue < 20f) 26f else 8f })
        }
    }
}

// Draws the fitted picture, then every stroke as line segments between successive points,
// the stroke in progress first. Widths are in dp.
private fun DrawScope.drawMarkup(
    image: ImageBitmap,
    bmp: Bitmap,
    strokes: List<Pair<Pair<Color, Float>, List<Offset>>>,
    c: Color, w: Float,
    points: List<Offset>,
    canvasSize: IntSize
) {
    // Uses the same fit as Done, so strokes drawn over the image line up with where Done places
    // them on the bitmap.
    val (s, origin) = fit(bmp, canvasSize)
    drawImage(
        image,
        dstOffset = IntOffset(origin.x.toInt(), origin.y.toInt()),
        dstSize = IntSize((bmp.width * s).toInt(), (bmp.height * s).toInt())
    )
    (listOf((c to w) to points) + strokes).forEach { (style, pts) ->
        for (i in 1 until pts.size) {
            val a = pts[i - 1]; val b = pts[i]
            // Widths are converted from dp at draw time, so a stroke's on-screen thickness does
            // not depend on the picture's size. Done divides by s to match.
            drawLine(style.first, a, b, strokeWidth = style.second.dp.toPx(), cap = StrokeCap.Round)
        }
    }
}

// Scale and top-left offset that fit the bitmap, centred, inside the canvas.
private fun fit(bitmap: Bitmap, canvasSize: IntSize): Pair<Float, Offset> {
    // Before the first layout the width is zero, which would give a scale of 0 and make Done
    // divide by zero. Returning scale 1 at the origin maps points unchanged instead.
    if (canvasSize.width == 0) return 1f to Offset(0f, 0f)
    // The smaller ratio keeps the whole bitmap visible. For example, a 2000×1000 bitmap in a
    // 1000×1600 canvas gives min(0.5, 1.6) = 0.5, which draws it at 1000×500.
    val s = kotlin.math.min(canvasSize.width.toFloat() / bitmap.width, canvasSize.height.toFloat() / bitmap.height)
    // Leftover space is split evenly on each side. In the same example ox = 0 and oy = (1600 −
    // 500) / 2 = 550.
    val ox = (canvasSize.width - bitmap.width * s) / 2; val oy = (canvasSize.height - bitmap.height * s) / 2
    return s to Offset(ox, oy)
}

/**
 * The rounded dark button used throughout the dock and the editor. icon may be null, which gives
 * text-only pills such as the presets and the size toggle.
 */
@Composable
private fun ViewerPill(icon: ImageVector?, label: String, onClick: () -> Unit) {
    Row(
        Modifier
            .springClick(onClick = onClick)
            .background(Color(0xCC1E1F22), CircleShape)
            .padding(horizontal = 18.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
        if (icon != null) Icon(icon, null, Modifier.size(20.dp), Color.White)
        // Two leading spaces separate the label from the icon. Text-only pills get no leading gap.
        Text(if (icon != null) "  $label" else label, color = Color.White, style = MaterialTheme.typography.titleSmall)
    }
}
