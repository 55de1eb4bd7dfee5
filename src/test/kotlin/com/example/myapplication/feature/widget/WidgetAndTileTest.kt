/*
 * Checks that the home-screen widget's buttons and the quick-settings tile all start MainActivity
 * with the action "zolai.open.<screen>" and a demoScreen extra naming that screen. The widget is
 * created and inflated through Robolectric's shadow AppWidgetManager, and its buttons are clicked.
 * The tile service is built with Robolectric and given a proxy tile host through reflection, so
 * the PendingIntent that onClick sends can be captured and read.
 */
package com.example.myapplication.feature.widget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.os.IBinder
import android.service.quicksettings.TileService
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.MainActivity
import com.example.myapplication.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetAndTileTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theWidgetButtonsOpenTheAppOnTheirScreens() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val view = widgets.getViewFor(widgets.createWidget(ZolaiWidget::class.java, R.layout.widget_zolai))!!
        // Each pair maps a button id to the screen its intent must name, and the same three checks
        // run for every pair.
        for ((button, screen) in listOf(R.id.widget_ask to "chat", R.id.widget_bible to "bible", R.id.widget_live to "live")) {
            view.findViewById<android.view.View>(button)!!.performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component?.className)
            assertEquals("zolai.open.$screen", started.action)
            assertEquals(screen, started.getStringExtra("demoScreen"))
        }
    }

    @Test
    fun theLiveTileOpensLive() {
        val tile = Robolectric.buildService(LiveTileService::class.java).create().get()
        // The system's tile host, which starts the activity the tile hands it.
        var sent: PendingIntent? = null
        // IQSService is a hidden platform interface, so it is loaded by name. The proxy keeps the
        // PendingIntent passed as argument 1 of startActivity, and answers false to methods
        // returning boolean and null to all others.
        val host = Class.forName("android.service.quicksettings.IQSService")
        val service = Proxy.newProxyInstance(host.classLoader, arrayOf(host)) { _, m, args ->
            if (m.name == "startActivity") sent = args[1] as PendingIntent
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        }
        // TileService keeps its host and token in private fields. Setting both by reflection lets
        // onClick reach the proxy, with a new Binder as the token.
        TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }.set(tile, service)
        TileService::class.java.getDeclaredField("mTileToken").apply { isAccessible = true }.set(tile, android.os.Binder() as IBinder)
        tile.onClick()
        // Robolectric's shadow of the PendingIntent keeps the Intent it was built from, so the
        // action and extra can be checked.
        val intent = shadowOf(sent!!).savedIntent
        assertEquals("zolai.open.live", intent.action)
        assertEquals("live", intent.getStringExtra("demoScreen"))
    }
}
