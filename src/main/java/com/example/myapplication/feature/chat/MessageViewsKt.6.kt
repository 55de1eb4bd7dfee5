/*
 * Renders one model reply in the chat, plus the decorative panels and small widgets that go with
 * it. ModelMessage is the entry point. It reads the message's status, text, thoughts, actions and
 * images, and from these picks an image placeholder, a progress card or the Thinking panel. It
 * then lays out tool cards, the reply text with its long-press menu, images, the ActionRow and
 * follow-up chips. Thinking stacks several Canvas panels, each shown or hidden by case-insensitive
 * substrings found in the thoughts text. Every user-facing effect leaves through the
 * MessageCallbacks passed in. Menu, selection and correction flags stay in remembered state local
 * to each message's composition.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.TextFields
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageRole
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.feature.avatar.AvatarMood
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.avatar.LiveAvatar
import com.example.myapplication.feature.avatar.currentSentence
import com.example.myapplication.feature.shell.ZolaiMenu
import java.io.File
import kotlinx.coroutines.launch

// ---------- MODEL MESSAGE (avatar + stream + tool cards + actions) ----------

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModelMessage(message: Message, showActions: Boolean, cb: MessageCallbacks) {
    // Pulled out once so the tool-card lambdas and ActionRow all share the same URL callback from
    // the callbacks object.
    val onOpenUrl = cb.onOpenUrl
    // Drives nearly every branch below: avatar mood, placeholder choice, text fade, build button,
    // action row and follow-ups. Any status other than STREAMING is treated as a finished reply.
    val streaming = message.status == MessageStatus.STREAMING
    // Needs both a live stream and an exact model string match. When the status leaves STREAMING,
    // the placeholder disappears even if no image has arrived.
    val isImageGen = streaming && message.model == "Nano Banana"
    val ctx = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // These flags are remembered per composition of this message, not keyed by message. They
    // survive recomposition as text grows, but reset if the item leaves composition.
    var copyMenu by remember { mutableStateOf(false) }
    var selectMode by remember { mutableStateOf(false) }
    var correcting by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar follows the stream: thinking before any text, speaking while words
            // arrive, idle once the reply is done.
            if (Avatars.inChat) {
                LiveAvatar(
                    mood = when { streaming && message.text.isBlank() -> AvatarMood.THINKING; streaming -> AvatarMood.SPEAKING; else -> AvatarMood.IDLE },
                    modifier = Modifier.size(26.dp).clip(CircleShape),
                    speaking = streaming,
                    speakText = if (streaming) currentSentence(message.text) else "",
                    compact = true,
                )
            } else {
                // Without the in-chat avatar, the logo animates only while the reply is streaming.
                ZolaiLogo(size = 22.dp, animated = streaming)
            }
            if (message.fromLive) {
                // Shown only for messages flagged fromLive. The leading spaces in the label serve
                // as the gap after the avatar or logo.
                Text(tr("  Live"), style = MaterialTheme.typography.labelMedium, color = ZolaiColors.textMuted)
            }
        }
        // Before any text or action lands, a progress card stands in for the reply.
        val cinematicWaiting = streaming && message.text.isBlank() && message.actions.isEmpty()
        // The order decides priority: an image placeholder beats the progress card, and the
        // Thinking panel shows only when neither applies. Thinking always receives expanded =
        // false here, so its detail lines never render in this path.
        if (isImageGen) {
            ImagePlaceholder(aspect = message.aspect)
        } else if (cinematicWaiting) {
            // Shown only while streaming with no text and no actions yet, and it still receives
            // the thoughts gathered so far.
            ProgressCard(message.thoughts)
        } else if (message.thoughts.isNotBlank()) {
            Thinking(message.thoughts, false)
        }
        // Tool actions: file chip, build card, or a generic tool card. Follow-ups render further down.
        message.actions.forEach { a ->
            if (a.type == "followup") return@forEach
            // File actions render as a FileCard with no tap handler passed from here.
            if (a.type == "file") { FileCard(a); return@forEach }
            if (a.type == "build") {
                // The tapped action is passed along so the build callback knows which tool result
                // started it. The text-only build button below passes null instead.
                ToolCard(a, onTap = { cb.onBuildAppFromChat(message, a) })
                return@forEach
            }
            // Calendar, sleep and app actions run through runActionOrOpen. Every other action
            // type falls through to here and opens its target through onOpenUrl.
            ToolCard(a, onTap = {
                if (a.type == "calendar" || a.type == "sleep" || a.type == "app") runActionOrOpen(ctx, a, onOpenUrl)
                else onOpenUrl(a.target)
            })
        }
        if (message.text.isNotBlank()) {
            // The reply text fades with the streaming state and animates its size as it grows.
            val reveal by animateFloatAsState(
                targetValue = if (streaming) 1f else 0f,
                animationSpec = tween(500),
                label = "fade",
            )
            // Size is animated before the alpha layer, so growth from newly arrived text is
            // smoothed over 220 ms whatever the current fade.
            Box(
                modifier = Modifier
                    .animateContentSize(tween(220))
                    .graphicsLayer { alpha = if (streaming) 0.62f + 0.38f * reveal else 1f }
                    .drawWithContent {
                        // Content is drawn first so the canvas-coloured wash (alpha 0.12 while
                        // streaming, 0 when done) lands on top of the text, not under it.
                        drawContent()
                        drawRect(ZolaiColors.canvas.copy(alpha = 0.12f * reveal))
                    },
            ) {
                // With indication set to null, a long press gives haptic feedback and opens the
                // menu but draws no ripple.
                MarkdownText(
                    message.text,
                    modifier = Modifier
                        .combinedClickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {}, // taps do nothing; a long press opens the menu
                            onLongClick = { haptic.performHapticFeedback(HapticFeedbackType.LongPress); copyMenu = true },
                        ),
                )
                // Declared inside the same Box as the text, so the menu anchors to the reply's
                // bounds.
                ZolaiMenu(expanded = copyMenu, onDismiss = { copyMenu = false }) {
                    // Copies the whole message text under the given clip label, then closes the
                    // menu.
                    SurfaceDropdownItem(tr("Copy"), Icons.Filled.ContentCopy, onClick = {
                        ctx.copyToClipboard(message.text, "Zolai reply"); copyMenu = false
                    })
                    SurfaceDropdownItem(tr("Copy all"), Icons.Filled.ContentCopy, onClick = {
                        ctx.copyToClipboard(message.text, "Zolai reply"); copyMenu = false
                    })
                    // The menu closes before the selection sheet opens, so only one overlay is up
                    // at a time.
                    SurfaceDropdownItem(tr("Select text"), Icons.Outlined.TextFields, onClick = {
                        copyMenu = false; selectMode = true
                    })
                    // Listen is offered only when actions are enabled for this message, which
                    // matches the ActionRow rule.
                    if (showActions) {
                        SurfaceDropdownItem(tr("Listen"), Icons.Filled.VolumeUp, onClick = {
                            copyMenu = false; cb.onListen(message)
                        })
                    }
                    // This opens the local correction dialog. The Correct icon in ActionRow goes
                    // to cb.onCorrect instead.
                    SurfaceDropdownItem(tr("Correct"), Icons.Filled.Build, onClick = {
                        copyMenu = false; correcting = true
                    })
                }
            }
            if (selectMode) {
                SelectTextSheet(text = message.text, onDismiss = { selectMode = false })
            }
            // For tool-created APK files, the tool card is the primary action surface, so the
            // text-generated build CTA is skipped and a long APK message shows only one way to rebuild.
            val hasApkFile = message.actions.any { it.type == "build" || it.title.endsWith(".apk") }
            // All three must hold: the reply is finished, the callback accepts the text as
            // buildable, and no APK-related action exists.
            if (!streaming && cb.canBuildApk(message.text) && !hasApkFile) {
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .background(ZolaiColors.accent)
                        .clickable { cb.onBuildAppFromChat(message, null) }
                        .padding(horizontal = 18.dp, vertical = 11.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.Android, null, tint = ZolaiColors.onAccent, modifier = Modifier.size(20.dp))
                    Text("  ${tr("Build APK")}", style = MaterialTheme.typography.titleSmall, color = ZolaiColors.onAccent)
                }
            }
            // Shown while the correction flag is set. Submitting clears the flag before the
            // callback runs, so the dialog closes even if the callback throws later in handling.
            if (correcting) {
                ZomiCorrectionDialog(
                    text = message.text,
                    onDismiss = { correcting = false },
                    onSubmit = { note ->
                        correcting = false
                        cb.onSubmitCorrection(message, note)
                    },
                )
            }
        }
        // Generated or shared images for this turn, shown above the action row.
        message.images.forEach { path ->
            AsyncImage(
                model = File(path),
                contentDescription = "Generated image",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(28.dp))
                    .clickable { cb.onOpenImage(path) },
                contentScale = ContentScale.FillWidth,
            )
        }
        // Appears only after streaming ends. ActionRow also returns early on its own when
        // showActions is false.
        if (!streaming) ActionRow(message = message, showActions = showActions, callbacks = cb, onOpenUrl = onOpenUrl)
        if (!streaming && showActions) {
            // Follow-up suggestions are the titles of followup actions, kept in their original
            // order. The action loop above skipped them so they render here instead.
            val followUps = message.actions.filter { it.type == "followup" }.map { it.title }
            if (followUps.isNotEmpty()) {
                FollowUps(followUps, cb.onFollowUp)
            }
        }
    }
}

/** Placeholder tile shown while an image is being generated, labelled with the requested aspect. */
@Composable
private fun ImagePlaceholder(aspect: String) {
    // A 24% alpha accent outline is drawn on top of the calm surface with the same 20 dp radius,
    // so the border follows its corners.
    val outline = ZolaiColors.accent.copy(alpha = 0.24f)
    Box(
        modifier = Modifier
            .fillMaxWidth(0.72f)
            .heightIn(min = 142.dp)
            .calmSurface(radius = 20.dp, accent = ZolaiColors.accent, intensity = CalmSurfaceIntensity.Low, glow = false)
            .border(width = 1.dp, color = outline, shape = RoundedCornerShape(20.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SpinningEye(color = ZolaiColors.primary)
            // The aspect string is appended unchanged after the label, and the whole text is
            // italic and muted.
            Text(
                tr("Generating image · ") + aspect,
                style = MaterialTheme.typography.bodySmall.copy(fontStyle = FontStyle.Italic),
                color = ZolaiColors.textMuted,
                modifier = Modifier.padding(start = 9.dp),
            )
        }
    }
}

/**
 * Per-message actions under a model reply: copy, listen and correct, followed by the
 * build checklist.
 */
@Composable
private fun ActionRow(message: Message, showActions: Boolean, callbacks: MessageCallbacks, onOpenUrl: (String) -> Unit) {
    // Returning before any remember call is fine here, because showActions is a stable input for a
    // given message.
    if (!showActions) return // Actions are off for this message — hide the row.
    val ctx = LocalContext.current
    // Compares the callbacks' speakingId with the message id as a string to choose the stop or
    // listen icon. The same onListen call fires in both states.
    val speaking = callbacks.speakingId == message.id.toString()
    // Highlights the copy icon after the first copy. Nothing shown resets it while this row stays
    // composed.
    var copied by remember { mutableStateOf(false) }
    var reaction by remember { mutableStateOf<String?>(null) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ActionIcon(Icons.Filled.ContentCopy, "Copy", highlighted = copied) {
            ctx.copyToClipboard(message.text, "Zolai message"); copied = true
        }
        ActionIcon(if (speaking) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp, if (speaking) "Stop" else "Listen") { callbacks.onListen(message) }
        ActionIcon(Icons.Filled.Build, "Correct") { callbacks.onCorrect(message) }
    }
    // Emitted after the Row rather than inside it, so the checklist stacks below the icons in the
    // caller's Column.
    BuildChecklist(message, onOpenUrl)
}

// ---------- TINY TOGGLE CHIP ----------

@Composable
fun ToggleChip(label: String, on: Boolean, onToggle: () -> Unit) {
    // The pill background and the label colour both follow the on flag. Tapping anywhere on the
    // chip calls onToggle.
    Row(
        modifier = Modifier
            .clip(PillShape)
            .background(if (on) ZolaiColors.softAccent else ZolaiColors.paperElevated)
            .clickable(onClick = onToggle)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = if (on) ZolaiColors.accent else ZolaiColors.textSecondary)
    }
}

