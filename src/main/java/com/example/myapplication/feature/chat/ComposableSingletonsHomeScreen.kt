/*
 * Supplies the home screen's upsell dialogs as prebuilt composable lambdas. One dialog presents
 * read aloud as a Pro feature, one says the credits are finished and one says they are running
 * low. Each dialog has a title and button labels, and some have body text; every string passes
 * through tr. The two dismiss buttons change CreditsNudge state directly instead of taking a
 * callback.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

import com.example.myapplication.brand.tr

@Suppress("unused")
object ComposableSingletonsHomeScreen {
    val readAloudSeePlansLabel: @Composable RowScope.() -> Unit = { Text(tr("See plans")) }
    val readAloudNotNowLabel: @Composable RowScope.() -> Unit = { Text(tr("Not now")) }
    val readAloudTitle: @Composable () -> Unit = { Text(tr("Read aloud is a Pro feature")) }
    val readAloudText: @Composable () -> Unit = { Text(tr("Upgrade to Pro or Ultra to hear any answer read aloud in your chosen voice.")) }
    val creditsOutSeePlansLabel: @Composable RowScope.() -> Unit = { Text(tr("See plans")) }
    val creditsOutNotNowLabel: @Composable RowScope.() -> Unit = { Text(tr("Not now")) }
    // Dismisses the "credits finished" nudge
    val creditsOutDismissButton: @Composable () -> Unit = { TextButton(onClick = { CreditsNudge.out.value = false }, content = creditsOutNotNowLabel) }
    val creditsOutTitle: @Composable () -> Unit = { Text(tr("Your credits are finished")) }
    val creditsOutText: @Composable () -> Unit = { Text(tr("Free credits are a one-time gift. Get a plan to keep chatting — Fast from a few dollars, paid with Touch 'n Go or PayPal.")) }
    val creditsLowSeePlansLabel: @Composable RowScope.() -> Unit = { Text(tr("See plans")) }
    val creditsLowNotNowLabel: @Composable RowScope.() -> Unit = { Text(tr("Not now")) }
    // Dismisses the "credits running low" nudge
    val creditsLowDismissButton: @Composable () -> Unit = { TextButton(onClick = { CreditsNudge.low.value = null }, content = creditsLowNotNowLabel) }
    val creditsLowTitle: @Composable () -> Unit = { Text(tr("Your credits are running low")) }
}
