/*
 * Gates ad loading behind user consent: one shared object runs the UMP consent request and form,
 * initializes the Mobile Ads SDK only when ads may be requested, and caches the outcome for later
 * calls.
 */
package com.example.myapplication.feature.ads

import android.app.Activity

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object Ads {
    /**
     * Null means not yet decided; once set to true or false, every later call returns it at once,
     * so denied consent is not re-checked while this object lives.
     */
    @Volatile
    private var ready: Boolean? = null

    /**
     * Runs the Google UMP consent flow, then initializes the Mobile Ads SDK if consent was granted.
     * Call with the current Activity (the consent form is shown on it).
     * Returns whether ads can be requested. Safe to call repeatedly (short-circuits once the result is known).
     */
    suspend fun ensureReady(activity: Activity): Boolean {
        ready?.let { return it }

        // Both the success and failure callbacks resume with canRequestAds(), so a failed info
        // update still yields a result; the isActive check skips resuming a cancelled caller.
        val canRequestAds = suspendCancellableCoroutine<Boolean> { cont ->
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            val params = ConsentRequestParameters.Builder().build()
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    // Consent info fetched; show the form (only if required) then resume.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { _ ->
                        if (cont.isActive) cont.resume(consentInformation.canRequestAds())
                    }
                },
                { _ ->
                    // Couldn't fetch consent info: fall back to whether ads can still be
                    // requested (e.g. from a previously saved consent).
                    if (cont.isActive) cont.resume(consentInformation.canRequestAds())
                },
            )
        }
        if (!canRequestAds) {
            ready = false
            return false
        }

        // Suspends until the initialization listener fires; ready is set only after that, so a
        // cancelled wait leaves it null and the next call reruns the whole flow.
        suspendCancellableCoroutine<Unit> { cont ->
            MobileAds.initialize(activity.applicationContext, object : OnInitializationCompleteListener {
                override fun onInitializationComplete(status: InitializationStatus) {
                    if (cont.isActive) cont.resume(Unit)
                }
            })
        }
        ready = true
        return true
    }
}
