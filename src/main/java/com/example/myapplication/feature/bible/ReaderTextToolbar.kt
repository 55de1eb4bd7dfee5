/*
 * Stands in for Compose's text toolbar in the reader. Instead of showing a menu, it stores the
 * selection bounds and copy callback for other UI to use, and mirrors visibility into the shared
 * ReaderSelection flags.
 */
package com.example.myapplication.feature.bible

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/** Text toolbar that records the selection rect and copy action instead of showing a system menu. */
internal class ReaderTextToolbar : TextToolbar {
    /**
     * neverEqualPolicy makes every assignment notify readers, even of an equal rect, so a repeat
     * showMenu at the same spot still triggers recomposition. Null means hidden.
     */
    var rect: Rect? by mutableStateOf(null, neverEqualPolicy())
    var copy: (() -> Unit)? = null

    override val status: TextToolbarStatus
        get() = if (rect != null) TextToolbarStatus.Shown else TextToolbarStatus.Hidden

    /**
     * Paste, cut and select-all callbacks are dropped; only copy is kept.
     */
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        this.rect = rect
        this.copy = onCopyRequested
        ReaderSelection.INSTANCE.active = true
    }

    override fun hide() {
        rect = null
        // hiddenAt is stamped only on a change from shown to hidden, using uptime so the value
        // always increases.
        if (ReaderSelection.INSTANCE.active) ReaderSelection.INSTANCE.hiddenAt = SystemClock.uptimeMillis()
        ReaderSelection.INSTANCE.active = false
    }
}
