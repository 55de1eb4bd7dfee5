package com.example.myapplication.feature.shell

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabPinsTest {
    @Test
    fun atMostTwoHubsArePinnedAndAThirdDropsTheOldest() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Long-pressing three hubs in More keeps the last two.
        assertTrue(TabPins.toggle(context, Hub.byId("canvas")!!))
        assertTrue(TabPins.toggle(context, Hub.byId("bible")!!))
        assertTrue(TabPins.toggle(context, Hub.byId("scheduled")!!))
        assertEquals(listOf(Hub.BIBLE, Hub.SCHEDULED), TabPins.pinned)
        // A second long press on a pinned hub unpins it; the choice is saved for the next start.
        assertFalse(TabPins.toggle(context, Hub.BIBLE))
        assertEquals(listOf(Hub.SCHEDULED), TabPins.pinned)
        assertEquals("scheduled", context.getSharedPreferences("tab_pins", Context.MODE_PRIVATE).getString("ids", null))
    }
}
