/*
 * Draws the chat input card and turns user gestures into callbacks, leaving the text, attachments,
 * busy flag and modes to the caller. Only the Add-sheet visibility and the pending camera URI are
 * held locally, in saved state that survives activity recreation. Activity-result launchers for
 * photos, camera, permissions and documents are registered on every composition so the sheet
 * actions and buttons can start them later. Research and agent mode live in shared observable
 * flags that this file both reads and writes directly. The trailing button and the centre of the
 * input row are picked from `busy`, `canSend` and the `dictation` code.
 */
package com.example.myapplication.feature.composer

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.speech.RecognizerIntent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.GraphicEq
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.SmartToy
import androidx.compose.material.icons.outlined.Stop
import androidx.compose.material.icons.outlined.TravelExplore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import com.example.myapplication.brand.Brand
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.IconAction
import com.example.myapplication.feature.shell.springClick
import kotlinx.coroutines.launch

/**
 * The chat input bar: mode chips, attachment row, text field (or dictation wave) and the
 * trailing action button, plus the "Add" sheet.
 */
@Composable
fun Composer(
    text: String,
    onTextChange: (String) -> Unit,
    attachments: List<String>,
    imageMode: Boolean,
    busy: Boolean,
    language: String,
    onSend: () -> Unit,
    onStop: () -> Unit,
    onLive: () -> Unit,
    onPhotos: (List<Uri>) -> Unit,
    onImageMode: (Boolean) -> Unit,
    onRemoveAttachment: (String) -> Unit,
    modifier: Modifier = Modifier,
    onResearch: () -> Unit = {},
    onAgent: () -> Unit = {},
    placeholder: String = "",
    onAddFile: (String) -> Unit = {},
    onPickFile: suspend (Uri) -> String? = { null },
    openSheet: Boolean = false,
    filesMode: Boolean = false,
    onFilesMode: (Boolean) -> Unit = {},
    dictation: Int = 0,
    levels: List<Float> = emptyList(),
    onDictate: () -> Unit = {},
    onFinishDictation: (Boolean) -> Unit = {},
    onCancelDictation: () -> Unit = {},
) {
    val context = LocalContext.current
    // The scope is bound to this composition, so a file import started from it is cancelled if the
    // composer leaves the screen.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current

    // The initializer runs only once, so `openSheet` only sets the first value; later changes to
    // that argument do not reopen the sheet.
    var showSheet by rememberSaveable { mutableStateOf(openSheet) }

    // ── Add → Photos (gallery/pick) ──
    val pickPhotos = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) onPhotos(uris)
    }

    // ── Add → Take photo (camera) ──
    var cameraUri by rememberSaveable { mutableStateOf<String?>(null) }
    // The camera contract reports only success, not the image, so the callback reads back the URI
    // saved in `cameraUri`. That value is saveable so it is still known if the activity is
    // recreated while the camera app is open.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        val uri = cameraUri?.let { Uri.parse(it) }
        // A cancelled capture or a missing URI delivers nothing; a success always yields a
        // one-element list.
        if (ok && uri != null) onPhotos(listOf(uri))
    }

    // ── Voice typing needs the microphone permission ──
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onDictate()
        else Toast.makeText(context, "Microphone permission is needed for voice typing", Toast.LENGTH_SHORT).show()
    }

    // Writes the shot into the app cache and hands its content URI to the camera app.
    fun openCamera() {
        val dir = File(context.cacheDir, "camera_images")
        dir.mkdirs()
        // The millisecond count in the name gives each capture its own file, so a new shot does
        // not overwrite an earlier one still attached.
        val file = File(dir, "shot-${System.currentTimeMillis()}.jpg")
        // The authority is the package name plus ".fileprovider" and must match a registered
        // FileProvider whose paths cover the cache folder, or this call throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // The URI is stored before launching because the result callback can only find the file
        // through this state.
        cameraUri = uri.toString()
        // A failed launch, such as no activity handling the capture intent, becomes a toast
        // instead of a crash.
        runCatching { takePicture.launch(uri) }.onFailure {
            Toast.makeText(context, "No camera app on this phone", Toast.LENGTH_SHORT).show()
        }
    }

    // The camera opens only after the permission is granted; a denial just shows a toast.
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openCamera()
        else Toast.makeText(context, "Camera permission is needed to take a photo", Toast.LENGTH_SHORT).show()
    }

    // ── Speech recognizer result (appends the heard words into the text box) ──
    val stt = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode != Activity.RESULT_OK) return@rememberLauncherForActivityResult
        val heard = res.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull().orEmpty()
        if (heard.isNotBlank()) onTextChange((text.trimEnd() + " " + heard).trim())
    }

    // ── Add → file picker ──
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // `onPickFile` is a suspend function and the result callback is not a coroutine, so it
        // runs in the composition scope.
        scope.launch { onPickFile(uri)?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() } }
    }

    // Whitespace-only text counts as empty, so "   " with no attachments cannot be sent, but the
    // same text with one attachment can.
    val canSend = text.isNotBlank() || attachments.isNotEmpty()

    // In dark theme the shadow is dropped and the border is made more opaque (0.9 instead of 0.5)
    // so the card edge still shows.
    val dark = ZolaiColors.dark
    // The shadow comes before the clip so it is drawn outside the rounded shape. The clip comes
    // before the background so the fill gets rounded corners. The border comes after the fill so
    // it draws on top.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = if (dark) 0.dp else 16.dp,
                shape = ComposerShape,
                ambientColor = Color(0x1A000000),
                spotColor = Color(0x26000000),
            )
            .clip(ComposerShape)
            .background(ZolaiColors.surface)
            .border(1.dp, ZolaiColors.outline.copy(alpha = if (dark) 0.9f else 0.5f), ComposerShape)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Research mode chip; tapping it leaves the mode.
        val research by ResearchMode.on.collectAsState()
        // Both mode chips can appear together when both flags are set.
        if (research) {
            ResearchChip(onClick = { ResearchMode.on.value = false })
        }
        // Agent mode chip; tapping it leaves the mode.
        val agent by AgentMode.on.collectAsState()
        if (agent) {
            ResearchChip(tr("Agent mode"), Icons.Outlined.SmartToy, { AgentMode.on.value = false })
        }
        // The row is shown when either mode is on, even with no attachments. Its first lambda
        // clears files mode and its last clears image mode.
        if (attachments.isNotEmpty() || imageMode || filesMode) {
            AttachmentRow(
                attachments,
                imageMode,
                filesMode,
                { onFilesMode(false) },
                placeholder,
                onAddFile,
                onRemoveAttachment,
                { onImageMode(false) },
            )
        }
        Row(verticalAlignment = Alignment.Bottom) {
            // Any non-zero `dictation` replaces the text field with the wave. A value of 2 shows
            // the transcribing text. Only 1 adds the stop and send buttons, so any other non-zero
            // value shows bars with just the cancel button.
            if (dictation != 0) {
                // ── Dictation: cancel, the live waveform, and (while listening) stop / send ──
                IconAction(Icons.Outlined.Close, tr("Cancel"), onCancelDictation, Modifier.size(Dim.height.dp))
                DictationWave(
                    levels = levels,
                    transcribing = dictation == 2,
                    modifier = Modifier
                        .weight(1f)
                        .height(Dim.height.dp),
                )
                // Stop and Send both end listening through `onFinishDictation`: Stop passes false
                // and Send passes true.
                if (dictation == 1) {
                    RoundAction(
                        Icons.Outlined.Stop, tr("Stop"),
                        background = ZolaiColors.surfaceHigh, tint = ZolaiColors.text,
                        onClick = { onFinishDictation(false) },
                    )
                    RoundAction(
                        Icons.Outlined.ArrowUpward, tr("Send"),
                        background = ZolaiColors.accent, tint = ZolaiColors.onAccent,
                        onClick = { onFinishDictation(true) },
                    )
                }
            } else {
                IconAction(
                    Icons.Outlined.Add, "Add",
                    {
                        // Focus is cleared and the keyboard hidden before the sheet opens, so the
                        // keyboard does not stay up over it.
                        focusManager.clearFocus()
                        keyboard?.hide()
                        showSheet = true
                    },
                    Modifier.size(Dim.height.dp),
                )
                // The field starts at the shared 56dp height and grows with wrapped text up to six
                // lines.
                BasicTextField(
                    value = text,
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = Dim.height.dp)
                        .padding(horizontal = 6.dp, vertical = 15.dp),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = ZolaiColors.text,
                        fontSize = 18.sp,
                        lineHeight = 26.sp,
                    ),
                    maxLines = 6,
                    cursorBrush = SolidColor(ZolaiColors.accent),
                    decorationBox = { inner ->
                        Box {
                            // The hint is drawn under the field only while the text is empty.
                            // `inner()` must still be called on every pass, or the editable text
                            // would not be shown at all.
                            if (text.isEmpty()) {
                                // The first match wins: agent mode over research, then image mode,
                                // then files mode, so with both agent and image on the agent hint
                                // shows.
                                val hint = when {
                                    agent -> tr("What should the agent do?")
                                    research -> tr("What should I research?")
                                    imageMode -> "Describe your image"
                                    filesMode -> "Describe the files or app"
                                    else -> Brand.composerHint
                                }
                                Text(
                                    hint,
                                    color = ZolaiColors.textMuted,
                                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp, lineHeight = 26.sp),
                                )
                            }
                            inner()
                        }
                    },
                )
                IconAction(
                    Icons.Outlined.Mic, tr("Voice typing"),
                    {
                        focusManager.clearFocus()
                        keyboard?.hide()
                        // Dictation starts at once when the microphone is already allowed;
                        // otherwise the permission request runs and its callback starts dictation
                        // only on grant.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            onDictate()
                        } else {
                            micPermission.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    },
                    Modifier.size(Dim.height.dp),
                )

                // ── Trailing round action button ──
                when {
                    // `busy` is checked first, so while a reply is running Stop shows even if text
                    // is typed. Send shows only when something is sendable, and Live shows
                    // otherwise.
                    busy -> RoundAction(
                        Icons.Outlined.Stop, "Stop",
                        background = ZolaiColors.surfaceHigh, tint = ZolaiColors.text,
                        onClick = onStop,
                    )
                    canSend -> RoundAction(
                        Icons.Outlined.ArrowUpward, "Send",
                        background = ZolaiColors.accent, tint = ZolaiColors.onAccent,
                        onClick = onSend,
                    )
                    else -> RoundAction(
                        Icons.Outlined.GraphicEq, "Live",
                        background = ZolaiColors.accentSoft, tint = ZolaiColors.onAccentSoft,
                        onClick = onLive,
                    )
                }
            }
        }
    }

    // The lambdas are positional, so their order must stay in step with AddSheet's parameter list.
    if (showSheet) {
        // Every sheet action closes the sheet first.
        AddSheet(
            imageMode,
            filesMode,
            { showSheet = false },
            {
                showSheet = false
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // This uses the same check-then-request pattern as the microphone, with the
                    // grant callback calling `openCamera`.
                    openCamera()
                } else {
                    cameraPermission.launch(Manifest.permission.CAMERA)
                }
            },
            {
                showSheet = false
                // An empty request uses the contract's default media filter; an empty selection is
                // ignored by the `pickPhotos` callback.
                pickPhotos.launch(PickVisualMediaRequest())
            },
            {
                showSheet = false
                // OpenDocument takes an array of MIME types, and the picked URI goes to
                // `onPickFile` through the `pickFile` callback.
                pickFile.launch(TextFiles.PICKABLE)
            },
            {
                showSheet = false
                // This flips the mode from the value seen at composition; the caller decides
                // whether the change sticks.
                onImageMode(!imageMode)
            },
            {
                showSheet = false
                onFilesMode(!filesMode)
            },
            {
                showSheet = false
                onLive()
            },
            {
                showSheet = false
                onResearch()
            },
            {
                showSheet = false
                onAgent()
            },
            ResearchMode.on.value,
            {
                showSheet = false
                // This flips the shared flag directly, and the chip above the input row then
                // appears or disappears as the flag is collected.
                ResearchMode.toggle()
            },
            AgentMode.on.value,
            {
                showSheet = false
                AgentMode.toggle()
            },
        )
    }
}

