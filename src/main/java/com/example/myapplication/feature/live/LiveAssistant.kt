/*
 * Draws the full-screen voice mode: a blurred backdrop, an audio-reactive glow, a companion view,
 * a caption line and a control row with mute, end-call and an overflow menu. AssistantLive smooths
 * the incoming level with a spring and runs one slow linear clock. It passes both values to
 * AssistantGlow, LiveCompanion and Wave, so every animation shares the same time base. When the
 * camera is on, the whole screen is handed to CameraLive. Menu visibility is local remembered
 * state, and every user action leaves through a callback.
 */
package com.example.myapplication.feature.live

import android.os.Build
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.ClosedCaptionDisabled
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.avatar.AvatarMood
import com.example.myapplication.feature.avatar.AvatarSettingsSheet
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.avatar.CharacterView
import com.example.myapplication.feature.avatar.Characters
import com.example.myapplication.feature.avatar.LiveAvatar
import com.example.myapplication.feature.avatar.exprFor
import com.example.myapplication.feature.shell.MenuRow
import com.example.myapplication.feature.shell.ZolaiMenu
import com.example.myapplication.feature.shell.springClick
import kotlin.math.sin

/** Audio-reactive glow drawn behind the Live screen. */
@Composable
private fun AssistantGlow(level: Float, clock: Float, speaking: Boolean, thinking: Boolean, modifier: Modifier) {
    // The blur uses a RenderEffect on the graphics layer, which needs API 31 or later, so older
    // devices draw the glow unblurred. Decal tiling treats pixels outside the canvas as
    // transparent, so the blurred edges fade out instead of smearing the border colour.
    val blur = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Modifier.graphicsLayer { renderEffect = BlurEffect(30.dp.toPx(), 30.dp.toPx(), TileMode.Decal) }
    } else Modifier
    Canvas(modifier = modifier.then(blur)) {
        val w = size.width; val h = size.height
        // Scales every shape with loudness. At level 1 while speaking, intensity is 0.18, so the
        // bottom band grows from 58% to 76% of the height. At level 0 all shapes sit at their base
        // size.
        val intensity = (if (speaking) 0.18f else 0.12f) * level
        // The clock advances one unit per second, so the sway period is about 2π/0.9 ≈ 7 s while
        // thinking and 2π/0.35 ≈ 18 s otherwise. The drift reaches at most 8% of the width.
        val sway = sin(clock * (if (thinking) 0.9f else 0.35f)) * w * 0.08f
        // A glow rising up from the bottom edge.
        val bandH = h * (0.58f + intensity)
        // startY and endY match the rectangle's top and bottom, so the gradient spans exactly the
        // band. It runs from transparent at the top to solid at the bottom edge.
        drawRect(
            brush = Brush.verticalGradient(listOf(Color(0x002A2BE0), Color(0x992A2BE0), Color(0xFF2422D8)), startY = h - bandH, endY = h),
            topLeft = Offset(0f, h - bandH), size = Size(w, bandH),
        )
        // Blue bubble below center.
        drawCircle(
            brush = Brush.radialGradient(listOf(Color(0xFF2B2BF0), Color(0xCC3434FF), Color(0x003434FF)), center = Offset(w * 0.45f + sway, h * 0.98f), radius = h * (0.5f + intensity)),
            radius = h * (0.5f + intensity), center = Offset(w * 0.45f + sway, h * 0.98f),
        )
        // Magenta light from the right.
        drawCircle(
            brush = Brush.radialGradient(listOf(Color(0xCCC52BD0), Color(0x00C52BD0)), center = Offset(w * 1.02f - sway * 0.5f, h * 0.90f), radius = w * (0.55f + intensity)),
            radius = w * (0.55f + intensity), center = Offset(w * 1.02f - sway * 0.5f, h * 0.90f),
        )
        // Violet light from the left.
        drawCircle(
            brush = Brush.radialGradient(listOf(Color(0x997A5CFF), Color(0x007A5CFF)), center = Offset(w * 0.02f + sway * 0.3f, h * 0.88f), radius = w * 0.5f),
            radius = w * 0.5f, center = Offset(w * 0.02f + sway * 0.3f, h * 0.88f),
        )
    }
}

