/*
 * Draws a horizontally scrollable strip of icon buttons under an assistant reply and handles each
 * tap on the spot. Copying and sharing pass the given text to Android system services, and
 * regenerate is handed to the caller. The only local state is the feedback value and whether the
 * feedback sheet is shown, both held with remember, so they reset when this composable leaves
 * composition. Whether regeneration is running comes from the caller through isRegenerating.
 */
package com.example.myapplication.ui.screens.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** Row of actions for an assistant reply: copy, helpful / not helpful feedback (the latter opens FeedbackBottomSheet), share and regenerate. */
@Composable
fun AssistantActions(
    visibleText: String,
    isRegenerating: Boolean,
    onRegenerate: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = MaterialTheme.colorScheme
    val onSurfaceVar = colorScheme.onSurfaceVariant
    val context = LocalContext.current

    // Three-state feedback: null means none, true means helpful and false means not helpful. The
    // thumb icons read it to pick their tint.
    var feedback by remember { mutableStateOf<Boolean?>(null) }
    var showFeedbackSheet by remember { mutableStateOf(false) }

    // The sheet is composed only while the flag is true; onDismiss clears it. Feedback becomes
    // false only when a category is picked, not when the sheet merely opens.
    if (showFeedbackSheet) {
        FeedbackBottomSheet(
            onSelect = { category ->
                feedback = false
                Toast.makeText(context, "Feedback recorded: $category", Toast.LENGTH_SHORT).show()
            },
            onDismiss = { showFeedbackSheet = false }
        )
    }

    // Five 48dp buttons need 240dp, so horizontalScroll lets the row scroll on narrower widths
    // instead of clipping them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(start = 0.dp, top = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The as? cast yields null rather than throwing if the service isn't a ClipboardManager,
        // and the ?. call then skips setting the clip.
        IconButton(
            onClick = {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                cm?.setPrimaryClip(ClipData.newPlainText("ZOLAI GPT", visibleText))
                Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
            },
            modifier = Modifier.size(48.dp)
        ) {
            Icon(Icons.Default.ContentCopy, "Copy message", Modifier.size(18.dp), tint = onSurfaceVar)
        }
        // Tapping toggles: null or false becomes true, and true becomes null. The toast reads
        // feedback after the assignment, so two taps from null show "Feedback: Helpful" and then
        // "Feedback removed".
        IconButton(
            onClick = {
                feedback = if (feedback == true) null else true
                Toast.makeText(context, if (feedback == true) "Feedback: Helpful" else "Feedback removed", Toast.LENGTH_SHORT).show()
            },
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                Icons.Default.ThumbUp,
                "Helpful",
                Modifier.size(18.dp),
                tint = if (feedback == true) colorScheme.primary else onSurfaceVar
            )
        }
        // This button only opens the sheet; it never clears feedback itself.
        IconButton(onClick = { showFeedbackSheet = true }, modifier = Modifier.size(48.dp)) {
            Icon(
                Icons.Default.ThumbDown,
                "Not helpful",
                Modifier.size(18.dp),
                tint = if (feedback == false) colorScheme.error else onSurfaceVar
            )
        }
        // The send intent carries the visible text as text/plain. Wrapping it in createChooser
        // shows the system chooser on every tap.
        IconButton(
            onClick = {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, visibleText)
                    type = "text/plain"
                }
                context.startActivity(Intent.createChooser(sendIntent, "Share AI Response"))
            },
            modifier = Modifier.size(48.dp)
        ) {
            Icon(Icons.Default.Share, "Share", Modifier.size(18.dp), tint = onSurfaceVar)
        }
        // The button is disabled while isRegenerating is true, and its icon is dimmed to 40% alpha
        // so the disabled state is visible.
        IconButton(
            onClick = onRegenerate,
            modifier = Modifier.size(48.dp),
            enabled = !isRegenerating
        ) {
            Icon(
                Icons.Default.Refresh,
                "Regenerate",
                Modifier.size(18.dp),
                tint = if (isRegenerating) onSurfaceVar.copy(alpha = 0.4f) else onSurfaceVar
            )
        }
    }
}
