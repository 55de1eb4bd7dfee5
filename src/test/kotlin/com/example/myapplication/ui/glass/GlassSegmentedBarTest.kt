/*
 * Shows a three-segment GlassSegmentedBar in a bare ComponentActivity and taps near the right end
 * of the bar. It then checks that the selection callback picked the last segment. Frames are
 * stepped by hand before and after the tap.
 */
package com.example.myapplication.ui.glass

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlassSegmentedBarTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Ten frames of 16 ms each; after each frame the main looper is idled so posted work runs.
     */
    private fun frames() = repeat(10) {
        compose.mainClock.advanceTimeBy(16)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingASegmentSelectsIt() {
        // The bar's clock asks for every frame, so frames are advanced by hand.
        compose.mainClock.autoAdvance = false
        // Compose state, so setting it from the callback recomposes the bar with the new index.
        var selected by mutableIntStateOf(0)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            GlassSegmentedBar(listOf("Day", "Week", "Month"), selected, { selected = it }, dark = true)
        }
        frames()
        // The tap lands at 0.85 of the node's width; with three segments across the node, that
        // falls in the third segment, which spans 0.67 to 1.0, giving index 2.
        compose.onNodeWithContentDescription("Day").performTouchInput { click(Offset(width * 0.85f, height / 2f)) }
        frames()
        assertEquals(2, selected)
        // The Month label still has a node after index 2 is selected.
        compose.onNodeWithContentDescription("Month").assertExists()
    }
}
