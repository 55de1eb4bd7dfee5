/*
 * Shows a verse study in a modal bottom sheet driven by three view-model state flows: a loading
 * flag, an error message and the study result. Each flow is checked on its own, so the spinner,
 * the error line and the study sections can appear together. Label and Part draw section headings
 * and skip blank sections. The closing button dismisses the sheet before it hands a fixed prompt
 * to the caller.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.Shapes
import kotlin.text.isBlank

/**
 * Section heading in the muted color, with more space above than below so it groups with the text
 * that follows.
 */
@Composable
private fun Label(s: String) =
    Text(
        s,
        Modifier.padding(top = 14.dp, bottom = 4.dp),
        color = ZolaiColors.textMuted,
        style = MaterialTheme.typography.titleSmall,
    )

@Composable
private fun Part(title: String, text: String) {
    // isBlank is true for empty and whitespace-only text, so such a section shows neither its
    // heading nor its body.
    if (text.isBlank()) return
    Label(title)
    Text(text, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Study sheet for [reference]: the summary, then sectioned blocks
 * (context · meaning · key words · cross references · for today · prayer),
 * plus a button that closes the sheet and hands a follow-up prompt to [onAsk].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StudySheet(
    reference: String,
    vm: BibleViewModel,
    onAsk: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Each collected flow triggers recomposition of the whole sheet when it emits, so all sections
    // always reflect the latest view-model state.
    val study by vm.study.collectAsState()
    val studying by vm.studying.collectAsState()
    val error by vm.studyError.collectAsState()

    // skipPartiallyExpanded makes the sheet open at full height instead of stopping halfway.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = Shapes.sheet,
        containerColor = ZolaiColors.surface,
    ) {
        // Navigation bar padding sits outside the scroll container, so content never scrolls under
        // the system bar, while the inner padding scrolls with the content.
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            Text("📖 " + tr("Study") + " · " + reference, style = MaterialTheme.typography.titleMedium)
            // The spinner is added alongside any existing error or study content rather than
            // replacing it.
            if (studying) {
                CircularProgressIndicator(Modifier.padding(20.dp).size(26.dp))
            }
            error?.let {
                Text("⚠️ " + it, color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(vertical = 12.dp))
            }
            // While study is null, nothing below renders, including the Ask button.
            study?.let { s ->
                if (!s.summary.isBlank()) {
                    Text(s.summary, fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(top = 12.dp))
                }
                Part(tr("Context"), s.context)
                Part(tr("Meaning"), s.meaning)
                if (s.words.isNotEmpty()) {
                    Label(tr("Key words"))
                    // Each entry builds one line that appends only its non-blank parts. For
                    // example, word "grace" with a blank original, transliteration "charis" and
                    // meaning "favour" yields "• grace (charis): favour".
                    s.words.forEach { w ->
                        var line = "• ${w.word}"
                        if (!w.original.isBlank()) line += " — ${w.original}"
                        if (!w.transliteration.isBlank()) line += " (${w.transliteration})"
                        if (!w.meaning.isBlank()) line += ": ${w.meaning}"
                        Text(line, style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.padding(vertical = 2.dp))
                    }
                }
                if (s.crossRefs.isNotEmpty()) {
                    Label(tr("Cross references"))
                    s.crossRefs.forEach { r ->
                        val why = if (!r.why.isBlank()) " — " + r.why else ""
                        Text("• ${r.ref}$why", style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.padding(vertical = 2.dp))
                    }
                }
                Part(tr("For today"), s.application)
                if (!s.prayer.isBlank()) {
                    Label(tr("Prayer"))
                    Text(s.prayer, fontStyle = FontStyle.Italic,
                        style = MaterialTheme.typography.bodyMedium)
                }
                // onDismiss runs first so the sheet is closing when the caller receives the
                // prompt. The prompt text is not passed through tr, unlike the visible labels.
                TextButton(onClick = {
                    onDismiss()
                    onAsk("Let's study $reference more deeply.")
                }, modifier = Modifier.padding(top = 8.dp)) { Text(tr("Ask")) }
            }
        }
    }
}
