/*
 * Draws the animated visuals of the live voice screen in Compose: a face orb whose expression
 * follows a Mood, a full-screen camera overlay with controls and captions, and a small pill-shaped
 * voice indicator. None of these composables keep state. Motion comes from the caller-supplied t
 * and energy, so each frame is a pure function of its arguments. moodOf turns a LiveUi into the
 * Mood that MoodOrb takes. CameraLive reads LiveUi for captions, mute state and status, and hands
 * every tap to its callbacks.
 */
package com.example.myapplication.feature.live

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.ClosedCaptionDisabled
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.springClick
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Mood-tinted orb with a face, drawn from primitives: a soft halo, a radial
 * core and eyes plus mouth shaped by [mood]. [energy] enlarges the orb and
 * opens the JOY mouth; [t] drives breathing, blinking and eye motion.
 */

@Composable
fun MoodOrb(mood: Mood, energy: Float, t: Float, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val c = Offset(size.width / 2f, size.height / 2f)
        val breath = 1f + 0.03f * sin(1.6f * t)
        val boost = 0.10f * energy
        // r scales with the smaller canvas side. breath swings between 0.97 and 1.03, and boost
        // adds up to 0.10 at energy 1. So a 200 px canvas at energy 0.5 and breath 1 gives r =
        // 200·0.34·1.05 ≈ 71.4, and the 1.55r halo (≈111) reaches past the 100 px half-width.
        val r = size.minDimension * 0.34f * (breath + boost)
        val color = mood.color

        // soft outer halo
        drawCircle(
            Brush.radialGradient(
                listOf(color.copy(alpha = 0.55f), color.copy(alpha = 0f)),
                center = c, radius = r * 1.55f,
            ),
            radius = r * 1.55f, center = c,
        )
        // core orb — radial: highlight → tint → 0.85 → transparent, lit from the upper left
        drawCircle(
            Brush.radialGradient(
                listOf(
                    tint(color, 0.45f),
                    color,
                    color.copy(alpha = 0.85f),
                    color.copy(alpha = 0f),
                ),
                center = c.copy(x = c.x - r * 0.15f, y = c.y - r * 0.2f),
                radius = r * 1.12f,
            ),
            radius = r * 1.12f, center = c,
        )
        // The face is drawn after the halo and core so it sits on top. Every face measure is a
        // multiple of r, so the face breathes and grows with the orb.
        drawFace(mood, c, r, energy, t)
    }
}

/** Mixes [c] towards white by [mix] (0 = unchanged, 1 = white), keeping its alpha. */
private fun tint(c: Color, mix: Float) = Color(
    red = c.red + (1f - c.red) * mix,
    green = c.green + (1f - c.green) * mix,
    blue = c.blue + (1f - c.blue) * mix,
    alpha = c.alpha,
    colorSpace = ColorSpaces.Srgb,
)

/**
 * Eyes sit 0.18r above the centre and 0.32r to each side of it. t uses the same units as the orb's
 * breathing, and the blink takes 0.12 of every 4.2, about 3% of the time.
 */
