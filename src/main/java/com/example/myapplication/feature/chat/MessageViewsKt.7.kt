/*
 * Builds the chat message's action menu, a sheet for selecting a message's text, and a fade over
 * the bottom of the message content. The menu composable shows one row per action. Each row first
 * sets the caller's menuOpen flag to false, then either calls MessageCallbacks or sets the
 * selectOpen or fixOpen flag so a sheet opens. The small private functions wrap reads and writes
 * of those three MutableState<Boolean> flags and forward sheet, image, card and URL clicks to the
 * callbacks. The fade helpers pair a layer block with a draw block, and both read the same
 * progress state.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Android
import androidx.compose.material.icons.outlined.CallSplit
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.TextFields
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.feature.shell.MenuRow
import com.example.myapplication.feature.shell.Shapes

/**
 * Every onClick sets menuOpen to false before acting, so the menu is already closed when a
 * callback runs or a sheet flag opens. Only the Build APK and Regenerate rows are conditional;
 * every other row always shows.
 */
@Composable
private fun menuContent(
    context: Context,
    message: Message,
    callbacks: MessageCallbacks,
    hasPreviousUser: Boolean,
    menuOpen: MutableState<Boolean>,
    selectOpen: MutableState<Boolean>,
    fixOpen: MutableState<Boolean>,
) {
    MenuRow(
        icon = Icons.Outlined.ContentCopy,
        label = tr("Copy"),
        onClick = { menuOpen.value = false; copy(context, message.text) },
    )
    // Closing the menu and opening the select sheet happen in the same click, so the two never
    // show at once.
    MenuRow(
        icon = Icons.Outlined.TextFields,
        label = tr("Select text"),
        onClick = { menuOpen.value = false; selectOpen.value = true },
    )
    LinkMenuRows(
        text = message.text,
        onDismiss = { menuOpen.value = false },
    )
    MenuRow(
        icon = Icons.Outlined.Share,
        label = tr("Share"),
        onClick = { menuOpen.value = false; share(context, message.text) },
    )
    // The chosen format is passed on with the message only after the menu has closed.
    ExportRows(
        text = message.text,
        onPick = { format ->
            menuOpen.value = false
            callbacks.onExport(message, format)
        },
    )
    MenuRow(
        icon = Icons.Outlined.Edit,
        label = tr("Fix the Zomi"),
        onClick = { menuOpen.value = false; fixOpen.value = true },
    )
    // canBuildApk is called with the message text each time the menu composes, so the row appears
    // or disappears with what that check returns.
    if (callbacks.canBuildApk(message.text)) {
        MenuRow(
            icon = Icons.Outlined.Android,
            label = tr("Build APK"),
            onClick = { menuOpen.value = false; callbacks.onBuildApk(message) },
        )
    }
    // Without a previous user message the Regenerate row is left out entirely.
    if (hasPreviousUser) {
        MenuRow(
            icon = Icons.Outlined.Refresh,
            label = tr("Regenerate"),
            onClick = { menuOpen.value = false; callbacks.onRegenerate(message) },
        )
    }
    MenuRow(
        icon = Icons.Outlined.CallSplit,
        label = tr("Branch in new chat"),
        onClick = { menuOpen.value = false; callbacks.onBranch(message) },
    )
    // Delete comes last and is the only row given the danger color.
    MenuRow(
        icon = Icons.Outlined.Delete,
        label = tr("Delete"),
        color = ZolaiColors.danger,
        onClick = { menuOpen.value = false; callbacks.onDelete(message) },
    )
}

/**
 * The haptic pulse fires before the flag flips, so the feedback goes with the press itself.
 */
private fun menuLongPress(feedback: HapticFeedback, menuOpen: MutableState<Boolean>) {
    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
    writeMenuOpen(menuOpen, true)
}

private fun noOp() {
}

private fun dismissMenuOnly(menuOpen: MutableState<Boolean>) {
    writeMenuOpen(menuOpen, false)
}

