package com.example.myapplication.nav

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.HostedApplication
import com.example.myapplication.MainActivity
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.feature.live.WakeGate
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Hands-free wake as a signed-in user runs it from MainActivity: with wake on and the microphone allowed, the phrase on Home opens Live. */
@RunWith(WakeOnHomeTest.SignedIn::class)
@Config(application = HostedApplication::class, qualifiers = "w393dp-h852dp-xhdpi")
class WakeOnHomeTest {
    /**
     * The property is set when the runner is built, before any test of this class runs.
     */
    class SignedIn(klass: Class<*>) : RobolectricTestRunner(klass) {
        init { System.setProperty("firebase.auth.standin.account", "wake.word@gmail.com") }
    }

    companion object {
        /**
         * Cleared after the class, so later test classes run without this account.
         */
        @AfterClass @JvmStatic fun signedInOnlyHere() { System.clearProperty("firebase.auth.standin.account") }
    }

    /**
     * An empty rule finds the content of whichever activity the test builds itself, here
     * MainActivity.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Device time for the screen's clock (Home and Live animate without end), real time for the stand-ins. */
    private fun <T : Any> until(what: String, get: () -> T?) =
        awaitOnMain(20_000, stepMs = 100, sleepMs = 20, why = { ": $what" }) { compose.mainClock.advanceTimeBy(100); get() }

    @Test
    fun sayingThePhraseOnHomeOpensLive() {
        val settings = SettingsStore(app)
        // Snapshot of the settings before the change; the finally block restores it.
        val before = runBlocking { settings.current() }
        runBlocking { settings.update { it.copy(wakeEnabled = true, wakePhrase = "Hey Zolai", language = "Spanish") } }
        try {
            // Granted on the shadow application, so no permission prompt is involved.
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            // A speech recogniser on the device.
            val recogniser = ComponentName("com.example.speech", "com.example.speech.Recogniser")
            shadowOf(app.packageManager).addServiceIfNotPresent(recogniser)
            // SpeechRecognizer finds recognisers by querying services for this interface, so the
            // intent filter is needed as well as the service entry.
            shadowOf(app.packageManager).addIntentFilterForService(recogniser, IntentFilter(RecognitionService.SERVICE_INTERFACE))
            WakeGate.quietAfterLive = false
            // Started before the activity, so its calls find the server running.
            StandInServer.ensureStarted()
            // With autoAdvance off, time moves only through the 100 ms steps in until.
            compose.mainClock.autoAdvance = false
            // setup() creates, starts and resumes the activity, so Home composes.
            Robolectric.buildActivity(MainActivity::class.java).setup()

            // Null means no recogniser has been created yet, so until keeps stepping for up to 20
            // s.
            val listening = shadowOf(until("a recogniser listening on Home") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() })
            // The saved language "Spanish" must reach the recogniser intent as the tag es-ES.
            assertEquals("es-ES", listening.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            // The heard text differs from the saved phrase "Hey Zolai" in its comma and
            // exclamation mark, and it arrives as a partial result, not a final one.
            listening.triggerOnPartialResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Hey, Zolai!")) })
            // takeIf turns an empty node list into null, so until keeps waiting until the End call
            // button exists.
            until("Live after the phrase") { compose.onAllNodesWithContentDescription("End call").fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        } finally {
            // DataStore keeps one instance per process: the other tests start with wake off.
            runBlocking { settings.update { before } }
        }
    }
}
