/*
 * Wraps reader content in a selection container whose text toolbar is swapped for a
 * ReaderTextToolbar, and whenever that toolbar holds a selection rect, shows a dark pill popup
 * near the selection. Each button calls the toolbar's copy callback, hides the toolbar and reads
 * the selected text back from the clipboard. Search, Ask and Share then pass that text to their
 * callbacks only when it is not blank. ToolbarItem draws each button as an icon above a label.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.springClick
import kotlin.math.roundToInt

// Reader-scoped text selection: selecting words in the Bible shows a custom
// pill toolbar — Copy, Search, Ask, Share — instead of Android's floating
// action bar.

@Composable
fun SelectableBible(
    onSearch: (String) -> Unit,
    onAsk: (String) -> Unit,
    onShare: (String) -> Unit,
    content: @Composable () -> Unit,
) {
    // Remembered so the same toolbar instance survives recomposition; its rect, copy and hide are
    // read below.
    val toolbar = remember { ReaderTextToolbar() }
    val clipboard = LocalClipboardManager.current
    // Providing LocalTextToolbar sends the SelectionContainer's show and hide requests to this
    // toolbar instead of the platform one.
    CompositionLocalProvider(LocalTextToolbar provides toolbar) {
        SelectionContainer { content() }
    }
    // With no rect the function returns after composing the content, so no popup is shown.
    val rect = toolbar.rect ?: return
    val density = LocalDensity.current
    val margin = with(density) { 14.dp.roundToPx() }
    val verticalGap = with(density) { 34.dp.roundToPx() }
    val minTop = with(density) { 96.dp.roundToPx() }
    // Keyed on rect so the provider, which captures rect, is rebuilt when the selection moves.
    val position = remember(rect) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                // Centers on the selection, then clamps to stay margin from both edges; the upper
                // bound is floored at margin so coerceIn never gets an empty range. Example at
                // density 3: window 1080, popup 600, margin 42 gives range 42..438, and a center
                // of 100 gives -200, clamped to 42.
                val x = (
                    rect.center.x - popupContentSize.width / 2f
                    ).roundToInt().coerceIn(
                    margin,
                    (windowSize.width - popupContentSize.width - margin).coerceAtLeast(margin),
                )
                // Example at density 3: minTop is 288, so rect.top 250 with popup height 180 gives
                // 250 - 180 - 42 = 28, which moves the popup below.
                var y = rect.top.roundToInt() - popupContentSize.height - margin
                // Not enough room above the selection: place it below the handles.
                if (y < minTop) {
                    y = rect.bottom.roundToInt() + verticalGap
                    // Keeps the popup's bottom edge at least margin above the window's bottom.
                    y = y.coerceAtMost(
                        windowSize.height - popupContentSize.height - margin,
                    )
                }
                return IntOffset(x, y)
            }
        }
    }
    // Not focusable, so the popup does not take focus; a dismiss request hides the toolbar.
    Popup(
        popupPositionProvider = position,
        onDismissRequest = { toolbar.hide() },
        properties = PopupProperties(focusable = false),
    ) {
        // Copies the selection through the toolbar's copy callback and reads it back from the clipboard.
        fun selected(): String {
            // Copy must run before the clipboard read; with no copy callback, the clipboard keeps
            // whatever it held before.
            toolbar.copy?.invoke()
            toolbar.hide()
            return clipboard.getText()?.text.orEmpty().trim()
        }
        Row(
            modifier = Modifier
                .background(Color(0xF21C1D21), RoundedCornerShape(14.dp))
                .padding(horizontal = 6.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Copy only needs the clipboard side effect, so the returned text is dropped.
            ToolbarItem(Icons.Outlined.ContentCopy, tr("Copy")) { selected() }
            ToolbarItem(Icons.Outlined.Search, tr("Search")) {
                // Empty or whitespace-only text skips onSearch entirely.
                selected().takeIf(String::isNotBlank)?.let(onSearch)
            }
            ToolbarItem(Icons.Outlined.Chat, tr("Ask")) {
                selected().takeIf(String::isNotBlank)?.let(onAsk)
            }
            ToolbarItem(Icons.Outlined.Share, tr("Share")) {
                selected().takeIf(String::isNotBlank)?.let(onShare)
            }
        }
    }
}

@Composable
private fun ToolbarItem(icon: ImageVector, label: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .springClick(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon and label share white so they stand out against the dark pill background.
        val bg = Color.White
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = bg,
        )
        Text(
            label,
            modifier = Modifier.padding(top = 2.dp),
            color = bg,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
