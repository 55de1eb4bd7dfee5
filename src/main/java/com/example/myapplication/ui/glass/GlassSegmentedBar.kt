/*
 * Draws a row of text items with a glass lens over the selected one, keeping motion and geometry
 * in a remembered GlassBarState that a GlassBarPainter draws every frame. Item widths are measured
 * from the text, and once the bar has a nonzero width they build a GlassBarLayout, which is then
 * attached to the state. Pointer gestures, accessibility actions and changes to the host's
 * selection all move the lens through that state. Taps, lens releases and actions go through
 * choose, which reports to onSelect and, two frames later, returns the lens to the host's
 * selection if that selection did not follow. A frame loop feeds the elapsed time into the state
 * for drawing.
 */
package com.example.myapplication.ui.glass

import android.os.Build
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * A segmented control drawn as glass: a lens moves to the selected item and can be
 * tapped, dragged or flung. When the layout scrolls, a drag that starts off the lens
 * moves the bar instead of the lens.
 */
@Composable
fun GlassSegmentedBar(
    items: List<String>,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    dark: Boolean = ZolaiColors.dark,
    height: Dp = 48.dp,
    style: TextStyle = MaterialTheme.typography.labelLarge,
    /** Per-item flag handed to the painter when the bar is drawn. */
    canSelect: (Int) -> Boolean = { false },
) {
    // An empty list emits no bar, no effects and no gesture handling.
    if (items.isEmpty()) return
    val density = LocalDensity.current
    val haptics = LocalView.current
    val scope = rememberCoroutineScope()
    val measurer = rememberTextMeasurer()

    val state = remember { GlassBarState() }
    val graphics = remember { GlassBarPainter() }
    val palette = if (dark) GlassPalette.dark else GlassPalette.light
    // These are read through State so that the long-lived gesture loop, effects and draw lambda
    // see the latest values without being restarted.
    val selectedState = rememberUpdatedState(selected)
    val onSelectState = rememberUpdatedState(onSelect)
    val canSelectState = rememberUpdatedState(canSelect)
    // Haptic feedback constant 26 on API 34+, 4 before.
    val tap: () -> Unit = remember(haptics) { { haptics.performHapticFeedback(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) 26 else 4) } }

    // The never-equal policy makes every size write a state change, even when the new size equals
    // the old one.
    var size by remember { mutableStateOf(IntSize.Zero, neverEqualPolicy()) }
    // Text is measured again only when the items, style or density change.
    val texts = remember(items, style, density) {
        items.map { measurer.measure(it, style) }
    }
    // The layout stays null until the bar has a nonzero width, so the effects and gestures below
    // do nothing before the first measure.
    val layout: GlassBarLayout? = remember(texts, size, density) {
        if (size.width == 0) null
        else GlassBarLayout.of(texts.map { it.size.width.toFloat() }, size.width.toFloat(), size.height.toFloat(), density.density)
    }
    // Re-attach the state whenever the geometry changes, keeping the current tab.
    LaunchedEffect(layout) { layout?.let { state.attach(it, selectedState.value) } }
    // The host's selection changed: move the lens there once the state uses this layout.
    LaunchedEffect(selected, layout) {
        // The identity check moves the lens only once attach has run for this layout; before that,
        // attach places the lens itself at selectedState.value.
        if (state.layout === layout) state.moveTo(selected, scope, tap)
    }
    // The painter's clock: feeds the seconds elapsed since the first frame, every frame.
    LaunchedEffect(Unit) {
        // The first frame's time is the zero point, so a frame 0.5 s later sets time to 0.5f;
        // the loop runs until the bar leaves composition.
        val start = withFrameNanos { it }
        while (true) withFrameNanos { state.time = (it - start) / 1e9f }
    }

    Spacer(
        modifier
            .fillMaxWidth()
            .height(height)
            .onSizeChanged { size = it }
            .semantics {
                // A selected index outside the list gives an empty description.
                contentDescription = items.getOrNull(selected) ?: ""
                // Each label gets an action that selects its index with zero velocity.
                customActions = items.mapIndexed { index, label ->
                    CustomAccessibilityAction(label) {
                        choose(state, scope, tap, selectedState, onSelectState, index, 0f)
                        true
                    }
                }
            }
            .pointerInput(layout) {
                val tracker = VelocityTracker()
                awaitEachGesture {
                    val down = awaitFirstDown()
                    // A press that comes before the state has a layout is ignored.
                    val geometry = state.layout ?: return@awaitEachGesture
                    // Subtracting the drawn camera offset turns the screen x into bar-content x,
                    // the coordinate used by the lens position and by indexAt.
                    val contentX = down.position.x - state.drawnCamera
                    // Whether the press started on the lens: decides between dragging
                    // the lens and scrolling the bar.
                    val overLens = abs(contentX - state.drawnPillX) <= state.drawnHalfWidth
                    state.pressGlow(scope)
                    tracker.resetTracking()
                    tracker.addPosition(down.uptimeMillis, down.position)
                    val slop = viewConfiguration.touchSlop
                    var accumulatedX = 0f
                    var accumulatedY = 0f
                    var phase = 0 // 0 undecided, 1 dragging the pill, 2 scrolling, -1 vertical
                    var lifted = false
                    while (!lifted) {
                        val event = awaitPointerEvent()
                        // If the pointer leaves the event, the loop ends with lifted still false,
                        // so velocity is 0 and no tap is chosen.
                        val change = event.changes.find { it.id == down.id } ?: break
                        tracker.addPosition(change.uptimeMillis, change.position)
                        if (!change.pressed) { lifted = true; break }
                        val dx = change.position.x - change.previousPosition.x
                        accumulatedX += dx
                        accumulatedY += change.position.y - change.previousPosition.y
                        if (phase == 0) {
                            // A vertical move wins only while the gesture is undecided: with a
                            // slop of 8 px, a move of 10 px down and 3 px across ends the loop
                            // without consuming, so the vertical scroll passes to the parent.
                            if (abs(accumulatedY) > slop && abs(accumulatedY) > abs(accumulatedX)) {
                                phase = -1 // let vertical scrolls pass
                                break
                            }
                            if (abs(accumulatedX) > slop) {
                                // Past the slop, a scrolling layout pressed off the lens pans the
                                // bar, and any other press drags the lens.
                                phase = if (geometry.scrolls && !overLens) 2 else 1
                                state.beginDrag(scope, phase == 1)
                            }
                        }
                        if (phase > 0) {
                            // Consuming the change keeps parent scrollers from also acting on a
                            // horizontal drag once it has been claimed.
                            change.consume()
                            if (phase == 1) {
                                state.dragPill(dx, tracker.calculateVelocity().x, scope)
                            } else {
                                state.dragCamera(dx, scope)
                            }
                        }
                    }
                    state.pressRelease(scope)
                    // Velocity counts only for a real lift, not for a lost pointer or a vertical
                    // break.
                    val velocity = if (lifted) tracker.calculateVelocity().x else 0f
                    when (phase) {
                        // releasePill returns the index the lens settles on, given the release
                        // velocity.
                        1 -> choose(state, scope, tap, selectedState, onSelectState, state.releasePill(velocity), velocity)
                        2 -> state.flingCamera(velocity, scope)
                        // Undecided plus lifted means a tap; indexAt gives a negative index when
                        // the point is on no item, and the lens keeps its current velocity into
                        // the move.
                        0 -> if (lifted) {
                            val tapped = geometry.indexAt(down.position.x - state.drawnCamera)
                            if (tapped >= 0) choose(state, scope, tap, selectedState, onSelectState, tapped, state.x.velocity)
                        }
                    }
                }
            }
            .drawBehind { graphics.draw(this, state, texts, palette) { canSelectState.value(it) } }
    )
}

/** Moves the lens to [index] with [velocity] and reports a new selection; two frames
 *  later, if the host's selection is not [index], moves the lens back to it. */
private fun choose(
    state: GlassBarState, scope: CoroutineScope, tap: () -> Unit,
    selectedState: State<Int>, onSelectState: State<(Int) -> Unit>, index: Int, velocity: Float,
) {
    state.moveTo(index, scope, tap, velocity)
    // onSelect is called only when the index differs from the host's current selection.
    if (index != selectedState.value) onSelectState.value(index)
    // The two frames give the host time to recompose and update selectedState; if it kept another
    // value, the lens moves back to that value.
    scope.launch {
        withFrameNanos { }
        withFrameNanos { }
        if (selectedState.value != index) state.moveTo(selectedState.value, scope, tap)
    }
}
