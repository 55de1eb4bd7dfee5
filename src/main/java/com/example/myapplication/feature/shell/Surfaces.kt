/*
 * Builds the shell's shared tap targets, menus and surface modifiers. ZolaiMenu hands each menu
 * its own counter through LocalMenuOrder. Each MenuRow takes a number from that counter when it
 * first composes and waits in proportion to it before animating in, while the menu body runs
 * liquidAppear at the same time. The card and pill modifiers only clip and fill, and springClick
 * joins a press-driven scale to a clickable through one shared interaction source.
 */
package com.example.myapplication.feature.shell

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

/**
 * One primitive for an icon-only tap target: a 48dp circular surface with a
 * 24dp icon in the middle.
 */
@Composable
fun IconAction(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = ZolaiColors.text,
    background: Color = Color.Transparent,
) {
    // Clipping comes before background and clickable, so both the fill and the touch target take
    // the circle shape.
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(imageVector = icon, contentDescription = label, tint = tint, modifier = Modifier.size(24.dp))
    }
}

/** Hands each [MenuRow] its position as it first composes, so the stagger is by
 *  actual render order. Null outside [ZolaiMenu], where a row must stay visible. */
private val LocalMenuOrder = staticCompositionLocalOf<AtomicInteger?> { null }

/**
 * One row of a [ZolaiMenu] — icon and label.
 *
 * Inside a [ZolaiMenu] each row fades and slides in, staggered by its
 * [LocalMenuOrder] position. Outside a menu it is shown at once.
 */
@Composable
fun MenuRow(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    tint: Color = ZolaiColors.text,
) {
    // The row reserves its slot on the very first composition, so the stagger
    // follows the order rows are composed in.
    val counter = LocalMenuOrder.current
    // Runs once per row, so a recomposition keeps the row's slot and a row composed later takes
    // the next number. Outside a menu there is no counter, and the row gets -1.
    val order = remember { counter?.getAndIncrement() ?: -1 }
    // Rows outside a menu start fully shown, so they need no animation.
    val shown = remember { Animatable(if (order < 0) 1f else 0f) }
    LaunchedEffect(Unit) {
        // An order of -1 means no menu, so the row is already at 1 and nothing runs.
        if (order < 0) return@LaunchedEffect
        // The stagger is 35 ms per slot after a 50 ms base, capped at ten slots. Order 0 waits 50
        // ms, order 3 waits 155 ms, and order 12 waits 400 ms, the same as order 10.
        delay(minOf(order, 10) * 35L + 50L)
        shown.animateTo(1f, tween(200))
    }

    // The fade and slide are applied in the graphics layer, so only drawing changes and the row
    // keeps its full size in the layout while hidden.
    DropdownMenuItem(
        modifier = Modifier.graphicsLayer {
            alpha = shown.value
            // density turns 8 dp into pixels. At shown 0 the row sits 8 dp below its place, and at
            // shown 1 the offset is zero.
            translationY = density * 8 * (1f - shown.value)
        },
        leadingIcon = { Icon(icon, contentDescription = null, tint = tint) },
        text = { Text(label, style = MaterialTheme.typography.bodyLarge, color = tint) },
        onClick = onClick,
    )
}

/**
 * The one way to make a menu: the body lands as a [liquidAppear] sheet and its
 * [MenuRow]s cascade in after.
 */
@Composable
fun ZolaiMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    offset: DpOffset = DpOffset(0.dp, 4.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        offset = offset,
        shape = RoundedCornerShape(24.dp),
        containerColor = ZolaiColors.surface,
        shadowElevation = 10.dp,
    ) {
        // Each menu instance gets its own counter starting at 0, so the first row composed inside
        // it waits the shortest time.
        val order = remember { AtomicInteger(0) }
        CompositionLocalProvider(LocalMenuOrder provides order) {
            // The body inflates from its top edge.
            Column(
                modifier = Modifier.liquidAppear(originY = 0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) { content() }
        }
    }
}

/** Card surface: clipped to [shape], filled and outlined with a hairline border. */
fun Modifier.card(shape: androidx.compose.ui.graphics.Shape = Shapes.card) = this
    .clip(shape)
    .background(ZolaiColors.surface)
    .border(1.dp, ZolaiColors.outline.copy(alpha = 0.6f), shape)

/**
 * A view inflating into being, from a squashed sliver to full size on a spring.
 *
 * [originY] is the vertical pivot fraction the view grows from.
 */
fun Modifier.liquidAppear(originY: Float = 0.5f): Modifier = composed {
    // The animation starts from 0 and runs only on first composition, because the LaunchedEffect
    // key never changes.
    val state = remember { Animatable(0f) }
    LaunchedEffect(Unit) { state.animateTo(1f, spring(dampingRatio = 0.55f, stiffness = 360f)) }
    graphicsLayer {
        val t = state.value
        // At t = 0 the view is drawn at 55% width and 25% height, and at t = 1 it is at full size.
        // The damping ratio is below 1, so the spring overshoots and t can briefly pass 1, drawing
        // the view slightly larger before it settles.
        scaleX = 0.55f + 0.45f * t
        // Height starts further from full than width, which gives the squashed start.
        scaleY = 0.25f + 0.75f * t
        // Reaches full opacity before the scale finishes.
        alpha = (t * 1.6f).coerceIn(0f, 1f)
        // The pivot is always centred horizontally. An originY of 0 grows the view from its top
        // edge, as ZolaiMenu uses it.
        transformOrigin = TransformOrigin(pivotFractionX = 0.5f, pivotFractionY = originY)
    }
}

/** Pill-shaped chip/pair container. */
fun Modifier.pill(color: Color = ZolaiColors.surfaceHigh, shape: androidx.compose.ui.graphics.Shape = Shapes.pill) = this
    .clip(shape)
    .background(color)

/**
 * Compresses slightly on press and springs back, fading a little while pressed.
 *
 * `indication = null`: the press feedback is the scale and fade, not a ripple.
 */
@Composable
fun Modifier.springClick(enabled: Boolean = true, onClick: () -> Unit): Modifier {
    // This one source is passed to clickable below, so the pressed state read here comes from the
    // same touches that trigger onClick.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // Only the scale is animated on a spring, so it can overshoot slightly on release.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.96f else 1f,
        animationSpec = spring(dampingRatio = 0.6f, stiffness = 700f),
        label = "press",
    )
    return this
        .graphicsLayer {
            scaleX = scale
            // The alpha below switches straight between 0.8 and 1 with no animation, while the
            // scale eases.
            scaleY = scale
            // Fade on top of the shrink.
            alpha = if (pressed) 0.8f else 1f
        }
        .clickable(
            interactionSource = interaction,
            indication = null,
            enabled = enabled,
            onClick = onClick,
        )
}
