/*
 * Builds the Compose pieces of the live view: a header, a status label, two ways of showing the
 * dialogue, and a control strip. The dialogue views share one input model: a list of finished
 * Caption lines plus a partial string for the line still being spoken, where a blank partial means
 * nothing is in progress. The control strip is driven by listening, muted and paused flags and
 * calls the matching callback when a control is pressed. The mic ring is driven by a loudness
 * level that the caller keeps updating.
 */
package com.example.myapplication.feature.live

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.ClosedCaptionDisabled
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.brand.Brand
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

private val Bright = Color(0xFFF4F6FF)
/**
 * Dim is Bright at alpha 0x66 (about 40%), used for secondary text such as the uppercase status
 * label and the previous caption line.
 */
private val Dim = Color(0x66F4F6FF)

/** A translucent round button. */
@Composable
private fun Control(icon: ImageVector, description: String, tint: Color = Color(0x26F4F6FF), onClick: () -> Unit) {
    // Size is applied before the click and pill modifiers, so all of them act on the fixed 48dp
    // square.
    Box(Modifier.size(48.dp).springClick(onClick = onClick).pill(tint),
        contentAlignment = Alignment.Center) { Icon(icon, description, tint = Bright) }
}

/** The mic, ringed by your live loudness. */
@Composable fun MicRing(level: Float, muted: Boolean, onClick: () -> Unit) {
    // Muting drives the ring target to 0 no matter what level is, and the spring smooths sudden
    // jumps in loudness.
    val ring by animateFloatAsState(if (muted) 0f else level, spring(stiffness = 220f), label = "ring")
    Box(Modifier.size(68.dp).springClick(onClick = onClick), contentAlignment = Alignment.Center) {
        // The canvas is drawn before the 54dp disc, so the disc covers the middle of the ring and
        // only its outer edge shows.
        Canvas(Modifier.fillMaxSize()) {
            val c = Color(0xFF8EA2F5)
            val r = size.minDimension / 2
            // The radius runs from 20% of half the 68dp box (6.8dp) at ring 0 to the full 34dp at
            // ring 1, so it only shows past the 27dp disc once ring goes above about 0.74. Alpha
            // runs from 0.18 to 0.53 over the same range.
            drawCircle(c.copy(alpha = 0.18f + 0.35f * ring), radius = r * (0.2f + 0.8f * ring))
        }
        Box(Modifier.size(54.dp).background(if (muted) Color(0x33F4F6FF) else Color(0xFF8EA2F5), CircleShape),
            contentAlignment = Alignment.Center) {
            Icon(if (muted) Icons.Default.MicOff else Icons.Default.Mic, if (muted) "Unmute" else "Mute", tint = Bright)
        }
    }
}

@Composable fun HoldToTalk(onPress: () -> Unit, onRelease: () -> Unit, modifier: Modifier = Modifier) {
    // onPress fires on touch-down and onRelease fires after tryAwaitRelease returns, so onRelease
    // runs both on a normal release and on a cancelled gesture.
    Text(tr("Hold to talk"), color = Color(0xFF141C2C), style = MaterialTheme.typography.titleMedium,
        modifier = modifier.padding(bottom = 12.dp)
            .pill(Bright)
            .pointerInput(Unit) { detectTapGestures(onPress = { onPress(); tryAwaitRelease(); onRelease() }) }
            .padding(horizontal = 32.dp, vertical = 16.dp))
}

/** The live view's title row, with the captions toggle and a close button. */
@Composable fun LiveHeader(captions: Boolean, onCaptions: () -> Unit, onClose: () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The title takes weight 1f, which pushes the captions and close buttons to the right end
        // of the row.
        Text(Brand.liveTitle, style = MaterialTheme.typography.titleLarge, color = Bright,
            modifier = Modifier.padding(start = 12.dp).weight(1f))
        IconButton(onCaptions) {
            Icon(if (captions) Icons.Default.ClosedCaption else Icons.Default.ClosedCaptionDisabled,
                "Captions", tint = Bright)
        }
        IconButton(onClose) { Icon(Icons.Default.Close, "Close", tint = Bright) }
    }
}

/** A status line: small letter-spaced capitals, or plain body text. */
@Composable fun StatusLabel(text: String, uppercase: Boolean, modifier: Modifier = Modifier) {
    // Only the plain body branch adds 24dp of horizontal padding; the uppercase branch uses the
    // caller's modifier unchanged.
    if (uppercase) Text(text.uppercase(), style = MaterialTheme.typography.labelMedium.copy(letterSpacing = 2.sp),
        color = Dim, modifier = modifier)
    else Text(text, style = MaterialTheme.typography.bodyMedium, color = Bright,
        modifier = modifier.padding(horizontal = 24.dp))
}

/**
 * The conversation as a chat: your words right-aligned in a bubble, theirs as plain text. It
 * follows the end of the dialogue as it grows.
 */
