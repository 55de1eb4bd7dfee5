/*
 * Shows one Bible search result as a card: a header row with the formatted reference and an AI
 * study button, then the verse text below it. The button starts a coroutine in the caller's scope
 * and asks the AI provider for a study guide for this verse. While it waits, a generating flag is
 * set. It then stores the guide and opens the study modal. All three flags live in MutableState
 * objects that the caller owns, so the card only writes them and other composables react to the
 * changes.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.bible.BibleSearchResult
import com.example.myapplication.data.bible.formatBibleReference
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.AiProvider
import com.example.myapplication.engine.TedimBibleAiStudyEngine
import com.example.myapplication.data.bible.BibleStudyGuide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns the Column itself as an expression body. The three MutableState parameters are shared
 * with the screen, so every card writes to the same generating flag, modal flag and guide slot.
 */
@Composable
fun BibleResultCard(
    item: BibleSearchResult,
    colors: ColorScheme,
    scope: CoroutineScope,
    aiProvider: AiProvider,
    settings: UserSettings,
    isGeneratingStudy: MutableState<Boolean>,
    isStudyModalOpen: MutableState<Boolean>,
    currentStudyGuide: MutableState<BibleStudyGuide?>
) = Column(
    modifier = Modifier.padding(14.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The reference is built from book name, chapter number and verse number, and is drawn
        // bold at 15sp above the 14sp verse text.
        androidx.compose.material3.Text(
            text = formatBibleReference(item.bookName, item.chapterNumber, item.verseNumber),
            color = colors.onSurface,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // The button is 24dp and holds an 18dp icon, which keeps the header row close to the
        // height of the reference text.
        IconButton(
            onClick = {
                scope.launch {
                    // Set before the suspending call so the screen can show progress for the whole
                    // time the guide is being generated.
                    isGeneratingStudy.value = true
                    val guide = TedimBibleAiStudyEngine.generateStudyGuide(
                        formatBibleReference(item.bookName, item.chapterNumber, item.verseNumber),
                        item.verseText,
                        aiProvider,
                        settings
                    )
                    // The guide is stored before the modal flag is set, so the modal already sees
                    // the new guide when it opens.
                    currentStudyGuide.value = guide
                    isStudyModalOpen.value = true
                    // Cleared only after the guide is stored and the modal is opened.
                    isGeneratingStudy.value = false
                }
            },
            modifier = Modifier.size(24.dp)
        ) {
            Icon(
                imageVector = androidx.compose.material.icons.Icons.Filled.AutoAwesome,
                contentDescription = "AI Study",
                modifier = Modifier.size(18.dp),
                tint = colors.onSurface
            )
        }
    }
    Spacer(modifier = Modifier.height(4.dp))
    // The verse uses MaterialTheme's onSurface at 0.9 alpha rather than the passed colors, so it
    // draws slightly dimmer than the reference.
    androidx.compose.material3.Text(
        text = item.verseText,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
        fontSize = 14.sp,
        lineHeight = 20.sp
    )
}
