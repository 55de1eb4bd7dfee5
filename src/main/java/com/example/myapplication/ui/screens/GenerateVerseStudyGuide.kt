/*
 * Builds an AI study guide for a single search-result verse. It raises the generating and modal
 * flags, formats a reference from the book, chapter and verse, and calls the engine with the verse
 * text. It passes the same settings copy as the passage variant, then stores the guide.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleSearchResult
import com.example.myapplication.data.bible.BibleStudyGuide
import com.example.myapplication.data.bible.formatBibleReference
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.AiProvider
import com.example.myapplication.engine.TedimBibleAiStudyEngine

// ── Bible: Generate Verse Study ───────────────────────────────────────────────
private suspend fun generateVerseStudyGuide(
    item: BibleSearchResult,
    aiProvider: AiProvider,
    settings: UserSettings,
    isGeneratingStudy: MutableState<Boolean>,
    isStudyModalOpen: MutableState<Boolean>,
    currentStudyGuide: MutableState<BibleStudyGuide?>
) {
    // Both flags are set before the suspending engine call, so they stay true while it runs. The
    // modal flag is never cleared here.
    isGeneratingStudy.value = true; isStudyModalOpen.value = true
    // Settings keep their first two components and force the third to false.
    val guide = TedimBibleAiStudyEngine.generateStudyGuide(
        formatBibleReference(item.bookName, item.chapterNumber, item.verseNumber),
        item.verseText, aiProvider, settings.copy(settings.component1(), settings.component2(), false)
    )
    // The guide is assigned before the flag drops. An exception from the engine leaves
    // isGeneratingStudy true.
    currentStudyGuide.value = guide; isGeneratingStudy.value = false
}
