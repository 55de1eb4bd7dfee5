/*
 * The light intro of the welcome screen: its colours, the swipe-up intro (logo, tagline and a
 * pulsing "Swipe up to enter" hint; dragging up past 30% enters), the orb fountain that keeps
 * throwing feature orbs up from the centre (a tap on one picks it, a tap elsewhere clears the
 * pick), and the two pills under it.
 */
package com.example.myapplication.feature.auth

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.Translate
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.springClick
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Paper background of the intro and welcome screen. */
val IntroPaper = Color(0xFFF6F3EE)
/** Ink for headlines, pills and links on [IntroPaper]. */
val IntroInk = Color(0xFF151312)
/** Secondary text on [IntroPaper]. */
val IntroMuted = Color(0xFF77716B)

/** The feature orbs the fountain throws, with the blurb shown when one is picked. */
private val orbs = listOf(
    Orb(Icons.Rounded.ChatBubble, Color(0xFFFFB199), Color(0xFFE2553C), "Ask anything, in Zomi, Burmese or English"),
    Orb(Icons.Rounded.GraphicEq, Color(0xFFB9A8FF), Color(0xFF6A4DE8), "Talk out loud and hear it answer"),
    Orb(Icons.Rounded.MenuBook, Color(0xFFFFD98A), Color(0xFFDB8E1B), "Read and search the Tedim Bible"),
    Orb(Icons.Rounded.Translate, Color(0xFF9EE6C5), Color(0xFF2E9E6E), "Translate to and from Zomi"),
    Orb(Icons.Rounded.Image, Color(0xFFA6D8FF), Color(0xFF2F7FD0), "Create and edit pictures"),
    Orb(Icons.Rounded.Diamond, Color(0xFFFFB3D9), Color(0xFFD13D8B), "Gems: your own assistants"),
    Orb(Icons.Rounded.AutoAwesome, Color(0xFFD8D2C8), Color(0xFF8A8175), "Files: PDF, Word, Excel, ZIP"),
)

/**
 * First screen of a new install: logo and tagline on paper. Dragging up lifts the content; let go
 * past 30% and it flies up, then [onEntered] runs.
 */
@Composable
fun SwipeUpIntro(onEntered: () -> Unit) {
    // lift drives the upward shift and shrink drives the fade and scale-down. Both run from 0 to 1
    // and are remembered, so a recomposition mid-gesture keeps their progress.
    val lift = remember { Animatable(0f) }
    val shrink = remember { Animatable(0f) }
    // The scope is tied to this composition. The exit animation launched from the gesture code is
    // cancelled if the intro leaves composition, and then onEntered never runs.
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // pulse goes from 0 to 1 in 1200 ms and back again, forever. It bounces the arrow and fades
    // the hint text in step with it.
    val pulse by rememberInfiniteTransition(label = "pulse").animateFloat(
        0f, 1f, infiniteRepeatable(tween(1200), RepeatMode.Reverse), label = "hint",
    )
    // pointerInput(Unit) installs the gesture handler once for the composable's life.
    // SwipeUpIntroGestures builds that handler from the same lift, shrink, scope and onEntered the
    // drawing reads, and it is invoked with this pointer scope.
    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .background(IntroPaper)
            .pointerInput(Unit) { SwipeUpIntroGestures(lift, scope, shrink, onEntered)(this) },
    ) {
        // This is the box's maximum height converted to dp. The top spacer uses it to place the
        // logo 30% of the way down.
        val height = with(density) { constraints.maxHeight.toDp() }
        Column(
            Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // At lift 1 the content moves up by 35% of its own height. For example, a 2000
                    // px tall column rises 700 px. A partial drag at lift 0.5 gives 350 px.
                    translationY = -lift.value * size.height * 0.35f
                    // At shrink 1 the content is fully transparent and scaled to 85%. At 0.5 it is
                    // half transparent and scaled to 92.5%.
                    alpha = 1f - shrink.value
                    scaleX = 1f - 0.15f * shrink.value
                    scaleY = 1f - 0.15f * shrink.value
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(height * 0.3f))
            ZolaiLogo(72.dp)
            Spacer(Modifier.height(24.dp))
            Text("Zolai GPT", style = MaterialTheme.typography.headlineLarge, color = IntroInk)
            Text(
                tr("A new way to talk, read\nand create in Zomi."),
                modifier = Modifier.padding(top = 12.dp, start = 32.dp, end = 32.dp),
                style = MaterialTheme.typography.bodyLarge,
                color = IntroMuted,
                textAlign = TextAlign.Center,
            )
            // The weighted spacer pushes the arrow and the hint down to the bottom, above the
            // navigation bar padding.
            Spacer(Modifier.weight(1f))
            // The arrow rises by up to 12 px at the top of each pulse and drops back as pulse
            // reverses.
            Icon(
                Icons.Rounded.KeyboardArrowUp,
                contentDescription = null,
                tint = IntroInk,
                modifier = Modifier.size(32.dp).graphicsLayer { translationY = -12f * pulse },
            )
            // The hint's alpha moves between 0.6 and 1.0 in time with the arrow's bounce.
            Text(
                tr("Swipe up to enter"),
                modifier = Modifier.navigationBarsPadding().padding(bottom = 32.dp),
                style = MaterialTheme.typography.labelLarge,
                color = IntroMuted.copy(alpha = 0.6f + 0.4f * pulse),
            )
        }
    }
}

