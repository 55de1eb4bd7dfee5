package com.example.myapplication

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import java.io.File
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager

/**
 * The start command (README "Start"): the host's part of a run. It starts the AI server stand-in,
 * launches the app's launcher activity under Robolectric with the given intent, lets it run, then
 * prints the texts on the screen (Compose semantics) and saves a PNG of the window.
 *
 *     mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.action=zolai.open.settings]
 *         [-Dstart.extras=demoScreen=settings,demoTour=true] [-Dstart.account=mary@gmail.com[:password]]
 *         [-Dstart.google=pau@gmail.com] [-Dstart.wait=3000] [-Dstart.qualifiers=w393dp-h852dp-mdpi]
 *
 * start.account starts signed in as that (verified) account of the Firebase Auth stand-in;
 * start.google puts Google accounts on the device for the account picker stand-in.
 * Skipped unless -Dtest=Start or a start.* property is given.
 */
@RunWith(Start.Host::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostedApplication::class)
class Start {
    /** Hands start.account to the sign-in stand-in before the application starts. */
    class Host(klass: Class<*>) : RobolectricTestRunner(klass) {
        init {
            prop("account")?.let { System.setProperty("firebase.auth.standin.account", it) }
        }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        assumeTrue(System.getProperty("test") == "Start" || System.getProperties().stringPropertyNames().any { it.startsWith("start.") })
        StandInServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<Context>()
        // This device has no Credential Manager system service: Google sign-in goes to the Play services provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        prop("google")?.split(',')?.forEach { shadowOf(AccountManager.get(app)).addAccount(Account(it.trim(), "com.google")) }
        RuntimeEnvironment.setQualifiers(prop("qualifiers") ?: "w393dp-h852dp-mdpi")

        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        prop("action")?.let { intent.action = it }
        prop("extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (k, v) = it.split('=', limit = 2)
            if (v == "true" || v == "false") intent.putExtra(k.trim(), v.toBoolean()) else intent.putExtra(k.trim(), v)
        }
        var activity: Activity? = null
        ActivityScenario.launch<Activity>(intent).onActivity { activity = it }

        // Real time for the stand-ins' threads, device time for the screen's clock.
        compose.mainClock.autoAdvance = false
        val end = System.currentTimeMillis() + (prop("wait")?.toLong() ?: 3000L)
        while (System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle() // what the stand-ins' threads posted back
            Thread.sleep(50)
        }
        compose.waitForIdle()
        val window = activity!!.window

        println("== Screen texts ==")
        compose.runOnUiThread { roots(window.decorView).forEach { show(it.semanticsOwner.unmergedRootSemanticsNode, 0) } }

        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        var result = -1
        compose.runOnUiThread { PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper())) }
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(prop("png") ?: File(System.getProperty("screenshot.dir") ?: "target", "start.png").path)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Window ${bitmap.width}x${bitmap.height} (PixelCopy result $result) -> ${file.absolutePath}")
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Visible nodes with text, field contents, icon labels or a checkbox state, indented by depth. */
    private fun show(node: SemanticsNode, depth: Int) {
        val c = node.config
        val parts = listOfNotNull(
            c.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) "[x]" else "[ ]" },
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "[field: ${it.text}]" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
        )
        val shown = parts.isNotEmpty() && !node.boundsInWindow.isEmpty
        if (shown) println("  ".repeat(depth) + parts.joinToString(" "))
        node.children.forEach { show(it, if (shown) depth + 1 else depth) }
    }
}

private fun prop(name: String): String? = System.getProperty("start.$name")?.takeIf { it.isNotBlank() }
