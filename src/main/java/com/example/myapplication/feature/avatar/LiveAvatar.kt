/*
 * Draws an animated avatar on a Compose Canvas: a photo face when a bitmap decodes, otherwise the
 * drawn bot, and a simple face if drawing throws. The photo file comes from the parameters or the
 * shared Avatars settings. It is decoded off the main thread and reaches the draw pass as state. A
 * frame-clock loop writes nanosecond timestamps into a long state, which the draw block turns into
 * seconds for all motion. The failed flag is a top-level variable, so one failure silences logging
 * for every avatar in the process.
 */
package com.example.myapplication.feature.avatar

import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import java.io.File
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The animated avatar. Draws the photo face when a photo is available, else the bot.
 *
 * The mouth motion is driven by [level], or faked while speaking when no level is given.
 *
 * If something fails while drawing, it falls back to a simple face so the screen is not left empty.
 */
@Composable
fun LiveAvatar(
    mood: AvatarMood,
    modifier: Modifier = Modifier,
    /** How wide the mouth is open, between 0 and 1. */
    level: Float = 0f,
    idle: Boolean = true,
    animated: Boolean = true,
    /** The photo to use instead of the one from [Avatars]. */
    photoFile: File? = null,
    /** "No photo" in this view, even if there is one in Settings. */
    noPhoto: Boolean = false,
    caption: String = "",
    compact: Boolean = false,
) {
    val context = LocalContext.current
    // load the avatar settings once
    remember { Avatars.load(context); true }

    // noPhoto wins over an explicit photoFile, which wins over the settings photo; null means the
    // bot is drawn.
    val src = when {
        noPhoto -> null
        photoFile != null -> photoFile
        else -> Avatars.photo
    }
    // The bitmap is loaded on the IO dispatcher, not in draw.
    // Keyed to the file and to Avatars.version, so a replaced photo shows up without restarting the app.
    val photo by produceState<ImageBitmap?>(null, src?.path, src?.lastModified(), Avatars.version) {
        value = src?.let { f ->
            withContext(Dispatchers.IO) {
                // An unreadable or undecodable file gives null, so the bot is drawn instead of
                // throwing.
                runCatching { BitmapFactory.decodeFile(f.path)?.asImageBitmap() }.getOrNull()
            }
        }
    }
    // The frame clock only runs when animation is on, so it does not use the battery otherwise.
    val liveSeconds = remember { mutableLongStateOf(0L) }
    // Both the parameter and the global setting must allow animation; otherwise liveSeconds stays
    // 0 and every time-based motion holds its pose at zero seconds.
    if (animated && Avatars.animated) {
        LaunchedEffect(Unit) {
            // Writing the state each frame invalidates the Canvas, which is what makes it redraw
            // continuously.
            val start = withFrameNanos { it }
            while (coroutineContext.isActive) withFrameNanos { liveSeconds.longValue = it - start }
        }
    }

    // a shown caption also counts as speaking
    val speaking = mood == AvatarMood.SPEAKING || caption.isNotBlank()

    Canvas(
        // semantics stays outside the drawing, so the avatar keeps a label even if drawing fails
        modifier.semantics {
            contentDescription = "Zolai GPT avatar"
        },
    ) {
        // Nanoseconds to seconds, e.g. 2_500_000_000 gives 2.5. The faked mouth is then 0.35 +
        // 0.3·sin(9s), swinging between 0.05 and 0.65 about 1.4 times a second, so coerceIn never
        // actually clamps it.
        val seconds = liveSeconds.longValue / 1e9f
        // no level given while speaking: fake an open-close motion
        val mouth = if (speaking && level <= 0.01f) (0.35f + 0.3f * sin(seconds * 9f)).coerceIn(0f, 1f) else level
        val st = FaceState(mouth, speaking, mood == AvatarMood.THINKING, mood == AvatarMood.LISTENING, mood == AvatarMood.HAPPY)
        try {
            // gradient circle behind the face; the bot is scaled down to fit inside it
            if (idle) drawCircle(brush = Brush.linearGradient(listOf(Color(0xFF3B3FE0), Color(0xFF8A47E8)), end = Offset(size.width, size.height)), radius = size.minDimension / 2)

            val bmp = photo
            // Only the bot is shrunk to 0.86 when the circle is drawn; the photo face is drawn at
            // full size.
            if (bmp != null) drawPhotoFace(bmp, seconds, st)
            else if (idle) withTransform({ scale(0.86f, 0.86f, center) }) { drawBot(seconds, st) }
            else drawBot(seconds, st)
        } catch (e: Exception) {
            // Log only once, else it floods the log every frame.
            if (!failed) { failed = true; Log.e("Avatar", "avatar drawing failed, using the simple one", e) }
            // The fallback is painted over whatever was partly drawn before the exception.
            fallback(seconds)
        }
    }
}

/** The last complete sentence of [text], so the caption stays short. */
fun currentSentence(text: String): String {
    val s = text.trimEnd()
    if (s.isEmpty()) return ""
    // sentence end: . ! ? or ။ followed by whitespace
    val ends = Regex("""[.!?။]\s""").findAll(s).map { it.range.first + 1 }.toList()
    // Trailing whitespace was trimmed and an end needs whitespace after it, so the final
    // punctuation never counts and the last sentence is treated as unfinished; with no end at all,
    // only the first 120 characters are kept.
    if (ends.isEmpty()) return s.take(120)
    // With one end, the text up to and including that punctuation is kept, limited to its last 160
    // characters.
    if (ends.size == 1) return s.substring(0, ends[0]).takeLast(160)
    // between the last two sentence ends
    val start = ends[ends.size - 2]
    return s.substring(start, ends.last()).trim().takeLast(160)
}

// set after the first drawing failure so it is logged only once
private var failed = false

/** Simple face: circle, blinking eyes and a smile arc. Used when the normal drawing fails. */
private fun DrawScope.fallback(seconds: Float) {
    val r = size.minDimension / 2
    // Radius breathes between 0.83 and 0.89 of the half size.
    val breathe = r * (0.86f + 0.03f * sin(seconds * 1.6f))
    val face = Offset(size.width / 2, size.height / 2)
    drawCircle(Color(0xFF6A5CF0), breathe, face)
    // Eyes close for the first 0.15 s of every 4 s.
    val blink = seconds % 4f < 0.15f
    for (s in listOf(-1f, 1f)) {
        val eye = Offset(face.x + s * breathe * 0.32f, face.y - breathe * 0.1f)
        if (blink) drawLine(Color.White, Offset(eye.x - breathe * 0.08f, eye.y), Offset(eye.x + breathe * 0.08f, eye.y), strokeWidth = breathe * 0.04f)
        else drawCircle(Color.White, breathe * 0.07f, eye)
    }
    // Angles run clockwise from three o'clock, so the sweep from 20 to 160 degrees is the lower
    // half of the oval, a smile.
    drawArc(Color.White, 20f, 140f, false, Offset(face.x - breathe * 0.2f, face.y - breathe * 0.05f), Size(breathe * 0.4f, breathe * 0.25f), style = Stroke(breathe * 0.04f))
}
