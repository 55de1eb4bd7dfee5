package com.example.myapplication.feature.plus

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FxCardTest {
    // With the rule's default (unconfined) dispatcher the card's effect resumes on the IO thread, which then runs
    // any frame come due meanwhile: the views throw (wrong thread), the rule's effect scope is cancelled and the
    // next card never loads. A standard one runs the effect's steps on the test's main thread (in this ui-test
    // version its IO block too), as a device runs them on the main thread.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())

    private fun show(usd: Double) = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        .setContent { FxCard("Pro", usd, 0.0, Color.White, Color.Gray, Color.Gray) }

    @Test
    fun pricesUseTodaysRatesAndTheTwelveHourCache() {
        StandInServer.ensureStarted()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fx", Context.MODE_PRIVATE)
        prefs.edit().clear().commit()

        // The rates service (the stand-in) quotes 4.7 ringgit to the dollar.
        show(10.0)
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("≈ RM 47.00").assertExists() }.isSuccess }
        assertTrue(prefs.getString("json", "")!!.contains("MYR"))
        // Opened, the card quotes every currency it lists from today's rates; closed again for the next card.
        compose.onNodeWithText("Price in your money").performClick()
        for (code in listOf("MYR", "MMK", "SGD", "THB", "INR", "PHP", "IDR", "EUR", "GBP", "AUD", "JPY", "KRW", "CNY", "TWD", "CAD"))
            compose.onNodeWithText(code).assertExists()
        compose.onNodeWithText("Price in your money").performClick()

        // Within 12 hours the saved table is used without asking again.
        prefs.edit().putString("json", """{"result":"success","rates":{"MYR":5.0}}""")
            .putLong("at", System.currentTimeMillis() - 3_600_000).commit()
        show(10.0)
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("≈ RM 50.00").assertExists() }.isSuccess }
    }
}
