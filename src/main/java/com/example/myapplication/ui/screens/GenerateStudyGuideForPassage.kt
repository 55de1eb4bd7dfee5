/*
 * Asks the AI study engine for a guide on a passage, then publishes the result into Compose state
 * and clears the generating flag.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleStudyGuide
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.AiProvider
import com.example.myapplication.engine.TedimBibleAiStudyEngine

private suspend fun generateStudyGuideForPassage(
    ref: String,
    text: String,
    aiProvider: AiProvider,
    settings: UserSettings,
    currentStudyGuide: MutableState<BibleStudyGuide?>,
    isGeneratingStudy: MutableState<Boolean>
) {
    // The study guide is generated with the third setting switched off; everything else is kept.
    val guide = TedimBibleAiStudyEngine.generateStudyGuide(ref, text, aiProvider, settings.copy(settings.component1(), settings.component2(), false))
    // The guide is stored before the flag is cleared, so anything reacting to the flag already
    // sees the new guide. If generateStudyGuide throws, neither state changes.
    currentStudyGuide.value = guide
    isGeneratingStudy.value = false
}