// ---------- FOLLOW-UP SUGGESTIONS ----------

@Composable
private fun FollowUps(list: List<String>, onFollowUp: (String) -> Unit) {
    // A fluid grid (weights), so the suggestions flow to the bubble width and never scroll.
    val palette = listOf(ZolaiColors.primary, ZolaiColors.accent, ZolaiColors.softAccent, ZolaiColors.message)
    // Suggestions are split into rows of two. Each cell takes weight 1, so two chips share the row
    // width equally.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        list.chunked(2).forEachIndexed { row, pair ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                pair.forEachIndexed { col, title ->
                    val i = row * 2 + col; val on = palette[i % palette.size]
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(14.dp))
                            .background(on.copy(alpha = 0.14f))
                            .border(1.dp, on.copy(alpha = 0.4f), RoundedCornerShape(14.dp))
                            .clickable { onFollowUp(title) }
                            .padding(horizontal = 12.dp, vertical = 9.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Outlined.AutoAwesome, null, tint = on, modifier = Modifier.size(14.dp))
                        // Limited to three lines so a long suggestion grows the chip height by a
                        // bounded amount.
                        Text("  $title", style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textPrimary, maxLines = 3)
                    }
                }
                // With an odd count, the last row has one chip. The spacer takes the other half,
                // so that chip stays half-width instead of stretching.
                if (pair.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shows the latest stage line of the streamed thoughts, with a pulse and a bloom when it changes,
 * plus optional panels chosen by keywords. Lines starting with "> " are detail lines and never
 * count as stages.
 */
@Composable
private fun Thinking(thoughts: String, expanded: Boolean) {
    // Anchor first, then reveal: on each new stage line arriving, the PREVIOUS line fades
    // out while the new one rises into focus — line-by-line concentric handoff, au lieu de
    // cheap full-block carousel (cụm cũ mờ yếu, mới sáng yếu, không thấy đường chuyển).
    val phases = remember(thoughts) {
        // Recomputed only when thoughts changes. Lines are trimmed, and blank lines and "> " lines
        // are dropped. For example, "Reading\n> file a\nDeciding" gives ["Reading", "Deciding"].
        thoughts.split('\n').map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("> ") }
    }
    // Falls back to a fixed label when no stage line exists yet, for example for empty thoughts.
    val current = phases.lastOrNull() ?: "Thinking"
    val scale = remember { Animatable(1f) }
    val ringAlpha = remember { Animatable(0.5f) }
    var focused by remember { mutableStateOf(current) }
    // When a new stage arrives, the old text stays in focus through a 180 ms scale-up, then swaps.
    // If another stage arrives mid-effect, the effect restarts and intermediate stages may never
    // be shown.
    LaunchedEffect(current) {
        scale.animateTo(1.12f, tween(180, easing = EaseOutCubic))
        focused = current
        scale.animateTo(1f, tween(360, easing = EaseOutCubic))
    }
    LaunchedEffect(Unit) {
        while (true) {
            ringAlpha.animateTo(0.9f, tween(900, easing = EaseInOutCubic))
            ringAlpha.animateTo(0.4f, tween(900, easing = EaseInOutCubic))
        }
    }
    // Mural Mode tech layer: a dark crystal glass pocket (liquid metal/laser) — a bright
    // mineral ring around the hero line, glowing luminous points. The note stack dims,
    // the concentric bloom sweeps, a living light-line pulses under the focus.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .calmSurface(
                radius = 18.dp,
                accent = ZolaiColors.mint,
                intensity = CalmSurfaceIntensity.High,
                shadowElevation = 9.dp,
            )
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SpinningEye(color = ZolaiColors.mint)
            Text("  ·  ", color = ZolaiColors.textMuted)
            // The header switches to "Deciding" as soon as any stage line mentions deciding,
            // case-insensitively, even an earlier stage.
            Text(
                tr(if (phases.any { it.contains("deciding", ignoreCase = true) }) "Deciding" else "Thinking"),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = ZolaiColors.textSecondary,
            )
        }

        // Keyed on stage lines only, so a "drawing image" mention inside a "> " detail line does
        // not show this panel. NanoBananaDrawingPanel checks the raw text instead.
        if (phases.any { it.contains("drawing image", ignoreCase = true) }) {
            ImageDrawingPanel()
        }
        // Visible when "mini code" appears anywhere in the thoughts, case-insensitively.
        MiniCodeCanvasPanel(
            thoughts = thoughts,
            visible = thoughts.contains("mini code", ignoreCase = true) || phases.any { it.contains("mini code", ignoreCase = true) },
        )

        // Fade the accumulated older lines down, then bring the current phase forward.
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .animateContentSize()
                .drawWithContent {
                    // Content must be drawn first. DstIn keeps the existing pixels only where the
                    // gradient is opaque: the top half stays fully visible, and the bottom half
                    // fades out to transparent.
                    drawContent()
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to Color.Black,
                            0.5f to Color.Black,
                            1f to Color.Transparent,
                        ),
                        blendMode = BlendMode.DstIn,
                    )
                },
        ) {
            ThoughtFlower(color = ZolaiColors.mint)
            Text(
                tr(focused),
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                color = ZolaiColors.textPrimary,
                modifier = Modifier.padding(start = 2.dp, bottom = 10.dp),
            )
            // True only during the lag window after a new stage arrives, before the focus swap,
            // which brightens the bloom's centre dot.
            ConcentricThinking(focused = current != focused)
        }

        // Agent step panel — purely visual, shown once STEP lines arrive.
        AgentWorkPanel(thoughts = thoughts)
        NanoBananaDrawingPanel(thoughts = thoughts)

        // Strips any "> " prefix and keeps lines that match no stage, case-insensitively. So ">
        // reading file" becomes "reading file" unless a stage line says exactly that.
        val detailLines = thoughts
            .split('\n')
            .map { it.trim().removePrefix("> ").trim() }
            .filter { it.isNotEmpty() && phases.none { p -> p.equals(it, ignoreCase = true) } }
        // Rendered only in the expanded form. ModelMessage always passes false.
        if (expanded && detailLines.isNotEmpty()) {
            Column(modifier = Modifier.padding(top = 8.dp)) {
                detailLines.forEach { line ->
                    Text(
                        "• ${tr(line)}",
                        style = MaterialTheme.typography.bodySmall.copy(fontStyle = FontStyle.Italic),
                        color = ZolaiColors.textMuted,
                    )
                }
            }
        }
        Canvas(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(2.dp),
        ) {
            // A 2 px divider that fades in from both edges to mint at the centre.
            drawRect(Brush.horizontalGradient(listOf(Color.Transparent, ZolaiColors.mint, Color.Transparent)))
        }
    }
}

