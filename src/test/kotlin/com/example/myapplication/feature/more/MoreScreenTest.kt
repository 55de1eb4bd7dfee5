/*
 * Composes MoreScreen in a plain ComponentActivity and records what its onOpen and onTab callbacks
 * receive. A tap opens a hub, and a long press pins that hub into TabPins.pinned, which keeps the
 * two most recent pins. The pinned tab and Home are then found by content description and tapped,
 * and each tap reports a lowercase route string.
 */
package com.example.myapplication.feature.more

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.example.myapplication.feature.shell.Hub
import com.example.myapplication.feature.shell.TabPins
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h852dp-xhdpi")
class MoreScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun aTapOpensAHubAndALongPressPinsItToTheTabBar() {
        val opened = mutableListOf<Hub>()
        val tabs = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { MoreScreen(onOpen = { opened += it }, onTab = { tabs += it }) }

        // onOpen receives the Hub enum value, not a label string.
        compose.onNodeWithText("Library").performClick()
        assertEquals(listOf(Hub.LIBRARY), opened)
        // Pinning a third hub drops the oldest; the tab bar shows the two pinned hubs between the
        // character and More.
        for (hub in listOf("Video", "Music", "Canvas")) compose.onNodeWithText(hub).performTouchInput { longClick() }
        assertEquals(listOf(Hub.MUSIC, Hub.CANVAS), TabPins.pinned)
        compose.onNodeWithContentDescription("Canvas").performClick()
        compose.onNodeWithContentDescription("Home").performClick()
        // onTab receives "canvas" for the pinned tab and "home" for Home.
        assertEquals(listOf("canvas", "home"), tabs)
    }
}
