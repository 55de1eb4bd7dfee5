/*
 * Takes TeachViewModel through one reading session: consent, a first prompt, a recording refused
 * as too short, a longer one that is sent and counted, and a new view model that still sees the
 * count and the consent. The microphone is a ShadowAudioRecord source that delivers its samples at
 * real-time pace, so the length of a recording follows the real time between record and stop.
 * await polls on the main thread for up to 15 000 ms.
 */
package com.example.myapplication.feature.teach

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.awaitOnMain
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TeachViewModelTest {
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(15_000, get = get)

    /** The microphone: a clear 440 Hz voice, delivered in real time. */
    private fun mic() {
        var at = 0L
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                    // Each sample is a 440 Hz sine of amplitude 9 000 at 16 000 samples a second.
                    // at keeps counting across reads, so the wave continues without a jump from
                    // one buffer to the next.
                    for (i in 0 until size) data[offset + i] = (9000 * sin(at++ * 2 * Math.PI * 440 / 16000)).toInt().toShort()
                    Thread.sleep(size / 16L) // in real time: 16 samples a millisecond
                    return size
                }
            }
        }
    }

    @After fun tearDown() = ShadowAudioRecord.clearSource()

    /**
     * The sleep starts only once the stage is Recording, so ms measures recorded time and not
     * start-up time. After stop, the helper waits until the stage has left Recording, so the
     * caller reads the final state.
     */
    private fun recordFor(vm: TeachViewModel, ms: Long) {
        vm.record()
        await { vm.state.value.takeIf { it.stage == TeachStage.Recording } }
        Thread.sleep(ms)
        vm.stop()
        await { vm.state.value.takeIf { it.stage != TeachStage.Recording } }
    }

    @Test
    fun aGoodReadingIsSentAndCountedAndATooShortOneIsRefused() {
        StandInServer.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader.zomi@example.com", "secret-123").await() }
        mic()
        val vm = TeachViewModel(context, AiApi(SettingsStore(context)))
        vm.agree()
        val first = await { vm.state.value.prompt }

        // 300 ms at 16 samples a millisecond is about 4 800 samples, which is refused as too
        // short. The 2 500 ms below, about 40 000 samples, is accepted.
        recordFor(vm, 300)
        assertEquals("Too short. Read the whole sentence, then tap stop.", vm.state.value.message)

        recordFor(vm, 2500)
        assertEquals(TeachStage.Recorded, vm.state.value.stage)
        vm.send()
        // A successful send raises given to 1, returns the stage to Ready and brings a new prompt,
        // which the next line checks by its id.
        await { vm.state.value.takeIf { it.given == 1 && it.stage == TeachStage.Ready } }
        assertNotEquals(first.id, vm.state.value.prompt?.id)
        // The count and the consent outlive the screen.
        val again = TeachViewModel(context, AiApi(SettingsStore(context)))
        assertEquals(1, again.state.value.given)
        assertEquals(true, again.state.value.consent)
    }
}