/**
 * Step progress panel. It appears only when thoughts contain a STEP marker, and it lights graph
 * nodes and chips up to the index of the last step found.
 */
@Composable
private fun AgentWorkPanel(thoughts: String) {
    // The pattern allows no space between "==" and "STEP:" and needs at least one character after
    // the colon.
    if (!Regex("""==\s*STEP:.+""").containsMatchIn(thoughts)) return
    val steps = remember(thoughts) {
        // Keeps at most the first five lines that start with "== STEP:" or "STEP:" after trimming.
        // Each label is the text between "STEP:" and the next "==", trimmed and capped at 50
        // chars, for example "== STEP: read files ==" gives "read files". A blank label becomes
        // "Step N".
        thoughts.lines()
            .filter { it.trim().startsWith("== STEP:") || it.trim().startsWith("STEP:") }
            .take(5)
            .mapIndexed { index, line ->
                line.substringAfter("STEP:").substringBefore("==").trim().ifBlank { "Step ${index + 1}" }.take(50)
            }
    }
    // When the regex matched but the stricter filter found nothing (for example "==STEP:x"), steps
    // is empty and lastIndex −1 is raised to 0, so the first node still lights.
    val currentStep = steps.lastIndex.coerceAtLeast(0)
    val accent = ZolaiColors.mint
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .calmSurface(
                radius = 18.dp,
                accent = accent,
                intensity = CalmSurfaceIntensity.High,
                shadowElevation = 11.dp,
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SpinningEye(color = accent, size = 17.dp)
            Text("  \u80FD\u9047", fontSize = 12.sp, color = accent, fontWeight = FontWeight.Bold)
            Text(" \u00B7 codex workroom", fontSize = 11.sp, color = ZolaiColors.textMuted)
        }
        Canvas(modifier = Modifier.fillMaxWidth().height(108.dp)) {
            // The grid colour depends on the current design mode.
            val graph = if (ZolaiMode.current == com.example.myapplication.ui.theme.DesignMode.Mural) Color(0xFFD9B55F).copy(alpha = 0.22f) else Color(0x332ED6D2)
            // One spacing value, width/8, is used for both axes, so the cells are square and the
            // row count depends on the canvas height.
            val grid = size.width / 8f
            var x = 0f
            while (x < size.width) { drawLine(graph, start = Offset(x, 0f), end = Offset(x, size.height), strokeWidth = 1f); x += grid }
            var y = 0f
            while (y < size.height) { drawLine(graph, start = Offset(0f, y), end = Offset(size.width, y), strokeWidth = 1f); y += grid }
            val nodes = listOf(
                Offset(size.width * 0.16f, size.height * 0.62f),
                Offset(size.width * 0.38f, size.height * 0.38f),
                Offset(size.width * 0.62f, size.height * 0.58f),
                Offset(size.width * 0.84f, size.height * 0.34f),
            )
            // Four nodes give three edges. Edges and nodes with index ≤ currentStep are brighter,
            // and only the node at currentStep is enlarged. At step index 4 every node is lit and
            // none is enlarged.
            nodes.zipWithNext().forEachIndexed { index, (from, to) ->
                drawLine(accent.copy(alpha = if (index <= currentStep) 0.56f else 0.2f), from, to, strokeWidth = 2.4f, cap = StrokeCap.Round)
            }
            nodes.forEachIndexed { index, node ->
                val active = index <= currentStep
                drawCircle(accent.copy(alpha = if (active) 0.9f else 0.28f), radius = if (index == currentStep) 7f else 4.5f, center = node)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The three fixed chips light up by the same index rule, so only the first three steps
            // can change them.
            listOf("plugin routed", "sandbox apply", "memory linked").forEachIndexed { index, label ->
                Text(
                    label,
                    fontSize = 9.sp,
                    color = if (index <= currentStep) accent else ZolaiColors.textMuted,
                    modifier = Modifier
                        .calmSurface(radius = 8.dp, accent = accent, intensity = if (index == currentStep) CalmSurfaceIntensity.High else CalmSurfaceIntensity.Low, glow = false)
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                )
            }
        }
    }
}

