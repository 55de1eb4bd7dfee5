/*
 * Checks two translation engines on single inputs. ReferenceFirstTranslationEngine must not take
 * ordinary words for fixed terms, and so reports an AI translation. LocalTedimAiEngine must return
 * the expected string for the English word God, and in the other direction the input behind a
 * fixed label.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.models.TranslationRoute
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.data.models.VerificationStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EngineTest {
    @Test
    fun ordinaryWordsAreNotTakenForFixedTerms() = runBlocking {
        // The sentence holds only common English words, so no terminology entry may match. The
        // route and status must both mark the result as AI output.
        val result = ReferenceFirstTranslationEngine.translate("A lesson for every person", settings = UserSettings())
        assertEquals(emptyList<String>(), result.terminologyUsed)
        assertEquals(TranslationRoute.AI_TRANSLATION, result.route)
        assertEquals(VerificationStatus.AI_GENERATED, result.verificationStatus)
    }

    @Test
    fun theWordGodTranslatesAsAWord() = runBlocking {
        assertEquals("\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a",
            LocalTedimAiEngine.translate("God", "English", "Myanmar", UserSettings()))
        // The reverse call does not map back to the English word. It returns the input unchanged
        // behind a label that names the target language.
        assertEquals("Local Engine Translation (English): \u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a",
            LocalTedimAiEngine.translate("\u1018\u102f\u101b\u102c\u1038\u101e\u1001\u1004\u103a", "Myanmar", "English", UserSettings()))
    }
}