private fun DrawScope.drawFace(mood: Mood, c: Offset, r: Float, energy: Float, t: Float) {
    val ink = Color(0xFF111111)
    val eyeY = c.y - r * 0.18f
    // eyeSep also sets the total width of the THINK mouth below, so changing it reshapes that
    // mouth too.
    val eyeSep = r * 0.32f
    // short blink once every 4.2 units of t
    val blinking = (t % 4.2f) < 0.12f
    // mood-specific gaze: THINK looks up-left, CURIOUS sways sideways
    val eyeOffset = when (mood) {
        // Screen y grows downward, so negative x and y shift both eyes up and to the left.
        Mood.THINK -> Offset(-r * 0.08f, -r * 0.08f)
        // The CURIOUS gaze swings up to 0.06r either way, with one full sway every 2π units of t.
        Mood.CURIOUS -> Offset(r * 0.06f * sin(t), 0f)
        else -> Offset.Zero
    }
    // One round-capped stroke is shared by the JOY eyes and every arc-shaped mouth.
    val stroke = Stroke(width = r * 0.075f, cap = StrokeCap.Round)

    // side is −1 for the left eye and +1 for the right, and multiplies the x offsets so both eyes
    // and SAD brows mirror each other.
    for (side in listOf(-1f, 1f)) {
        val ex = c.x + side * eyeSep + eyeOffset.x
        val ey = eyeY + eyeOffset.y
        val eyeCenter = Offset(ex, ey)
        // A blink or SLEEPY overrides every mood-specific eye shape with a flat 0.2r line.
        if (blinking || mood == Mood.SLEEPY) {
            // closed eye — line
            drawLine(
                ink,
                Offset(ex - r * 0.10f, ey),
                Offset(ex + r * 0.10f, ey),
                strokeWidth = r * 0.06f,
                cap = StrokeCap.Round,
            )
        } else {
            // Arc angles are degrees clockwise from 3 o'clock. The JOY eye at 200° sweeping 140°
            // therefore covers 200–340°, the top of its oval, which draws an upturned closed eye.
            when (mood) {
                // JOY closed smile eyes
                Mood.JOY -> drawArc(
                    ink, 200f, 140f, useCenter = false,
                    topLeft = Offset(eyeCenter.x - r * 0.11f, eyeCenter.y - r * 0.06f), size = Size(r * 0.22f, r * 0.2f),
                    style = stroke,
                )
                // SAD droopy eyes
                Mood.SAD -> {
                    // This oval is 0.14r wide and centred horizontally on the eye, but its centre
                    // lies 0.03r below the eye line.
                    drawOval(ink, Offset(eyeCenter.x - r * 0.07f, eyeCenter.y - r * 0.05f), Size(r * 0.14f, r * 0.16f))
                    // For the left eye (side −1) the brow runs from 0.14r toward the face centre
                    // and 0.16r up, to 0.02r outward and 0.20r up. The right brow is its mirror.
                    drawLine(
                        ink, Offset(eyeCenter.x - side * r * 0.14f, eyeCenter.y - r * 0.16f),
                        Offset(eyeCenter.x + side * r * 0.02f, eyeCenter.y - r * 0.20f),
                        strokeWidth = r * 0.05f, cap = StrokeCap.Round,
                    )
                }
                // default open eyes
                else -> {
                    // The default eye is centred exactly on eyeCenter and is 0.15r wide by 0.20r
                    // tall.
                    drawOval(ink, Offset(eyeCenter.x - r * 0.075f, eyeCenter.y - r * 0.10f), Size(r * 0.15f, r * 0.20f))
                }
            }
        }
    }
    // mouth — energy/mood-aware
    val mouthY = c.y + r * 0.20f
    when (mood) {
        // The THINK mouth is a sine polyline with amplitude 0.03r. Across x from −0.16r to +0.16r
        // the sine argument spans about −0.96π to 0.96π, so the line shows nearly one full wave.
        Mood.THINK -> {
            // wobbly thinking line
            fun wobbleY(x: Float) = mouthY + 0.03f * r * sin((x - c.x) / r * PI.toFloat() * 6f)
            // Eleven segments of eyeSep/11 each start at c.x − 0.16r and end at c.x + 0.16r, which
            // keeps the mouth centred.
            for (k in 0 until 11) {
                val x0 = c.x - r * 0.16f + k * eyeSep / 11f
                val x1 = c.x - r * 0.16f + (k + 1) * eyeSep / 11f
                drawLine(ink, Offset(x0, wobbleY(x0)), Offset(x1, wobbleY(x1)),
                    strokeWidth = r * 0.055f, cap = StrokeCap.Round)
            }
        }
        // A 30–150° arc covers the bottom of its oval, so CURIOUS and CALM get a gentle smile.
        Mood.CURIOUS, Mood.CALM -> drawArc(
            ink, 30f, 120f, useCenter = false,
            topLeft = Offset(c.x - r * 0.13f, mouthY - r * 0.1f), size = Size(r * 0.26f, r * 0.16f),
            style = stroke,
        )
        Mood.JOY -> {
            // open smile opens with energy
            val open = (0.6f + 0.4f * abs(sin(t * 9f))) * (energy * 1.4f).coerceIn(0f, 1f)
            // open is (0.6 to 1.0) × clamp(1.4·energy). At energy 0.5 it ranges 0.42–0.7, giving
            // an oval 0.156r–0.206r tall. Above energy ≈0.095 it never drops under 0.08, so the
            // flat smile only appears at low energy.
            if (open > 0.08f) {
                drawOval(ink, Offset(c.x - r * 0.15f, mouthY - r * 0.02f),
                    Size(r * 0.30f, r * (0.08f + 0.18f * open)))
            } else {
                drawArc(ink, 20f, 140f, useCenter = false,
                    topLeft = Offset(c.x - r * 0.20f, mouthY - r * 0.16f), size = Size(r * 0.40f, r * 0.26f),
                    style = stroke)
            }
        }
        // This reuses the upper 200–340° arc from the JOY eyes, so the mouth bows upward into a
        // frown.
        Mood.SAD -> drawArc(
            ink, 200f, 140f, useCenter = false,
            topLeft = Offset(c.x - r * 0.16f, mouthY), size = Size(r * 0.32f, r * 0.2f),
            style = stroke,
        )
        // The sleepy mouth is the same 0.2r flat line, with the same width, as the closed eyes.
        Mood.SLEEPY -> drawLine(ink, Offset(c.x - r * 0.10f, mouthY), Offset(c.x + r * 0.10f, mouthY),
            strokeWidth = r * 0.06f, cap = StrokeCap.Round)
    }
}

