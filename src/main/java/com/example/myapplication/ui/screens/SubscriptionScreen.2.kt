/*
 * Renders the subscription purchase screen from a SubscriptionState, either collected from the
 * BillingManager's subscriptionState flow or taken from a local default when no manager is passed.
 * Composing the screen starts the billing connection once per manager instance. The screen then
 * draws a header with a loading spinner, a credits card, optional message and error pills, one
 * card per entry in the fixed v2Plans list, and a restore button. Each plan card is matched to a
 * store PlanOffer by id, and a purchase goes through billingManager.launchBillingFlow with the
 * host Activity, which is found by unwrapping the composition's Context.
 */
package com.example.myapplication.ui.screens

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.billing.BillingManager
import com.example.myapplication.data.billing.PlanOffer
import com.example.myapplication.data.billing.SubscriptionState

@Composable
fun SubscriptionScreen(
    onOpenDrawer: () -> Unit,
    modifier: Modifier = Modifier,
    billingManager: BillingManager? = null,
) {
    val colors = MaterialTheme.colorScheme
    // Used when no billing manager is available.
    val fallbackState = remember { mutableStateOf(SubscriptionState()) }
    // collectAsState subscribes to the manager's flow, so every emission recomposes the screen.
    // Without a manager, the remembered fallback keeps a default SubscriptionState alive across
    // recompositions.
    val stateHolder = billingManager?.subscriptionState?.collectAsState() ?: fallbackState
    val state by stateHolder
    // This is null when the Context chain holds no Activity, and the purchase buttons stay
    // disabled in that case.
    val activity = LocalContext.current.findActivity()

    // Keyed on billingManager, so startConnection runs on first composition and again only when a
    // different manager instance is supplied; a null manager makes the effect do nothing.
    LaunchedEffect(billingManager) { billingManager?.startConnection() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding(),
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onOpenDrawer) { Icon(Icons.Rounded.Menu, "Open menu") }
            Column(modifier = Modifier.weight(1f)) {
                Text("Purchase", fontWeight = FontWeight.Bold, fontSize = 20.sp)
                Text("NOVA AI Version 2 plans", color = colors.onSurfaceVariant, fontSize = 12.sp)
            }
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
            }
        }

        // weight(1f) gives this column the height left over below the header. Because padding
        // comes after verticalScroll, the 16dp inset scrolls along with the content rather than
        // framing the viewport.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(40.dp),
                color = colors.surface.copy(alpha = 0.78f),
                border = BorderStroke(1.dp, colors.outlineVariant),
            ) {
                Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text("AI Credits", fontWeight = FontWeight.Bold, fontSize = 18.sp)
                    Text(state.creditsRemaining.toString(), fontWeight = FontWeight.ExtraBold, fontSize = 34.sp)
                    Text("Current plan: ${state.currentPlanId}", color = colors.onSurfaceVariant, fontSize = 13.sp)
                }
            }

            // Blank strings are skipped. When both are present, the message pill appears above the
            // error pill.
            state.message?.takeIf { it.isNotBlank() }?.let { StatusPill(it, false) }
            state.error?.takeIf { it.isNotBlank() }?.let { StatusPill(it, true) }

            // Offers and the current plan are matched ignoring case, so plan id "PLUS" matches an
            // offer whose planId is "plus". A plan with no matching offer still gets a card, but
            // its button stays disabled.
            v2Plans.forEach { plan ->
                val offer = state.availablePlans.firstOrNull { it.planId.equals(plan.id, true) }
                val isCurrent = state.currentPlanId.equals(plan.id, true)
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(40.dp),
                    color = colors.surface.copy(alpha = 0.78f),
                    border = BorderStroke(1.dp, if (isCurrent) colors.primary else colors.outlineVariant),
                ) {
                    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(plan.title, fontWeight = FontWeight.Bold, fontSize = 20.sp)
                                Text("${plan.price} / month", fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
                            }
                            if (isCurrent) {
                                AssistChip(onClick = {}, label = { Text("Current") }, shape = RoundedCornerShape(50.dp))
                            }
                        }
                        Text(plan.description, color = colors.onSurfaceVariant, fontSize = 13.sp)
                        Text("Credit ${plan.credits}", fontWeight = FontWeight.SemiBold)
                        // The FREE plan is never purchasable, so its card has no button, even when
                        // FREE is the current plan.
                        if (plan.id != "FREE") {
                            // Enablement requires a plan that is not current, no load in progress,
                            // a connected billing client, a matching offer and an Activity. The
                            // click handler checks offer, activity and manager again, because
                            // those values are captured as nullable and the compiler needs them
                            // non-null before launchBillingFlow.
                            Button(
                                onClick = {
                                    val currentActivity = activity
                                    if (offer != null && currentActivity != null && billingManager != null) {
                                        billingManager.launchBillingFlow(currentActivity, offer.productId)
                                    }
                                },
                                modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
                                enabled = !isCurrent && !state.isLoading && state.isBillingConnected && offer != null && activity != null,
                                shape = RoundedCornerShape(50.dp),
                            ) {
                                // The order of the checks matters: a current plan reads "Current
                                // plan" even when no offer is configured. For example, a current
                                // PRO plan with no offer still shows "Current plan".
                                Text(
                                    when {
                                        isCurrent -> "Current plan"
                                        offer == null -> "Configure in Google Play"
                                        else -> "Choose ${plan.title}"
                                    },
                                )
                            }
                        }
                    }
                }
            }

            // remember(billingManager) keeps one click lambda across recompositions and replaces
            // it only when the manager changes. The button is disabled without a manager or while
            // loading.
            OutlinedButton(
                onClick = remember(billingManager) { { billingManager?.restorePurchases() } },
                modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
                enabled = billingManager != null && !state.isLoading,
                shape = RoundedCornerShape(50.dp),
            ) { Text("Restore purchases") }

            Text(
                "Purchases are verified by NOVA's backend before plan access or credits are granted.",
                color = colors.onSurfaceVariant,
                fontSize = 11.sp,
                lineHeight = 17.sp,
            )
        }
    }
}

/**
 * The error flag chooses the errorContainer color pair; otherwise the pill uses the neutral
 * surfaceVariant pair.
 */
@Composable
private fun StatusPill(text: String, error: Boolean) {
    val colors = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(50.dp),
        color = if (error) colors.errorContainer else colors.surfaceVariant,
        contentColor = if (error) colors.onErrorContainer else colors.onSurfaceVariant,
    ) { Text(text, modifier = Modifier.padding(18.dp, 12.dp), fontSize = 13.sp) }
}

/**
 * Walks down the ContextWrapper chain through baseContext until it reaches an Activity, and
 * returns null when the chain ends in a Context that is neither. tailrec lets the walk run as a
 * loop instead of nested calls.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * This fixed catalog sets the display order and text of the plan cards. Ids must equal
 * PlanOffer.planId ignoring case for a card to find its offer. Price and credits here are display
 * strings and numbers only, because the purchase itself uses the offer's productId. The dollar
 * signs are escaped so they are not read as string templates.
 */
private val v2Plans = listOf(
    V2Plan("FREE", "Free", "\$0", 0, "Core NOVA access with no included monthly credit bundle."),
    V2Plan("PLUS", "Plus", "\$5", 500, "500 AI credits per billing period."),
    V2Plan("PRO", "Pro", "\$20", 1000, "1,000 AI credits per billing period."),
    V2Plan("ULTRA", "Ultra", "\$50", 2500, "2,500 AI credits per billing period."),
)
