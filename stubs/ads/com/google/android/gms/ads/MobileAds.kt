/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members the app
 * calls. There is no ad network: a banner shows a placeholder and no rewarded ad is ever available.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus())
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

open class AdListener {
    open fun onAdLoaded() {}
}

class LoadAdError(val code: Int, val message: String)

/** A banner view: loadAd fills it with a placeholder text and reports it loaded. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener = AdListener()
    private var size: AdSize? = null

    fun setAdSize(size: AdSize) { this.size = size }

    fun loadAd(request: AdRequest) {
        removeAllViews()
        addView(TextView(context).apply {
            text = "Test ad"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
            minHeight = (size?.height ?: 50) * resources.displayMetrics.density.toInt()
        })
        adListener.onAdLoaded()
    }

    fun destroy() { removeAllViews() }
}