/**
 * Shows the drawing canvas card whenever the raw thoughts, "> " lines included, mention drawing
 * image, case-insensitively.
 */
@Composable
private fun NanoBananaDrawingPanel(thoughts: String) {
    if (!thoughts.contains("drawing image", ignoreCase = true)) return
    val apple = ZolaiColors.apple
    val stroke = ZolaiColors.border.copy(alpha = 0.72f)
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .calmSurface(
                radius = 18.dp,
                accent = apple,
                intensity = CalmSurfaceIntensity.High,
                shadowElevation = 14.dp,
            ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SpinningEye(color = apple)
            Text("  nano banana", fontSize = 12.sp, color = apple, fontWeight = FontWeight.Bold)
            Text("  → canvas", fontSize = 11.sp, color = ZolaiColors.textMuted)
        }
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(118.dp)
                .background(Brush.verticalGradient(listOf(Color(0xFFFFFFFF), ZolaiColors.canvas, Color(0xFFCFE3FF)))),
        ) {
            // An 18 px grid starting 18 px in from the top and left edges. The line count grows
            // with the canvas size.
            var y = 18f
            while (y < size.height) {
                drawLine(stroke, start = Offset(0f, y), end = Offset(size.width, y), strokeWidth = 1f)
                y += 18f
            }
            var x = 18f
            while (x < size.width) {
                drawLine(stroke, start = Offset(x, 0f), end = Offset(x, size.height), strokeWidth = 1f)
                x += 18f
            }
            val cx = size.width * 0.5f
            val cy = size.height * 0.5f
            // The shape is built from four quadratic curves around the canvas centre, using fixed
            // pixel offsets, so it does not scale with the canvas size.
            val bananaName = android.graphics.Path().apply {
                moveTo(cx - 74f, cy + 34f)
                quadTo(cx - 54f, cy - 54f, cx + 42f, cy - 48f)
                quadTo(cx + 72f, cy - 44f, cx + 92f, cy - 18f)
                quadTo(cx + 56f, cy - 38f, cx + 18f, cy - 6f)
                quadTo(cx - 30f, cy + 34f, cx - 74f, cy + 34f)
                close()
            }
            // The same path is filled first and then outlined with a 2 px stroke, so the outline
            // sits on top of the fill.
            drawPath(bananaName.asComposePath(), apple)
            drawPath(bananaName.asComposePath(), Color(0xFFC87900), style = Stroke(width = 2f))
            drawCircle(Color(0xFF1A1D24).copy(alpha = 0.8f), radius = 4f, center = Offset(cx + 40f, cy - 24f))
            // The small bright circle sits 28 px from the right edge and 24 px from the top,
            // whatever the width.
            drawCircle(Color(0xFFFFF3CC), radius = 12f, center = Offset(size.width - 28f, 24f), alpha = 0.9f)
        }
    }
}