@Composable fun LiveChatView(captions: List<Caption>, partial: String, modifier: Modifier = Modifier) {
    val listState = rememberLazyListState()
    // Any partial that is not blank counts as in progress, so a partial made only of spaces adds
    // no extra line.
    val typing = partial.isNotBlank()
    // the line still being spoken comes after everything already said
    val lines = captions + (if (typing) listOf(Caption(true, partial)) else emptyList())
    // Using partial.length as a key scrolls again each time the in-progress line grows, even when
    // the number of lines stays the same; scrollToItem jumps there without animating.
    LaunchedEffect(lines.size, partial.length) {
        if (lines.isNotEmpty()) listState.scrollToItem(lines.lastIndex)
    }
    LazyColumn(modifier, state = listState, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items(lines.size) { i ->
            val line = lines[i]
            // Only the last row can be live, and only while typing, so finished lines keep full
            // opacity.
            val live = typing && i == lines.lastIndex
            // The 56dp start padding keeps a bubble from spanning the full width, so it stays
            // visibly right-aligned even when its text wraps.
            if (line.fromUser) Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                Text(line.text, style = MaterialTheme.typography.bodyLarge,
                    color = Bright.copy(alpha = if (live) 0.7f else 1f),
                    modifier = Modifier.padding(start = 56.dp)
                        .background(Color(0x22FFFFFF), RoundedCornerShape(22.dp))
                        .padding(horizontal = 18.dp, vertical = 12.dp))
            } else {
                Text(line.text, style = MaterialTheme.typography.bodyLarge,
                    color = Bright, modifier = Modifier.padding(end = 24.dp))
            }
        }
    }
}

/** Live captions: the previous line quiet above, the newest one large. */
@Composable fun LiveCaptions(captions: List<Caption>, partial: String) {
    // A blank partial falls back to the newest finished caption, and to an empty string when there
    // are none, in which case nothing large is drawn.
    val liveLine = partial.ifBlank { captions.lastOrNull()?.text ?: "" }
    // The quiet line is always the line before the large one. With captions [A, B] and no partial,
    // B is large and A is quiet. With partial "so I", the partial is large and B is quiet.
    val past = (if (partial.isBlank()) captions.dropLast(1) else captions).takeLast(1)
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start) {
        past.forEach { Text(it.text, fontSize = 20.sp, color = Dim, lineHeight = 27.sp, maxLines = 3) }
        if (liveLine.isNotBlank()) {
            // while a partial is coming in, its last few words are drawn dimmed
            val words = liveLine.split(' ')
            // Up to three trailing words are dimmed, and only while a partial is in progress; a
            // finished line falls back to 0 and is drawn in full Bright.
            val fresh = if (partial.isBlank()) 0 else minOf(3, words.size)
            Text(buildAnnotatedString {
                words.forEachIndexed { i, w ->
                    val freshness = words.size - i   // 1 = newest
                    val color = if (freshness <= fresh)
                        // With fresh = 3, the newest word gets alpha 0.25, the second newest 0.45
                        // and the third newest 0.25 + 2*0.2 = 0.65, while older words stay
                        // fully bright.
                        Bright.copy(alpha = 0.25f + (freshness - 1) * 0.2f) else Bright
                    withStyle(SpanStyle(color = color)) { append(w) }
                    // Spaces are added back between words but not after the last one, so the text
                    // matches the split line.
                    if (i < words.lastIndex) append(' ')
                }
            }, fontSize = 30.sp, lineHeight = 38.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * The live-view controls in one glass strip: camera off or photo, camera, mic, pause and end.
 */
@Composable fun LiveControls(listening: Boolean, muted: Boolean, paused: Boolean, level: Float,
                             onCamera: () -> Unit, onCameraOff: () -> Unit,
                             onPhoto: () -> Unit,
                             onMute: () -> Unit, onPause: () -> Unit, onEnd: () -> Unit) {
    // with the camera on, the first slot turns it off; otherwise it shares a photo
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
            .background(Color(0x1FFFFFFF), CircleShape)
            .border(1.dp, Color(0x29FFFFFF), CircleShape)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // The first slot's icon, label and callback all change together with listening, so
        // onCameraOff and onPhoto are never both reachable at once.
        if (listening) Control(Icons.Default.VideocamOff, "Camera off", onClick = onCameraOff)
        else            Control(Icons.Default.Image, "Share a photo", onClick = onPhoto)
        // The camera button always calls onCamera; only its label changes with listening.
        Control(Icons.Default.PhotoCamera, if (listening) "Show this" else "Camera", onClick = onCamera)
        MicRing(level, muted, onMute)
        // The icon shows the action the press will take: Play while paused, Pause otherwise.
        Control(if (paused) Icons.Default.PlayArrow else Icons.Default.Pause, if (paused) "Resume" else "Pause", onClick = onPause)
        // The end button uses a strong red tint instead of the default translucent fill, which
        // sets it apart from the other controls.
        Control(Icons.Default.CallEnd, "End", tint = Color(0xE6FF453A), onClick = onEnd)
    }
}
