/*
 * Opens MainActivity on the library screen for an account whose server settings turn ads on, with
 * consent granted. It waits until a node with the text Ad appears, then checks that the view tree
 * holds exactly one AdView with the expected unit id and one child. The account is chosen through
 * a system property that the custom runner sets and the @After method clears.
 */
package com.example.myapplication.feature.ads

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.AiServer
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AdsTest.SignedIn::class)
@Config(application = HostedApplication::class, qualifiers = "w393dp-h852dp-xhdpi")
class AdsTest {
    class SignedIn(klass: Class<*>) : RobolectricTestRunner(klass) {
        /**
         * The property is set in the runner's constructor, so it is already in place when
         * Robolectric builds HostedApplication for each test.
         */
        init { System.setProperty("firebase.auth.standin.account", "ads.viewer@gmail.com") }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Clearing the property stops later test classes in the same process from starting signed in
     * as this account.
     */
    @After fun signedInOnlyHere() { System.clearProperty("firebase.auth.standin.account") }

    /** The home page under the library animates without end, so the clock is stepped by hand. */
    private fun run(ms: Long) {
        // Steps time in 50 ms slices, moving the compose clock and the main looper together so
        // both recompositions and posted work run. The short real sleep gives other threads time
        // as well. run(200) takes four slices.
        repeat((ms / 50).toInt()) {
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Walks the view tree depth-first and collects each AdView. The AdView check comes first, so
     * the walk never descends into an AdView's own children.
     */
    private fun View.adViews(): List<AdView> = when (this) {
        is AdView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).adViews() }
        else -> emptyList()
    }

    @Test
    fun withAdsOnInTheCreditsAnswerAndConsentTheLibraryShowsTheBanner() {
        StandInServer.ensureStarted()
        AiServer.setAds("ads.viewer@gmail.com", true)
        ConsentInformation.consented = true
        // Automatic clock advance is off, so only run() moves the compose clock.
        compose.mainClock.autoAdvance = false
        val app = ApplicationProvider.getApplicationContext<Application>()
        val open = Intent(app, MainActivity::class.java).setAction("zolai.open.library").putExtra("demoScreen", "library")
        val activity = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        val end = System.currentTimeMillis() + 15_000
        // Polls in 200 ms steps until an Ad node appears or 15 seconds of wall-clock time pass. If
        // time runs out, single() below fails.
        while (compose.onAllNodesWithText("Ad").fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < end) run(200)

        val banner = activity.window.decorView.adViews().single()
        assertTrue(banner.adUnitId == "stand-in-banner" && banner.childCount == 1)
    }
}