/**
 * A looping sketch animation: a wavy diagonal line grows across a faint grid while dots blink in,
 * with a caption underneath.
 */
@Composable
private fun ImageDrawingPanel() {
    val lineAnim = remember { Animatable(0f) }
    val noteAnim = remember { Animatable(0f) }
    // Each pass resets both values, starts 1800 ms and 2400 ms animations and waits 1200 ms. The
    // next snapTo then cancels the running animations, so lineAnim peaks near 0.67 and noteAnim
    // near 0.5 before restarting.
    LaunchedEffect(Unit) {
        while (true) {
            lineAnim.snapTo(0f)
            noteAnim.snapTo(0f)
            launch { lineAnim.animateTo(1f, tween(1800, easing = LinearEasing)) }
            launch { noteAnim.animateTo(1f, tween(2400, easing = LinearEasing)) }
            kotlinx.coroutines.delay(1200)
        }
    }
    val line = ZolaiColors.accent
    val soon = line.copy(alpha = 0.55f)
    Canvas(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(132.dp)
            .calmSurface(radius = 16.dp, accent = line, intensity = CalmSurfaceIntensity.Low, glow = false),
    ) {
        // A 14 px inset on every side. Width w and height h are the drawable area inside it.
        val pad = 14f
        val w = size.width - pad * 2
        val h = size.height - pad * 2
        val t = lineAnim.value
        val nPts = 64
        // X is scaled by t, so the whole curve is squeezed toward the left edge and extends
        // rightward as lineAnim grows.
        fun curveX(it: Int) = pad + (it.toFloat() / nPts) * w * t
        fun curveY(it: Int): Float {
            val x = it.toFloat() / nPts
            // Wave amplitude is 5 px times t, so the line starts straight. noteAnim shifts the
            // wave phase, so the wave travels as the animation runs.
            val wave = kotlin.math.sin((x * kotlin.math.PI * 2.0) + noteAnim.value * 8.0) * 5.0 * t
            // The baseline runs from 15% to 85% of the height across the curve and is clamped into
            // the inset box.
            return (pad + h * (0.15f + 0.70f * x) + wave.toFloat()).coerceIn(pad, pad + h)
        }
        var px = curveX(0); var py = curveY(0)
        // Draws 64 short segments, each from the previous point to the next, approximating the
        // curve.
        for (it in 1..nPts) {
            val cx = curveX(it); val cy = curveY(it)
            drawLine(color = line.copy(alpha = 0.38f), start = Offset(px, py), end = Offset(cx, cy), strokeWidth = 1.1f)
            px = cx; py = cy
        }
        // The horizontal guides end at the curve's current front. The vertical guides span the
        // full height but fade in with t.
        val gridX = pad + w * t
        for (x in floatArrayOf(0.25f, 0.5f, 0.75f)) {
            drawLine(color = line.copy(alpha = 0.16f * t), start = Offset(pad + w * x, pad), end = Offset(pad + w * x, pad + h), strokeWidth = 1f)
        }
        for (y in floatArrayOf(0.25f, 0.5f, 0.75f)) {
            drawLine(color = line.copy(alpha = 0.16f * t), start = Offset(pad, pad + h * y), end = Offset(gridX, pad + h * y), strokeWidth = 1f)
        }
        // The head dot marks the curve's last point, so it travels with the growing front.
        drawCircle(color = line.copy(alpha = 0.92f), radius = 5.5f, center = Offset(curveX(nPts), curveY(nPts)))
        // Dot opacity ramps up fast: it reaches 1 once noteAnim passes about 0.27 (1 / 3.7).
        val dotA = (noteAnim.value * 3.7f).coerceIn(0f, 1f)
        // Cycles seven times as noteAnim goes from 0 to 1. Extra dots appear past 0.15, 0.45 and
        // 0.75 of each cycle, so the dots blink in sequence.
        val dotPhase = (noteAnim.value * 7.0f) % 1f
        if (dotA > 0f) {
            drawCircle(color = line.copy(alpha = dotA), radius = 3.0f, center = Offset(pad + w * 0.24f, pad + h * 0.24f))
            if (dotPhase > 0.15f) drawCircle(color = line.copy(alpha = dotA), radius = 3.0f, center = Offset(pad + w * 0.55f, pad + h * 0.61f))
            if (dotPhase > 0.45f) drawCircle(color = line.copy(alpha = dotA * 0.92f), radius = 2.6f, center = Offset(pad + w * 0.78f, pad + h * 0.46f))
            if (dotPhase > 0.75f) drawCircle(color = line.copy(alpha = dotA * 0.84f), radius = 2.4f, center = Offset(pad + w * 0.34f, pad + h * 0.77f))
        }
    }
    // The caption uses alpha 0.88 once noteAnim passes 0.02 and 0.55 before that. With the loop
    // reset, it dims briefly at the start of each pass.
    Text(
        tr("Mở canvas, ghi lệnh UseZomiLab"),
        style = MaterialTheme.typography.bodySmall.copy(fontStyle = FontStyle.Italic),
        color = line.copy(alpha = if (dotFractionOk(noteAnim.value)) 0.88f else soon.alpha),
        modifier = Modifier.padding(top = 8.dp).padding(horizontal = 2.dp),
    )
}