/** Lets the intro fly up and fade, then reports that it was entered. */
internal fun swipeUpIntroEnter(
    scope: CoroutineScope,
    lift: Animatable<Float, AnimationVector1D>,
    shrink: Animatable<Float, AnimationVector1D>,
    onEntered: () -> Unit,
) {
    // lift runs in a child coroutine while shrink is awaited here, so both start together.
    // onEntered waits only for shrink. Since lift lasts 260 ms and shrink 320 ms, lift has already
    // ended by the time onEntered runs.
    scope.launch {
        launch { lift.animateTo(1f, tween(260)) }
        shrink.animateTo(1f, tween(320))
        onEntered()
    }
}

/**
 * Orbs spring up from [center], arc and fall away; a new one every 420 ms. Tapping an orb picks
 * it; tapping empty space picks nothing (null).
 */
@Composable
internal fun OrbFountain(center: Offset, modifier: Modifier = Modifier, onPick: (Orb?) -> Unit) {
    val density = LocalDensity.current
    // flying is a plain list, not Compose state. Only the frame loop adds, moves and removes orbs.
    // The canvas and the tap handler read the list, and redraws come from frame alone.
    val flying = remember { mutableListOf<Flying>() }
    // The frame loop writes the time of its latest step here. Reading it in the Canvas invalidates
    // the drawing on every step.
    var frame by remember { mutableLongStateOf(0L) }
    // One vector painter per orb icon, keyed by the icon. It is built during composition because
    // rememberVectorPainter is composable.
    val painters = orbs.associate { it.icon to rememberVectorPainter(it.icon!!) }
    // This is pixels per dp. Speeds, gravity and radii below are given in dp and multiplied by it,
    // so the motion looks the same on every screen density.
    val dp = with(density) { 1.dp.toPx() }

    // Keyed on center: a new center cancels this loop and starts a fresh one with reset timers.
    // Orbs already in the list keep flying from where they were.
    LaunchedEffect(center) {
        // last is the previous frame time and next is when the next orb is due. Both start at 0,
        // so the first frame launches an orb at once. i cycles through the orbs in order.
        var last = 0L
        var next = 0L
        var i = 0
        while (isActive) {
            // An infinite animation: test clocks and the animation-off setting stop it.
            withInfiniteAnimationFrameNanos { now ->
                if (last == 0L) last = now
                // The frame gap is converted from ns to ms, capped at 32 ms, then turned into
                // seconds. A 100 ms stall therefore counts as 0.032 s, so orbs do not jump. On the
                // first frame last equals now and the step is 0.
                val s = ((now - last) / 1_000_000L).coerceAtMost(32L) / 1000f
                last = now
                if (now >= next) {
                    // The angle is -90° plus or minus up to 35°. With y pointing down, -90° is
                    // straight up, so every orb leaves within a 70° cone above the centre.
                    val angle = Math.toRadians(-90.0 + (Random.nextDouble() - 0.5) * 70.0)
                    // Launch speed is 520 to 780 dp per second.
                    val speed = (520f + Random.nextFloat() * 260f) * dp
                    // Each new orb starts at the centre with the velocity split into x and y
                    // parts. i++ % orbs.size repeats the seven orbs in order. The remaining values
                    // are random: one between 16 and 34 dp, one between 0 and 6.28, and now as its
                    // birth time.
                    flying += Flying(
                        orbs[i++ % orbs.size], center.x, center.y,
                        (cos(angle) * speed).toFloat(), (sin(angle) * speed).toFloat(),
                        (16f + Random.nextFloat() * 18f) * dp, Random.nextFloat() * 6.28f, now,
                    )
                    // The next orb is due 420 ms after this one.
                    next = now + 420_000_000L
                }
                for (f in flying) {
                    // Gravity of 900 dp/s² is added to vy before the position moves. The upward
                    // launch speed shrinks, turns, and the orb falls. At 650 dp/s up, it peaks
                    // after about 0.72 s.
                    f.vy += 900f * dp * s
                    f.x += f.vx * s
                    f.y += f.vy * s
                }
                // Orbs are dropped 3.2 s after birth. That is the same span over which the canvas
                // fades them to 0, so they vanish when invisible.
                flying.removeAll { now - it.born > 3_200_000_000L }
                frame = now
            }
        }
    }

    Canvas(
        modifier.pointerInput(Unit) {
            // The tap uses lastOrNull, so where orbs overlap the newest one, drawn last and on
            // top, wins. The hit radius is 1.3 × r, which makes small orbs easier to catch. A miss
            // passes null.
            detectTapGestures { p ->
                onPick(flying.lastOrNull { hypot(it.x - p.x, it.y - p.y) <= it.r * 1.3f }?.orb)
            }
        },
    ) {
        // Reading frame here makes the draw block depend on it, so each loop step redraws.
        frame // redraw on every step
        for (f in flying) {
            // age runs from 0 at birth to 1 at 3.2 s. alpha falls from 1 to 0, so an orb 1.6 s old
            // is drawn at 0.5.
            val age = (frame - f.born) / 3_200_000_000f
            val alpha = (1f - age).coerceIn(0f, 1f)
            // The gradient runs from the orb's top-left bound to its bottom-right bound, from
            // colour a to colour b.
            drawCircle(
                Brush.linearGradient(listOf(f.orb.a, f.orb.b), Offset(f.x - f.r, f.y - f.r), Offset(f.x + f.r, f.y + f.r)),
                radius = f.r,
                center = Offset(f.x, f.y),
                alpha = alpha,
            )
            // An orb whose icon has no painter keeps its circle but draws no icon.
            val painter = painters[f.orb.icon] ?: continue
            // The icon's side equals r, half the orb's diameter. Shifting by half of it centres
            // the icon on the orb.
            val icon = f.r
            translate(f.x - icon / 2f, f.y - icon / 2f) {
                with(painter) { draw(Size(icon, icon), alpha = alpha, colorFilter = ColorFilter.tint(Color.White)) }
            }
        }
    }
}

/** Light pill (white on paper) with a leading mark; a spinner replaces its content while [loading]. */
@Composable
fun LightPill(label: String, onClick: () -> Unit, loading: Boolean = false, leading: @Composable () -> Unit = {}) {
    // springClick is disabled while loading, so taps during the spinner do nothing. The shadow is
    // applied before clip so the clip does not cut it away.
    Box(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .springClick(enabled = !loading, onClick = onClick)
            .shadow(6.dp, CircleShape, ambientColor = Color(0x22000000), spotColor = Color(0x22000000))
            .clip(CircleShape)
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(22.dp), color = IntroInk, strokeWidth = 2.dp)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                leading()
                // This 12 dp gap is added even when leading draws nothing, so the label sits
                // slightly right of centre then.
                Spacer(Modifier.size(12.dp))
                Text(label, color = IntroInk, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

/** Black pill with white text. */
@Composable
fun BlackPill(label: String, onClick: () -> Unit) {
    // Same 56 dp full-width pill as LightPill but without shadow or loading state; it is always
    // clickable.
    Box(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .springClick(onClick = onClick)
            .clip(CircleShape)
            .background(IntroInk),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = Color.White, style = MaterialTheme.typography.titleMedium)
    }
}