/**
 * Full-screen live mode over the camera feed: flip/captions/settings controls
 * at the top end, an optional caption bubble and a control row with the voice
 * orb at the bottom.
 */
@Composable
fun CameraLive(
    ui: LiveUi,
    captionsOn: Boolean,
    overrideText: String?,
    energy: Float,
    t: Float,
    camera: @Composable (Modifier) -> Unit,
    onFlip: () -> Unit,
    onCaptions: () -> Unit,
    onSettings: () -> Unit,
    onCameraOff: () -> Unit,
    onPhoto: () -> Unit,
    onMute: () -> Unit,
    onClose: () -> Unit,
) {
    // The camera composable is placed first, so the buttons, caption and orb drawn after it
    // overlay the feed. Black shows wherever the feed leaves gaps.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        camera(Modifier.fillMaxSize())
        Row(
            Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // RoundButton takes the icon tint before the background colour.
            RoundButton(Icons.Filled.Cameraswitch, tr("Flip camera"), Color.White, Color(0xFF1F1F1F), onFlip)
            // Captions and settings share one white pill. RoundedCornerShape(50) means 50 percent,
            // so the ends are fully round.
            Row(
                Modifier.clip(RoundedCornerShape(50)).background(Color.White).padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The captions icon shows the current captionsOn state. Toggling it is left to
                // onCaptions.
                Box(Modifier.size(44.dp).springClick(onClick = onCaptions), contentAlignment = Alignment.Center) {
                    Icon(
                        if (captionsOn) Icons.Filled.ClosedCaption else Icons.Filled.ClosedCaptionDisabled,
                        tr("Captions"),
                        tint = Color(0xFF1F1F1F),
                    )
                }
                Box(Modifier.size(44.dp).springClick(onClick = onSettings), contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.Settings, tr("Voice settings"), tint = Color(0xFF1F1F1F))
                }
            }
        }
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 14.dp),
        ) {
            // live partial transcript, falling back to the last finished caption
            val live = ui.partial.ifBlank { ui.captions.lastOrNull()?.text ?: "" }
            // A non-null overrideText is shown even when captions are off, and even if it is
            // blank. Otherwise text appears only with captions on and a non-blank live or last
            // caption.
            val shown = overrideText ?: if (captionsOn && live.isNotBlank()) live else null
            if (shown != null) {
                Text(
                    shown,
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(26.dp)).background(Color(0xF0F2F2F2))
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    color = Color(0xFF1F1F1F),
                    fontSize = 17.sp,
                    lineHeight = 23.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                )
            }
            // This spacer is always present, so the control row keeps its height whether or not a
            // bubble shows.
            Spacer(Modifier.height(18.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RoundButton(Icons.Filled.Videocam, tr("Camera off"), Color(0xFF0B57D0), Color(0xFFC2DCFF), onCameraOff)
                RoundButton(Icons.Filled.Image, tr("Share a photo"), Color(0xFF1F1F1F), Color.White, onPhoto)
                // The voice orb sways at its faster rate while the assistant is SPEAKING or
                // THINKING.
                VoiceOrb(energy, t, ui.status == LiveStatus.SPEAKING || ui.status == LiveStatus.THINKING)
                // The mute button names the action a tap performs: "Unmute" while muted.
                RoundButton(
                    if (ui.muted) Icons.Filled.MicOff else Icons.Filled.Mic,
                    tr(if (ui.muted) "Unmute" else "Mute"),
                    Color(0xFF1F1F1F),
                    Color.White,
                    onMute,
                )
                RoundButton(Icons.Filled.Close, tr("End"), Color(0xFF1F1F1F), Color.White, onClose)
            }
        }
    }
}