/** Full-screen voice mode: avatar + glow + live captions + controls. */
@Composable
fun AssistantLive(
    ui: LiveUi, captionsOn: Boolean, override: String?, cameraOn: Boolean, camera: @Composable (Modifier) -> Unit,
    onClose: () -> Unit, onCaptions: () -> Unit, onSettings: () -> Unit, onMute: () -> Unit, onPhoto: () -> Unit,
    onCamera: () -> Unit, onCameraOff: () -> Unit, onPause: () -> Unit, onInterrupt: () -> Unit,
    extra: (@Composable () -> Unit)? = null, onShare: () -> Unit = {}, shareOn: Boolean = false,
    onScreen: () -> Unit = {},
) {
    // Muting forces the target to 0. The soft spring eases jumps between level samples, so the
    // glow and bars swell and settle instead of snapping.
    val level by animateFloatAsState(if (ui.muted) 0f else ui.level, spring(stiffness = 160f), label = "level")
    // Runs linearly from 0 to 1000 over 1,000,000 ms, which is one unit per second. It restarts
    // from 0 after each 1000-second cycle.
    val clock by rememberInfiniteTransition(label = "assistant")
        .animateFloat(0f, 1000f, infiniteRepeatable(tween(1000_000, easing = LinearEasing)), label = "clock")
    val speaking = ui.status == LiveStatus.SPEAKING
    val thinking = ui.status == LiveStatus.THINKING
    var menuOpen by remember { mutableStateOf(false) }
    var settingsOpen by remember { mutableStateOf(false) }

    // Returns early, so none of the layout below is composed in camera mode. The smoothed level
    // and clock still go to CameraLive, so its animations stay in step.
    if (cameraOn) {
        CameraLive(
            ui, captionsOn, override, level, clock, camera, onShare, onCaptions, onSettings,
            onCameraOff, onPhoto, onMute, onClose,
        )
        return
    }

    // A tap on any empty area calls onInterrupt, with no ripple because indication is null.
    // Buttons drawn inside handle their own taps first.
    Box(
        Modifier.fillMaxSize().background(ZolaiColors.background)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onInterrupt)
    ) {
        // The backdrop image is optional. It is blurred only on API 31+, for the same reason as
        // the glow.
        LiveBackdrop.image?.let { img ->
            Image(img, null, modifier = Modifier.fillMaxSize().then(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Modifier.blur(18.dp) else Modifier), contentScale = ContentScale.Crop)
        }
        // A 55% scrim dims the photo. The glow is drawn after it, so the glow stays at full
        // strength.
        Box(Modifier.fillMaxSize().background(ZolaiColors.background.copy(alpha = 0.55f)))
        AssistantGlow(level, clock, speaking, thinking, Modifier.fillMaxSize())

        // Top bar
        Row(Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            IconButton(onClose) { Icon(Icons.Filled.Close, tr("Close"), tint = ZolaiColors.text) }
            // Pushes the captions and settings buttons to the right edge while Close stays on the
            // left.
            Spacer(Modifier.weight(1f))
            IconButton(onCaptions) {
                Icon(if (captionsOn) Icons.Filled.ClosedCaption else Icons.Filled.ClosedCaptionDisabled, tr("Captions"),
                    tint = ZolaiColors.text)
            }
            IconButton(onSettings) { Icon(Icons.Filled.Settings, tr("Settings"), tint = ZolaiColors.text) }
        }

        // Center + bottom
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding().padding(horizontal = 28.dp, vertical = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // A square companion, 85% of the column width.
            LiveCompanion(moodOf(ui), level, clock, speaking, thinking, Modifier.fillMaxWidth(0.85f).aspectRatio(1f))

            Spacer(Modifier.height(18.dp))

            // The partial text if there is one, otherwise the latest caption.
            val live = ui.partial.ifBlank { ui.captions.lastOrNull()?.text ?: "" }
            // The override always wins, even with captions off. Otherwise live text shows only
            // when captions are on. Failing that, a placeholder chosen by status is shown:
            // captions off while THINKING gives "Thinking…", and any other status gives the
            // greeting.
            val caption = override
                ?: if (captionsOn && live.isNotBlank()) live
                else if (thinking) tr("Thinking…") else tr("Hi! How can I help?")
            // Live text over 80 characters with captions on drops to 18sp. Together with the
            // four-line cap and the ellipsis, this keeps long speech from pushing the controls
            // down.
            Text(caption, color = Color.White, fontSize = if (live.length > 80 && captionsOn) 18.sp else 21.sp,
                fontWeight = FontWeight.Medium, lineHeight = 27.sp, textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis, maxLines = 4)

            Spacer(Modifier.height(18.dp))

            // An optional slot the caller can fill between the caption and the controls.
            extra?.invoke()

            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // The bars ripple faster while the assistant is speaking or thinking. Tapping the
                // pill calls onMute.
                Wave(level, clock, ui.muted, speaking || thinking, onMute)
                // The red button calls the same onClose as the top bar's Close button.
                Box(Modifier.size(52.dp).springClick(onClick = onClose).background(Color(0xFFFF3B30), CircleShape), contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.CallEnd, tr("End call"), Modifier.size(26.dp), tint = Color.White)
                }
                Box {
                    // "More" opens the overflow menu.
                    Box(
                        Modifier.size(44.dp).springClick(onClick = { menuOpen = true }).background(Color(0x33000000), CircleShape),
                        contentAlignment = Alignment.Center,
                    ) { Icon(Icons.Filled.MoreHoriz, tr("More"), tint = Color.White) }

                    // Overflow menu with the camera, sharing and pause actions.
                    ZolaiMenu(menuOpen, { menuOpen = false }) {
                        if (cameraOn) MenuRow(Icons.Filled.VideocamOff, tr("Camera off"), { menuOpen = false; onCameraOff() })
                        // Each row closes the menu before it fires its callback, so the menu never
                        // stays open behind the action.
                        MenuRow(Icons.Filled.PhotoCamera, tr(if (cameraOn) "Show this" else "Camera"), { menuOpen = false; onCamera() })
                        MenuRow(Icons.Filled.Image, tr("Share a photo"), { menuOpen = false; onPhoto() })
                        MenuRow(Icons.Filled.ScreenShare, tr(if (shareOn) "Stop sharing screen" else "Share screen"), { menuOpen = false; onScreen() })
                        // The icon and label flip on PAUSED, but onPause is called in both cases,
                        // so the caller decides whether to pause or resume.
                        MenuRow(
                            if (ui.status == LiveStatus.PAUSED) Icons.Filled.PlayArrow else Icons.Filled.Pause,
                            tr(if (ui.status == LiveStatus.PAUSED) "Resume" else "Pause"), { menuOpen = false; onPause() },
                        )
                    }
                }
            }
        }
    }

    // Avatar settings sheet, drawn outside the screen's layout.
    if (settingsOpen) AvatarSettingsSheet({ settingsOpen = false })
}

