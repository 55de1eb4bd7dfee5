/*
 * Renders the AdMob banner strip and the rewarded-ad button from the ads settings carried in the
 * credits state of AdsViewModel. Both composables collect the same credits flow, check that ads
 * are enabled and that the needed ad unit ids are present, and wait for Ads.ensureReady before
 * loading anything. The rewarded path passes the account user id for server-side verification and
 * then calls vm.refresh so the new balance shows up. findActivity supplies the hosting Activity
 * that both ad loads need.
 */
package com.example.myapplication.feature.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiAds
import com.example.myapplication.data.net.ApiCredits
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The banner ad strip. Waits for [Ads.ensureReady] and shows the AdMob banner only when
 * banner ads are enabled and configured; otherwise it only reserves the navigation bar space.
 */
@Composable
fun AdBanner(modifier: Modifier = Modifier) {
    val vm: AdsViewModel = hiltViewModel()
    val credits: ApiCredits? by vm.credits.collectAsState()
    val ads: ApiAds? = credits?.ads
    val activity = LocalContext.current.findActivity()
    var ok by remember { mutableStateOf(false) }
    var loaded by remember { mutableStateOf(false) }
    // Any false condition (no ads section, ads disabled, blank banner unit id or no hosting
    // Activity) makes the composable fall through to the plain Spacer.
    val wanted = ads != null && ads.enabled && ads.banner.isNotBlank() && activity != null

    // Keyed on wanted, so the readiness check runs again only when wanted flips. ok is never reset
    // here, but rendering also requires wanted, so a stale true shows nothing once wanted turns
    // false.
    LaunchedEffect(wanted) {
        if (wanted) ok = Ads.ensureReady(activity!!)
    }

    if (wanted && ok && ads != null) {
        BoxWithConstraints (
            modifier = modifier
                .fillMaxWidth()
                .navigationBarsPadding()
        )
        {
            // maxWidth.value is the width in dp as a Float and toInt truncates it, for example
            // 411.4dp becomes 411, which the adaptive banner size call takes as a dp width.
            val adWidth = this.maxWidth.value.toInt()
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The "Ad" label appears only once the banner has filled.
                if (loaded) {
                    Text(
                        text = tr("Ad"),
                        color = ZolaiColors.textMuted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // The factory runs when the view is first created and no update block is given, so
                // the unit id and size chosen then stay fixed even if ads.banner or adWidth later
                // change.
                AndroidView(
                    modifier = Modifier.fillMaxWidth(),
                    factory = { ctx ->
                        AdView(ctx).apply {
                            adUnitId = ads.banner
                            // Anchored adaptive size for the available width.
                            setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth))
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            adListener = object : AdListener() {
                                // Writing the remembered Compose state from the SDK callback
                                // triggers recomposition, which makes the "Ad" label appear above
                                // the filled banner.
                                override fun onAdLoaded() { loaded = true }
                            }
                            loadAd(AdRequest.Builder().build())
                        }
                    },
                    onRelease = { it.destroy() },
                )

            }
        }
    } else {
        // The Spacer keeps the navigation bar inset, so the content below keeps the same bottom
        // spacing whether or not a banner shows.
        Spacer(modifier.navigationBarsPadding())
    }
}

/**
 * Offer a rewarded ad in exchange for text credits. Renders a button (and a short
 * status line) via [content]; only appears when rewarded ads are configured.
 *
 * The account's user id is passed on for server-side verification. After a reward,
 * credits are refreshed a few times, since they can take a few seconds to arrive.
 */
@Composable
fun WatchAdForCredits(
    modifier: Modifier = Modifier,
    content: @Composable (label: String, enabled: Boolean, onClick: () -> Unit) -> Unit,
) {
    val vm: AdsViewModel = hiltViewModel()
    val credits: ApiCredits? by vm.credits.collectAsState()
    // Nothing is rendered while credits are still null or carry no ads section.
    val ads = credits?.ads ?: return
    // A blank user id hides the offer, because that id is what ties the reward to the account
    // during server-side verification.
    if (!ads.enabled || ads.rewarded.isBlank() || ads.user.isBlank()) return

    val activity = LocalContext.current.findActivity() ?: return
    val scope = rememberCoroutineScope()
    var status by remember { mutableStateOf<String?>(null) }
    var loading by remember { mutableStateOf(false) }

    // The loading text takes precedence over the count. For example, reward 5 and leftToday 3 give
    // "Watch an ad · +5 credits (3 left today)", built from translated pieces.
    val label = when {
        loading -> tr("Loading ad…")
        ads.leftToday <= 0 -> tr("No more ad credits today")
        else -> tr("Watch an ad · +${ads.reward} credits") + " (${ads.leftToday} ${tr("left today")})"
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        // The button is disabled while an ad is loading or when no credits are left today. Setting
        // loading first blocks repeated taps until a load callback clears it.
        content(label, !loading && ads.leftToday > 0) {
            loading = true
            // Clears the message from any earlier attempt, so a stale result is not shown during
            // the new load.
            status = null
            scope.launch {
                // Honour the consent gate before requesting an ad.
                if (!Ads.ensureReady(activity)) {
                    loading = false
                    status = tr("Ads are off with your privacy choice.")
                    return@launch
                }
                RewardedAd.load(
                    activity,
                    ads.rewarded,
                    AdRequest.Builder().build(),
                    object : RewardedAdLoadCallback() {
                        // The verification options are set before show, so the reward reported for
                        // this ad carries the account user id.
                        override fun onAdLoaded(ad: RewardedAd) {
                            loading = false
                            ad.setServerSideVerificationOptions(
                                ServerSideVerificationOptions.Builder()
                                    .setUserId(ads.user)
                                    .build(),
                            )
                            // The lambda passed to show is the reward listener, so it runs only
                            // when the user earns the reward, not when the ad is dismissed early.
                            ad.show(activity) {
                                status = tr("Thank you! Your credits arrive in a few seconds.")
                                // Poll a few times so the balance updates once the reward lands.
                                scope.launch {
                                    // Three refreshes at 3-second intervals cover about nine
                                    // seconds after the reward. They run in the composition's
                                    // scope, so they are cancelled if the button leaves the
                                    // screen.
                                    repeat(3) {
                                        delay(3_000)
                                        vm.refresh()
                                    }
                                }
                            }
                        }

                        // Resetting loading re-enables the button, so the user can retry.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            loading = false
                            status = tr("No ad available right now. Try again later.")
                        }
                    },
                )
            }
        }
        // Any consent, failure or thank-you message appears below the button.
        status?.let {
            Box (Modifier.padding(top = 6.dp)) {
                Text(text = it, color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** Walks up the context chain to the hosting [Activity]. */
fun Context.findActivity(): Activity? {
    // Activity is itself a ContextWrapper, so the check inside the loop finds it while unwrapping.
    // Reaching a base context that is not a wrapper ends the walk with null.
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