// ── helpers ────────────────────────────────────────────────────────────────

private object Dim { const val height = 56 }

/** The composer shell is a single rounded card. */
private val ComposerShape = RoundedCornerShape(36.dp)

/**
 * Draws a 56dp circular button with a 26dp icon. The start padding comes before the size, so
 * buttons sit 2dp apart without shrinking. The click modifier wraps the whole circle.
 */
@Composable
private fun RoundAction(icon: ImageVector, desc: String, background: Color, tint: Color, onClick: () -> Unit) {
    // 56dp circle with a 26dp glyph.
    Box(
        modifier = Modifier
            .padding(start = 2.dp)
            .size(Dim.height.dp)
            .springClick(onClick = onClick)
            .background(background, CircleShape),
        contentAlignment = Alignment.Center,
    ) { Icon(icon, desc, Modifier.size(26.dp), tint = tint) }
}

/** The dictation waveform: one vertical bar per level, or a pulsing note while transcribing. */
@Composable
private fun DictationWave(
    levels: List<Float>,
    transcribing: Boolean,
    modifier: Modifier = Modifier,
) {
    // The alpha moves from 0.3 to 1 over 700ms and then back, repeating for as long as the wave is
    // shown.
    val pulse by rememberInfiniteTransition(label = "dictation").animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(700), RepeatMode.Reverse),
        label = "s",
    )
    // One colour is used for every bar, and only the alpha changes with loudness.
    val color = ZolaiColors.text
    Box(modifier = modifier.padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
        if (transcribing) {
            Text(
                tr("Turning speech into text…"),
                color = ZolaiColors.textMuted.copy(alpha = pulse),
                style = MaterialTheme.typography.bodyLarge,
            )
        } else {
            Canvas(modifier = Modifier.fillMaxWidth().height(40.dp)) {
                // The width is split into equal slots, one per level, and each bar is centred in
                // its slot. For example, 300px and 30 levels give a 10px step with bars at x = 5,
                // 15, 25 and so on. With no levels, the divisor becomes 1 and nothing is drawn.
                val step = size.width / levels.size.coerceAtLeast(1)
                levels.forEachIndexed { i, level ->
                    val barH = (size.height * level + 4.dp.toPx()).coerceAtMost(size.height)
                    val x = step / 2 + i * step
                    // Alpha runs from 0.35 at level 0 to 1.0 at level 1, so quiet bars are faint
                    // but never invisible.
                    drawLine(
                        color = color.copy(alpha = level * 0.65f + 0.35f),
                        start = Offset(x, (size.height - barH) / 2),
                        end = Offset(x, (size.height + barH) / 2),
                        strokeWidth = 3.dp.toPx(),
                        cap = StrokeCap.Round,
                    )
                }
            }
        }
    }
}