/**
 * The companion shown on the Live screen: the selected gallery character
 * ([Avatars.character]), the uploaded photo avatar, or the classic [MoodOrb].
 */
@Composable
fun LiveCompanion(
    mood: Mood, level: Float, clock: Float, speaking: Boolean, thinking: Boolean,
    modifier: Modifier = Modifier,
) {
    // The lookup id comes from the shared Avatars state, so changing the selection elsewhere
    // changes what this view shows.
    val char = Characters.byId(Avatars.character)
    // Priority order: a known gallery character comes first, then the "photo" id but only when a
    // photo exists, and otherwise the orb. So "photo" with no photo falls back to MoodOrb.
    when {
        // The mood is reduced to four flags: calm-or-curious, joy, sleepy and sad. Any other mood
        // sets none of them, and the speaking and thinking flags are passed alongside.
        char != null -> CharacterView(
            char, modifier,
            exprFor(speaking, thinking,
                mood == Mood.CALM || mood == Mood.CURIOUS,
                mood == Mood.JOY, mood == Mood.SLEEPY,
                mood == Mood.SAD),
            level,
        )
        Avatars.character == "photo" && Avatars.photo != null -> LiveAvatar(
            when {
                // Thinking outranks speaking. When idle, SLEEPY maps to PAUSED and every other
                // mood maps to LISTENING.
                thinking -> AvatarMood.THINKING; speaking -> AvatarMood.SPEAKING
                mood == Mood.SLEEPY -> AvatarMood.PAUSED; else -> AvatarMood.LISTENING
            }, modifier, level, false,
        )
        else -> MoodOrb(mood, level, clock, modifier)
    }
}

/** Mute pill: animated bars while listening, mic-off when muted. */
@Composable
private fun Wave(level: Float, clock: Float, muted: Boolean, active: Boolean, onClick: () -> Unit) {
    // A fixed 150×44 dp pill. The whole pill is the mute toggle, whichever content it shows.
    Box(
        modifier = Modifier.width(150.dp).height(44.dp).springClick(onClick = onClick).background(Color(0x40000000), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (muted) {
            Icon(Icons.Filled.MicOff, tr("Unmute"), Modifier.size(20.dp), tint = Color.White)
        } else {
            Canvas(Modifier.width(110.dp).height(22.dp)) {
                // 15 bars share the width. Each bar is centred in its slot of width/15, which the
                // x calculation below uses.
                val bars = 15; val gap = size.width / bars
                repeat(bars) { i ->
                    val wave = (sin(i * 0.7f + (if (active) 7f else 4f) * clock) * 0.5f + 0.5f)
                    // Above a level of 0.02, bar height follows loudness with a 30% ripple. Below
                    // it, the bars show a faint idle ripple. Example: level 0.5 and wave 0.5 give
                    // 0.5 × 0.85 = 0.425, then 0.18 + 0.82 × 0.425 ≈ 0.53 of the 22 dp height. At
                    // level 0 the bars peak near 0.30.
                    val h = (0.18f + 0.82f * (if (level > 0.02f) level * (0.7f + 0.3f * wave) else wave * 0.15f))
                        .coerceIn(0.12f, 1f) * size.height
                    val x = gap * (i + 0.5f)
                    // Each bar is drawn symmetric about the vertical centre line, so it grows up
                    // and down together, with rounded caps.
                    drawLine(Color.White, Offset(x, size.height / 2 - h / 2), Offset(x, size.height / 2 + h / 2),
                        strokeWidth = 2.6.dp.toPx(), cap = StrokeCap.Round)
                }
            }
        }
    }
}
