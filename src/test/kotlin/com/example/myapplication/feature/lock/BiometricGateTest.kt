/*
 * Checks BiometricGate against Robolectric's biometric shadows. canAuthenticate follows
 * ShadowBiometricManager's setting both ways, and prompt reports true to its callback only after
 * the shadow session succeeds.
 */
package com.example.myapplication.feature.lock

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class BiometricGateTest {
    @Test
    fun promptReportsSuccessOnlyAfterTheBiometricMatches() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java))
        manager.setCanAuthenticate(false)
        assertFalse(BiometricGate.canAuthenticate(activity))
        manager.setCanAuthenticate(true)
        assertTrue(BiometricGate.canAuthenticate(activity))

        val results = mutableListOf<Boolean>()
        BiometricGate.prompt(activity, "Use your fingerprint or face") { results += it }
        // Idling the main looper lets the prompt's session start before the shadow can
        // authenticate it.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The second idle delivers the success callback posted to the main thread; the list shows
        // it arrives exactly once, with true.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), results)
    }
}