/** The little mode strip above the input row; the whole chip leaves the mode. */
@Composable
private fun ResearchChip(
    label: String = tr("Deep research"),
    icon: ImageVector = Icons.Outlined.TravelExplore,
    onClick: () -> Unit,
) {
    // The first padding sits outside the clip and acts as a margin. The clip comes before the
    // background and click, so both the fill and the ripple stay inside the pill.
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 6.dp)
            .clip(CircleShape)
            .background(ZolaiColors.accentSoft)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the label beside it already names the mode.
        Icon(icon, null, Modifier.size(16.dp), tint = ZolaiColors.onAccentSoft)
        // The two leading spaces make the gap between the icon and the label.
        Text("  $label", color = ZolaiColors.onAccentSoft, style = MaterialTheme.typography.labelLarge)
        Icon(
            Icons.Outlined.Close,
            if (icon == Icons.Outlined.SmartToy) tr("Leave Agent mode") else tr("Leave Deep research"),
            Modifier.padding(start = 6.dp).size(16.dp),
            tint = ZolaiColors.onAccentSoft,
        )
    }
}

/** BCP-47 tag for a language name, en-US when the name is not known. */
fun languageTag(language: String) = when (language) {
    "Spanish" -> "es-ES"; "French" -> "fr-FR"; "German" -> "de-DE"; "Japanese" -> "ja-JP"; "Hindi" -> "hi-IN"
    "Burmese" -> "my-MM"
    "Portuguese" -> "pt-BR"
    else -> "en-US"
}