private fun closeSelectText(selectOpen: MutableState<Boolean>) {
    writeSelectOpen(selectOpen, false)
}

private fun buildApkSheetClick(callbacks: MessageCallbacks, message: Message) {
    callbacks.onBuildApk.invoke(message)
}

private fun closeFixSheet(fixOpen: MutableState<Boolean>) {
    writeFixOpen(fixOpen, false)
}

/**
 * The fix sheet is closed first, then the corrected text is handed to onCorrect together with the
 * original message.
 */
private fun fixSubmit(callbacks: MessageCallbacks, message: Message, fixOpen: MutableState<Boolean>, fixed: String) {
    writeFixOpen(fixOpen, false)
    callbacks.onCorrect.invoke(message, fixed)
}

private fun imageClick(callbacks: MessageCallbacks, image: String) {
    callbacks.onImage.invoke(image)
}

private fun buildCardClick(callbacks: MessageCallbacks, message: Message, action: ToolAction) {
    callbacks.onBuildCard.invoke(message, action)
}

/**
 * An empty or whitespace-only URL is dropped, so onUrl never receives a blank string.
 */
private fun urlClick(action: ToolAction, onUrl: (String) -> Unit) {
    if (!action.url.isBlank()) {
        onUrl.invoke(action.url)
    }
}

private fun readProgress(state: State<Float>): Float {
    return state.value
}

// Offscreen compositing so the DstIn fade below only masks this layer's content.
private fun graphicsLayerBlock(state: State<Float>, graphicsLayer: GraphicsLayerScope) {
    // At zero progress the layer keeps its default strategy, and the fade does no masking.
    if (readProgress(state) > 0.0F) {
        graphicsLayer.compositingStrategy = CompositingStrategy.Offscreen
    }
}

// Fades out the bottom (at most 72dp) of the content, more strongly as the progress grows.
private fun drawFadeBlock(state: State<Float>, drawScope: ContentDrawScope) {
    drawScope.drawContent()
    if (readProgress(state) > 0.0F) {
        // The fade band is capped at 72dp but never taller than the content. For example, at a
        // density of 2.625, 72dp is 189px: a 200px-tall view fades its bottom 189px, while a 50px
        // view fades all 50px.
        val min = Math.min(drawScope.size.height, with(drawScope) { 72.dp.toPx() })
        // The bottom alpha is 1 - progress * 0.92. A progress of 0.5 gives 0.54, and a progress of
        // 1 gives 0.08, so the content never fully vanishes.
        val pairs = arrayOf(
            0.0F to Color.Black,
            1.0F to Color.Black.copy(alpha = 1.0F - readProgress(state) * 0.92F),
        )
        // The gradient's start and end match the rect's top and bottom, so the black-to-faded ramp
        // spans exactly the band. DstIn keeps the drawn content scaled by that alpha.
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                *pairs,
                startY = drawScope.size.height - min,
                endY = drawScope.size.height,
            ),
            topLeft = Offset(0.0F, drawScope.size.height - min),
            size = Size(drawScope.size.width, min),
            blendMode = BlendMode.DstIn,
        )
    }
}

/**
 * The read and write helpers for the three flags do plain value access on whichever state object
 * is passed in.
 */
private fun readMenuOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeMenuOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readSelectOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeSelectOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFixOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFixOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
private fun RowIcon(icon: ImageVector, description: String, onClick: () -> Unit) {
    // The 40dp button keeps a usable touch target around the smaller 18dp muted icon.
    IconButton(onClick = onClick, modifier = Modifier.size(40.dp)) {
        Icon(icon, description, Modifier.size(18.dp), tint = ZolaiColors.textMuted)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectTextSheet(text: String, onDismiss: () -> Unit) {
    // The sheet hides only through onDismiss, which the caller must use to clear its own open
    // flag.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = Shapes.sheet,
        containerColor = ZolaiColors.surface,
    ) {
        // SelectionContainer lets the user pick any part of the text instead of copying the whole
        // message.
        SelectionContainer {
            Text(text)
        }
    }
}