/**
 * True for any progress strictly above 0.02, so only the first instants of each pass count as not
 * started.
 */
private fun dotFractionOk(v: Float) = v > 0.02f

private fun dotFractionOk1(v: Float) = v > 0.02f

/**
 * The concentric thinking bloom — TRUTH OF THE CANVAS edition: no more fake artery of
 * thought or dashed ring (decoration). Desktop swarm cho thấy thinking THẬT là vệt lệnh
 * tool liên tục (không kỳ/ngớp, mờ dần lùi về) — mobile map đúng cái đó: các vệt
 * artifact/action THẬT của lượt (findings/added, "+N" >3) trôi qua lâu đài theo ring, mỗi
 * con đi xuyên nét 1.2s rồi mờ về ring ngoài (cá trôi nghịch về tĩnh lặng); cú lóe của vệt
 * mờ trên lâu đài = một lệnh chạm nét. Ring ngoài xoay tĩnh, không nhịp chữ ký, token.
 */
@Composable
private fun ConcentricThinking(focused: Boolean) {
    // One infinite transition drives both the slow ring rotation and the stream of command trails,
    // so they stay in one timeline.
    val transition = rememberInfiniteTransition(label = "decide")
    // Goes from 5 to 0 degrees over 3210 ms with in-out easing, then jumps back to 5 under the
    // default restart repeat mode.
    val rot by transition.animateFloat(5f, 0f, infiniteRepeatable(tween(3210, easing = EaseInOutCubic)), label = "rot")
    // 12 vệt lệnh — mỗi giây một lệnh đi tới cạnh (rồi tái sinh), đủ dày để thấy
    // dòng chảy (không nháy/không ngớp): ít hơn chỗ vòng lộn đảo trông như công tắc bật tắt.
    val command by transition.animateFloat(0f, 12f, infiniteRepeatable(tween(14_000, easing = LinearEasing)), label = "cmd")
    // The centre dot brightens from 0.62 to 0.78 over 500 ms while the caller reports a pending
    // stage swap.
    val ringNearOp by animateFloatAsState(if (focused) 0.78f else 0.62f, tween(500), label = "near")
    val ringMid = ZolaiColors.primary
    val ringFar = ZWarm.accentSoft
    Canvas(Modifier.fillMaxWidth().height(168.dp)) {
        val cx = size.width / 2f
        val cy = size.height / 2f
        val rx = size.width * 0.45f
        val ry = size.height * 0.46f
        // tNorm falls from 1 to 0 each rotation cycle. Drift follows a cosine from 1 (at tNorm 1,
        // cos 0) down to 0 (at tNorm 0, cos π), dimming the near-ring nodes and chords through
        // each cycle.
        val tNorm = rot / 5f
        val drift = 0.5f + 0.5f * kotlin.math.cos((1f - tNorm) * kotlin.math.PI.toFloat())
        // Ring 3 (far): static dotted ring — a faint reference plane.
        val ring1Rx = rx * 0.93f; val ring1Ry = ry * 0.92f
        // Dots every 12 degrees give 30 fixed points on the far ring.
        var rot1 = 0f
        while (rot1 < 360f) {
            val rad = rot1 * (kotlin.math.PI.toFloat() / 180f)
            drawCircle(ringFar.copy(alpha = 0.3f), radius = 1.0f, center = Offset(cx + ring1Rx * kotlin.math.cos(rad), cy + ring1Ry * kotlin.math.sin(rad)))
            rot1 += 12f
        }
        // Ring 2 (mid) — solid, near-still (just a whisper of intentional motion).
        val ring2Rx = rx * 0.70f; val ring2Ry = ry * 0.68f
        var rot2 = rot
        // Ten dots 36 degrees apart, all offset by rot, so this ring shifts by at most 5 degrees.
        repeat(10) {
            val rad = rot2 * (kotlin.math.PI.toFloat() / 180f)
            drawCircle(ringMid.copy(alpha = 0.42f), radius = 1.7f, center = Offset(cx + ring2Rx * kotlin.math.cos(rad), cy + ring2Ry * kotlin.math.sin(rad)))
            rot2 += 36f
        }
        // Ring 1 (near) — the bright one. Points and connecting chords trace gently.
        val ring3Rx = rx * 0.40f; val ring3Ry = ry * 0.38f
        // Runs opposite to rot and is wrapped into [0, 5). For example, rot 5 gives −0.8, which
        // wraps to 4.2, and rot 4.2 gives 0.
        var rot3 = (4.2f - rot) % 5f
        if (rot3 < 0f) rot3 += 5f
        // Five nodes spaced 72 degrees apart on the near ellipse, offset by rot3.
        val nodes = (0..4).map { index ->
            val rad = (rot3 + 72f * index) * (kotlin.math.PI.toFloat() / 180f)
            Offset(cx + ring3Rx * kotlin.math.cos(rad), cy + ring3Ry * kotlin.math.sin(rad))
        }
        drawCircle(ringMid.copy(alpha = 0.12f), radius = rx * 0.42f, center = Offset(cx, cy))
        drawCircle(ringMid.copy(alpha = 0.38f), radius = 2.2f, center = Offset(cx, cy))
        drawCircle(ringMid.copy(alpha = ringNearOp), radius = 3.6f, center = Offset(cx, cy))
        nodes.forEachIndexed { index, node ->
            val offsetWobble = kotlin.math.sin((tNorm * kotlin.math.PI.toFloat()) + index) * 1.2f
            drawCircle(ringMid.copy(alpha = 0.38f + 0.36f * drift), radius = 2.7f, center = Offset(node.x + offsetWobble, node.y - offsetWobble))
            drawLine(
                ringMid.copy(alpha = 0.14f + 0.22f * drift),
                Offset(cx, cy), node, strokeWidth = 1f, cap = StrokeCap.Round,
            )
        }
        // Lâu đài canvas — decor monochrome kin.
        val base = cy + ry * 0.34f
        val half = rx * 0.16f
        // Gives the point at angle phi on a circle of radius half around (cx, base). With y
        // pointing down, −90° is the top vertex.
        fun vertex(phi: Float) = Offset(cx + half * kotlin.math.cos(Math.toRadians(phi.toDouble())).toFloat(), base + half * kotlin.math.sin(Math.toRadians(phi.toDouble())).toFloat())
        val castle = Path().apply {
            val a = vertex(-90f); val b = vertex(150f); val c = vertex(30f)
            moveTo(a.x, a.y); lineTo(b.x, b.y); lineTo(c.x, c.y); close()
        }
        drawPath(castle, ringMid.copy(alpha = 0.06f))
        drawPath(castle, ringMid.copy(alpha = 0.7f), style = Stroke(width = 1.3f))
        // The spokes run from the triangle centre to 60% of the way out, then continue to the
        // vertex. Each vertex gets a white dot with an outline.
        repeat(3) { i ->
            val phi = -90f + 120f * i
            val inner = Offset(cx + half * 0.6f * kotlin.math.cos(Math.toRadians(phi.toDouble())).toFloat(), base + half * 0.6f * kotlin.math.sin(Math.toRadians(phi.toDouble())).toFloat())
            val v = vertex(phi)
            drawLine(ringMid, Offset(cx, base), inner, strokeWidth = 1f)
            drawLine(ringMid, inner, v, strokeWidth = 1f, cap = StrokeCap.Round)
            drawCircle(Color.White, radius = 2.6f, center = v)
            drawCircle(ringMid, radius = 2.6f, center = v, style = Stroke(width = 1.1f))
        }
        // Vệt lệnh THẬT: mỗi con đi xuyên nét 1.2s rồi mờ về ring ngoài; vệt cuối
        // lóe sáng trên lâu đài. Tái sinh theo quỹ đạo riêng — nhiều lệnh chồng đời.
        repeat(12) { i ->
            val phase = (command * 0.45f + i / 12f) % 1f
            // Each trail's start angle is spread by 37 degrees per index and drifts 11 degrees per
            // command unit, so the routes rotate slowly.
            val rad = Math.toRadians((i * 37f + command * 11f).toDouble()).toFloat()
            // The far end lies just outside the ring ellipse, at 1.05 times its radii.
            val far = Offset(cx + rx * 1.05f * kotlin.math.cos(rad), cy + ry * 1.05f * kotlin.math.sin(rad))
            // Trails are shared among the three triangle vertices by i mod 3.
            val contact = vertex(-90f + 120f * (i % 3))
            // During the first 58% of its phase the trail moves inward to the vertex. During the
            // remaining 42% it returns outward.
            val pos = when {
                phase < 0.58f -> {
                    val u = phase / 0.58f
                    Offset(far.x + (contact.x - far.x) * u, far.y + (contact.y - far.y) * u)
                }
                else -> {
                    val u = (phase - 0.58f) / 0.42f
                    Offset(contact.x + (far.x - contact.x) * u, contact.y + (far.y - contact.y) * u)
                }
            }
            // Peaks at 1 when phase is 0.58 and falls to 0 at ±1/6 from there, so a trail glows
            // from about phase 0.41 to 0.75.
            val nearStrike = (1f - kotlin.math.abs(phase - 0.58f) * 6f).coerceIn(0f, 1f)
            drawCircle(ringMid.copy(alpha = 0.10f + 0.28f * nearStrike), radius = 1.8f, center = pos)
            // While a trail is near contact, a larger halo flashes on its vertex, scaled by the
            // same strike value.
            if (nearStrike > 0f) drawCircle(ringMid.copy(alpha = 0.5f * nearStrike), radius = 4.2f, center = contact)
        }
    }
}

