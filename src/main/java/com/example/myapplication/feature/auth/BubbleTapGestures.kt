/*
 * Routes taps on the bubble field through Compose's detectTapGestures, and every handler first
 * resolves the touch point with bodies.hit. A single tap on a body wobbles it, gives a haptic tick
 * and may toggle focus. A tap on empty space inside minY..maxY blows new bubbles instead. A double
 * tap or long press pops the hit body. Focus is not stored here: it is reported through onFocus
 * and compared against the focused value passed in.
 */
package com.example.myapplication.feature.auth

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.random.Random

/**
 * Tap input for the bubble field. A tap on a bubble wobbles it and toggles its
 * focus, a tap on empty space blows new bubbles, and a double tap or long
 * press pops the bubble under the finger.
 */
@Suppress("LongParameterList")
private suspend fun PointerInputScope.detectBubbleTaps(
    bodies: List<Body>,
    frame: MutableLongState,
    focused: Bubble?,
    onFocus: (Bubble?) -> Unit,
    haptics: HapticFeedback,
    px: Float,
    particles: MutableList<Particle>,
    minY: Float,
    maxY: Float,
    w: Float,
) {
    detectTapGestures(
        onTap = { offset ->
            val hit = bodies.hit(offset)
            if (hit != null) {
                hit.wobble = 1f
                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                if (hit.def.about.isNotEmpty()) {
                    // Tapping the already focused bubble clears focus with null, and tapping any
                    // other bubble focuses it. A bubble whose about text is empty never changes
                    // focus.
                    onFocus(if (focused == hit.def) null else hit.def)
                }
            } else if (offset.y in minY..maxY) {
                // A tap on empty space blows a few bubbles while fewer than 22 are afloat.
                if (bodies.count { it.soap && !it.popped } < 22) {
                    // The 22 limit is checked once before all three calls, so 21 bubbles afloat
                    // can become 24. Each call starts at the tap point and draws its own random
                    // value from 16 to 43.
                    repeat(3) {
                        blow(
                            px,
                            bodies,
                            w,
                            minY,
                            maxY,
                            offset.x,
                            offset.y,
                            Random.nextInt(28) + 16,
                            frame.longValue,
                            speed = px * 90f,
                        )
                    }
                }
            }
        },
        onDoubleTap = { offset ->
            val hit = bodies.hit(offset)
            if (hit != null) pop(focused, onFocus, haptics, px, particles, hit, frame.longValue)
        },
        onLongPress = { offset ->
            val hit = bodies.hit(offset)
            if (hit != null) pop(focused, onFocus, haptics, px, particles, hit, frame.longValue)
        },
    )
}
