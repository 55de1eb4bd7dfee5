/*
 * Runs the StudyLibrary composable in a bare ComponentActivity with the Compose clock stopped, and
 * checks what tapping a site does with and without access. hasAccess is read from snapshot state,
 * so flipping it mid-test recomposes the same content. The three callbacks only record into local
 * counters and lists, which the assertions then read.
 */
package com.example.myapplication.feature.discover

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h852dp-xhdpi")
class StudyLibraryTest {
    @get:Rule val compose = createEmptyComposeRule()

    // The segmented bar asks for every frame, so frames are advanced by hand.
    private fun frames() = repeat(10) {
        compose.mainClock.advanceTimeBy(16)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutProTheDialogLeadsToPlansAndWithProASiteOpensOrIsExplained() {
        // This is turned off before any content is set, so only frames() ever moves time.
        compose.mainClock.autoAdvance = false
        var pro by mutableStateOf(false)
        var plans = 0
        val opened = mutableListOf<String>()
        val asked = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            StudyLibrary(hasAccess = pro, openUrl = { opened += it }, onAsk = { asked += it }, onPlans = { plans++ })
        }
        frames()
        // Picks the first site whose levels include B.Th. The prompt checked at the end must name
        // that level.
        val site = STUDY_SITES.first { "B.Th" in it.levels }
        compose.onNodeWithText(site.name).performClick(); frames()
        compose.onNodeWithText("See plans").performClick(); frames()
        assertEquals(1, plans)
        assertTrue(opened.isEmpty())

        // Writing the state recomposes StudyLibrary with access, and the same site is tapped again
        // to reopen its dialog.
        pro = true; frames()
        compose.onNodeWithText(site.name).performClick(); frames()
        compose.onNodeWithText("Open").performClick(); frames()
        assertEquals(listOf(site.url), opened)
        compose.onNodeWithText(site.name).performClick(); frames()
        compose.onNodeWithText("Explain with AI").performClick(); frames()
        // The failure message is the prompt itself, so a mismatch shows what onAsk received.
        // single() also fails if more than one prompt was sent.
        assertTrue(asked.single(), asked.single().startsWith("I am studying theology at B.Th level") && site.url in asked.single())
    }
}
