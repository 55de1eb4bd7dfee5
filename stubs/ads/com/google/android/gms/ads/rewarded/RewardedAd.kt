/*
 * Stand-in for Google Mobile Ads rewarded ads (not served here): no ad network exists, so every
 * load reports that no ad is available and no reward is ever granted.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

class ServerSideVerificationOptions private constructor(val userId: String) {
    class Builder {
        private var userId = ""
        fun setUserId(userId: String) = apply { this.userId = userId }
        fun build() = ServerSideVerificationOptions(userId)
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class RewardedAd private constructor() {
    fun setServerSideVerificationOptions(options: ServerSideVerificationOptions) {}
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {}

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            callback.onAdFailedToLoad(LoadAdError(3, "No fill."))
        }
    }
}