/**
 * A 54 dp round button with a 26 dp icon. label becomes the icon's content description.
 */
@Composable
private fun RoundButton(icon: ImageVector, label: String, tint: Color, bg: Color, onClick: () -> Unit) {
    Box(
        Modifier.size(54.dp).springClick(onClick = onClick).background(bg, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, label, Modifier.size(26.dp), tint = tint)
    }
}

/** Pill with two drifting glows; sways faster while [active], glows brighter with [energy]. */
@Composable
private fun VoiceOrb(energy: Float, t: Float, active: Boolean) {
    // Clipping to 32 dp corners on a 64 dp-tall canvas makes a pill with fully round ends. This
    // also trims the glows drawn below its bottom edge.
    Canvas(Modifier.width(118.dp).height(64.dp).clip(RoundedCornerShape(32.dp))) {
        // The sway frequency doubles from 1.1 to 2.2 while active, and dx moves the glows up to
        // 12% of the width.
        val sway = sin(t * (if (active) 2.2f else 1.1f))
        val dx = size.width * sway * 0.12f
        drawRect(Brush.verticalGradient(listOf(Color.White, Color(0xFFEAF1FF), Color(0xFF8DB4FF))))
        // glow maps energy 0→1 to alpha 0.45→1.0, so the blue glow never fully fades.
        val glow = energy * 0.55f + 0.45f
        drawCircle(
            Brush.radialGradient(
                listOf(Color(0xFF4F7DF3).copy(alpha = glow), Color(0x004F7DF3)),
                center = Offset(size.width * 0.35f + dx, size.height * 1.05f),
                radius = size.width * 0.55f,
            ),
            radius = size.width * 0.55f,
            center = Offset(size.width * 0.35f + dx, size.height * 1.05f),
        )
        // The teal glow moves opposite to the blue one (−dx) at 80% of its alpha, so the two drift
        // apart and back together.
        drawCircle(
            Brush.radialGradient(
                listOf(Color(0xFF2FB8A8).copy(alpha = glow * 0.8f), Color(0x002FB8A8)),
                center = Offset(size.width * 0.75f - dx, size.height * 1.1f),
                radius = size.width * 0.45f,
            ),
            radius = size.width * 0.45f,
            center = Offset(size.width * 0.75f - dx, size.height * 1.1f),
        )
    }
}

/**
 * The checks run in priority order. An error yields SAD even while speaking, and muting yields
 * SLEEPY over THINKING or SPEAKING. thinking only matters while LISTENING. greeting is reached
 * only for statuses not matched above.
 */
fun moodOf(ui: LiveUi, thinking: Boolean = false): Mood = when {
    ui.error != null -> Mood.SAD
    ui.status == LiveStatus.PAUSED || ui.muted -> Mood.SLEEPY
    ui.status == LiveStatus.THINKING -> Mood.THINK
    ui.status == LiveStatus.SPEAKING -> Mood.JOY
    ui.status == LiveStatus.LISTENING && thinking -> Mood.CURIOUS
    ui.status == LiveStatus.LISTENING -> Mood.CALM
    ui.greeting -> Mood.JOY
    else -> Mood.CALM
}
