/*
 * Renders one comparison verse card for a lazy list index and wires up its three actions. AI
 * explain passes a "version • reference" label and the verse text to the supplied callback. Copy
 * puts a bracketed version, the reference and the text on the clipboard and shows a toast. Share
 * opens a system chooser with the same text plus a signature line. A share failure is reported by
 * writing a message into the shared actionError state, while a copy that cannot reach the
 * clipboard fails silently.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleComparisonVerse

class ComparisonVerseItemContent(
    private val items: List<BibleComparisonVerse>,
    private val onAiExplain: (String, String) -> Unit,
    private val context: android.content.Context,
    private val actionError: MutableState<String?>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within items.
        val verse = items[index]
        ComparisonVerseCard(
            verse = verse,
            onAiExplain = {
                onAiExplain(
                    "${verse.versionAbbreviation} • ${verse.referenceText}",
                    verse.verseText
                )
            },
            onCopy = {
                val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager
                // Nothing is copied and no toast is shown when the clipboard service is unavailable.
                if (clipboard != null) {
                    // For abbreviation ABC and reference Gen 1:1, the clip is "[ABC] Gen 1:1", a
                    // newline, then the verse text.
                    clipboard.setPrimaryClip(
                        android.content.ClipData.newPlainText(
                            "Bible verse",
                            "[${verse.versionAbbreviation}] ${verse.referenceText}\n${verse.verseText}"
                        )
                    )
                    android.widget.Toast.makeText(context, "Copied to clipboard", android.widget.Toast.LENGTH_SHORT).show()
                }
            },
            onShare = {
                try {
                    val shareIntent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(
                            android.content.Intent.EXTRA_TEXT,
                            "[${verse.versionAbbreviation}] ${verse.referenceText}\n${verse.verseText}\n\n— ZOLAI GPT Bible"
                        )
                    }
                    // The chooser makes the system show its app picker; any exception from
                    // starting it is caught below.
                    context.startActivity(android.content.Intent.createChooser(shareIntent, "Share verse"))
                } catch (_: Exception) {
                    // The message stays in actionError until other code resets it.
                    actionError.value = "Unable to open the share menu."
                }
            }
        )
    }
}