private fun runActionOrOpen(ctx: Context, a: ToolAction, onOpenUrl: (String) -> Unit) {
    when (a.type) {
        "calendar" -> AppActions.openCalendarEvents(ctx)
        "sleep" -> AppActions.enqueueConsolidation(ctx)
        "open_url", "email", "link" -> if (a.target.isNotBlank()) onOpenUrl(a.target)
        "app" -> if (a.target.isNotBlank()) AppActions.launchPackage(ctx, a.target)
        "file" -> if (a.target.startsWith("content://")) AppActions.openSharedFile(ctx, a.target, a.mime)
    }
}

/**
 * Fixed display labels for the two roles. The when covers every enum value, so adding a role will
 * not compile until it gets a label.
 */
fun MessageRole.label(): String = when (this) {
    MessageRole.USER -> "You"; MessageRole.MODEL -> "ZOLAI"
}

/**
 * A circular badge whose gradient and person icon depend on isUser. The icon is 56% of the badge
 * size.
 */
@Composable
fun Orb(isUser: Boolean, active: Boolean, size: Dp) {
    Box(Modifier.size(size).clip(CircleShape).background(
        if (isUser) Brush.linearGradient(listOf(ZolaiColors.userBubble.copy(alpha = 0.82f), ZolaiColors.userBubble))
        else Brush.linearGradient(listOf(ZolaiColors.primary.copy(alpha = 0.85f), ZolaiColors.mint)),
    ), contentAlignment = Alignment.Center) {
        Icon(if (isUser) Icons.Filled.Person else Icons.Outlined.Person, null, tint = Color.White, modifier = Modifier.size(size * 0.56f))
    }
}

/**
 * The glyph's font size is 32% of the size in dp, treated as sp. For example, 40.dp gives 12.8.sp.
 */
@Composable
fun Mascot(size: Dp) {
    Box(Modifier.size(size).clip(CircleShape).background(Brush.linearGradient(listOf(ZolaiColors.coral, ZolaiColors.coralDeep))), contentAlignment = Alignment.Center) {
        Text("✦", color = Color.White, fontSize = (size.value * 0.32f).sp)
    }
}

/**
 * Three 5 dp accent dots with 4 dp spacers only between them, because no spacer follows the last
 * one.
 */
@Composable
fun TypingDots() {
    Row(Modifier.padding(horizontal = 6.dp), verticalAlignment = Alignment.Bottom) {
        repeat(3) { Box(Modifier.size(5.dp).clip(CircleShape).background(ZolaiColors.accent)); if (it < 2) Spacer(Modifier.width(4.dp)) }
    }
}
