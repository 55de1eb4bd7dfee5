/*
 * Checks that OfflineBanner follows NetworkMonitor: the test fires the network callbacks
 * registered with Robolectric's ConnectivityManager shadow. The banner text must appear when the
 * network is lost and vanish when it returns. NetworkMonitor.start runs before the callbacks are
 * fired, since only callbacks that are already registered get invoked.
 */
package com.example.myapplication.feature.health

import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineBannerTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun bannerShowsWhileTheNetworkIsLostAndHidesWhenItReturns() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val cm = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        NetworkMonitor.start(context)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { OfflineBanner() }
        val text = "You are offline. Your chats and the Bible still work; new answers need the internet."

        // The network is read before the active info is cleared, so the same object can be passed
        // to onLost and later to onAvailable.
        val network = context.getSystemService(ConnectivityManager::class.java)!!.activeNetwork
        cm.setActiveNetworkInfo(null)
        cm.networkCallbacks.forEach { it.onLost(network!!) }
        compose.onNodeWithText(text).assertExists()

        cm.networkCallbacks.forEach { it.onAvailable(network!!) }
        // Lets the recomposition after onAvailable finish before asserting that the banner is
        // gone.
        compose.waitForIdle()
        compose.onNodeWithText(text).assertDoesNotExist()
    }
}
