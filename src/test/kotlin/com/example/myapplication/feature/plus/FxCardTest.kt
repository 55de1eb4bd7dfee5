package com.example.myapplication.feature.plus

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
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
    @get:Rule val compose = createEmptyComposeRule()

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

        // Within 12 hours the saved table is used without asking again.
        prefs.edit().putString("json", """{"result":"success","rates":{"MYR":5.0}}""")
            .putLong("at", System.currentTimeMillis() - 3_600_000).commit()
        show(10.0)
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("≈ RM 50.00").assertExists() }.isSuccess }
    }
}
