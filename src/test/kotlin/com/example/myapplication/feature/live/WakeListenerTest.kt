/*
 * Composes WakeListener under Robolectric, with a speech recognition service registered in the
 * shadow package manager. hear() injects partial recognition results into the latest
 * SpeechRecognizer, and woke counts how often the listener's callback fires. One test shows that
 * only the wake phrase triggers; the other shows that with WakeGate.quietAfterLive set, no
 * recogniser is created at all. WakeGate.quietAfterLive is shared state, so setUp resets it before
 * each test.
 */
package com.example.myapplication.feature.live

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import com.example.myapplication.withComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class WakeListenerTest {
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = withComposeHost(compose)
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Grants the microphone permission before anything is composed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A speech recogniser on the device.
        val recogniser = ComponentName("com.example.speech", "com.example.speech.Recogniser")
        // SpeechRecognizer treats recognition as available only when some service answers the
        // RecognitionService intent, and Robolectric has none by default.
        shadowOf(app.packageManager).addServiceIfNotPresent(recogniser)
        shadowOf(app.packageManager).addIntentFilterForService(recogniser, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        // The second test sets this flag to true, so every test starts from false.
        WakeGate.quietAfterLive = false
    }

    /**
     * Targets the most recently created recogniser, so it must come after composition and
     * waitForIdle.
     */
    private fun hear(text: String) = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        .triggerOnPartialResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) })

    @Test
    fun theWakePhraseOpensLiveAndOtherSpeechDoesNot() {
        var woke = 0
        compose.setContent { WakeListener(enabled = true, phrase = "Hey Zolai", languageTag = "en-US") { woke++ } }
        compose.waitForIdle()
        hear("what a nice day")
        compose.waitForIdle()
        assertEquals(0, woke)
        // Matches despite the comma, exclamation mark and trailing words, against the phrase given
        // without punctuation.
        hear("Hey, Zolai! open the Bible")
        compose.waitForIdle()
        assertEquals(1, woke)
    }

    @Test
    fun itStaysQuietRightAfterLiveEnds() {
        WakeGate.quietAfterLive = true
        compose.setContent { WakeListener(enabled = true, phrase = "Hey Zolai", languageTag = "en-US") { } }
        compose.waitForIdle()
        // No recogniser was ever created, so listening never started.
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
    }
}
