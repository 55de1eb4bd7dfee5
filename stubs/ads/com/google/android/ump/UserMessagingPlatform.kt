/*
 * Stand-in for Google's User Messaging Platform (consent, not served here): only the members the
 * app calls. No consent form can be shown here; whether the user has consented is handed in by the
 * launcher or a test through ConsentInformation.consented (system property "ump.consent" =
 * "granted" sets it at start).
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context

class FormError(val errorCode: Int, val message: String)

fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(error: FormError) }
fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(error: FormError?) }

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor() {
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    ) = onSuccess.onConsentInfoUpdateSuccess()

    fun canRequestAds(): Boolean = consented

    companion object {
        @JvmStatic
        @Volatile
        var consented: Boolean = System.getProperty("ump.consent") == "granted"
    }
}

object UserMessagingPlatform {
    private val info = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = info

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: OnConsentFormDismissedListener) =
        listener.onConsentFormDismissed(null)
}
