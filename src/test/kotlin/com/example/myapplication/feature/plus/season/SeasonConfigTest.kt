/*
 * Checks that SeasonConfig.publish turns Remote Config values into the theme it exposes. With the
 * switch on and a JSON theme whose window spans now, theme carries the sale title and is active.
 * With the switch off, theme is null. Values are supplied as defaults rather than fetched, and
 * publish is called after every change because SeasonConfig.theme is read straight afterwards.
 */
package com.example.myapplication.feature.plus.season

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeasonConfigTest {
    @Test
    fun theSeasonSkinFollowsTheRemoteConfigValues() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val config = FirebaseRemoteConfig.getInstance()

        // What the Remote Config server would send, handed in as the active values.
        config.setDefaultsAsync(mapOf(
            SeasonConfig.KEY_ENABLED to true,
            SeasonConfig.KEY_THEME to """{"saleTitle":"Winter Sale","startsAt":"2020-01-01T00:00:00Z","endsAt":"2999-01-01T00:00:00Z"}""",
        )).await()
        SeasonConfig.publish(config)
        val theme = SeasonConfig.theme.value!!
        assertEquals("Winter Sale", theme.saleTitle)
        // startsAt lies before and endsAt after any plausible run time, so activeAt must hold for
        // the current clock.
        assertTrue(theme.activeAt(System.currentTimeMillis()))

        // The master switch off gives the normal theme.
        config.setDefaultsAsync(mapOf(SeasonConfig.KEY_ENABLED to false)).await()
        // Only KEY_ENABLED is given here, so the null theme must follow from the switch being
        // false.
        SeasonConfig.publish(config)
        assertNull(SeasonConfig.theme.value)
    }
}
