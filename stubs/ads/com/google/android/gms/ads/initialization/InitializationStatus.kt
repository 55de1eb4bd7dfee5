/* Stand-in for Google Mobile Ads (not served here): the initialization callback types the app uses. */
package com.google.android.gms.ads.initialization

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
