/*
 * Runs one AI study-guide request for a verse through three shared Compose states. It raises the
 * loading and modal flags, suspends until the engine returns, stores the guide, and then clears
 * the loading flag.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.engine.TedimBibleAiStudyEngine

private suspend fun runStudyGuide(
    refStr: String,
    targetVerse: com.example.myapplication.data.bible.BibleVerse,
    aiProvider: com.example.myapplication.engine.AiProvider,
    settings: com.example.myapplication.data.models.UserSettings,
    isGeneratingStudy: MutableState<Boolean>,
    isStudyModalOpen: MutableState<Boolean>,
    currentStudyGuide: MutableState<com.example.myapplication.data.bible.BibleStudyGuide?>
){
    isGeneratingStudy.value = true
    // Opened before the suspend call so that the modal can show the loading state.
    isStudyModalOpen.value = true
    currentStudyGuide.value = TedimBibleAiStudyEngine.generateStudyGuide(
        refStr, targetVerse.verseText, aiProvider,
        // the third setting is switched off for study guide generation
        settings.copy(settings.component1(), settings.component2(), false)
    )
    isGeneratingStudy.value = false
}
