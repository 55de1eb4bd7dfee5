/*
 * Builds the plus purchase screen by collecting the view model's credit, admin, error and offline
 * flows, then derives the shown plans, the current choice with its price, the currency and whether
 * a subscription can start. The selected id and the consent value live in saveable state, and the
 * content gets setters that write back into them, so each change recomposes this function and
 * recomputes the derived values. Selection is handed to selectPlan together with those state
 * holders, and watching stops on the view model once the screen leaves composition.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.feature.plus.season.LocalSeason
import com.example.myapplication.feature.plus.season.rememberReduceMotion
import com.example.myapplication.feature.plus.season.rememberSeason

// Resolves the selected plan or pack, its price, currency and subscription state,
// and lays out the content under the season theme.
@Composable
fun PlusScreen(
    onClose: () -> Unit,
    openUrl: (String) -> Unit,
) {
    val vm: PlusViewModel = hiltViewModel()
    val credits by vm.credits.collectAsState()
    val isAdmin by vm.isAdmin.collectAsState()
    val errorMessage by vm.error.collectAsState()
    val offlineCredits by vm.offline.collectAsState()
    val context = LocalContext.current

    // Falls back to the cached offline credits while live ones are missing.
    val c = credits ?: offlineCredits

    val selectedPlanState = rememberSaveable { mutableStateOf<String?>(null) }
    var selectedPlanId by selectedPlanState

    // The free plan is never listed; with no credits at all the list is empty, so no plan can
    // match and plansSelectable is false.
    val reviewPlans = c?.plans?.filter { it.id != "free" } ?: emptyList()
    val promoActive = c?.promo

    val referral = c?.referral
    // Keyed on referral, so the lambda is rebuilt only when the referral changes; for discount 10
    // on plans [pro], refFor("pro") gives 10 and refFor("basic") gives 0.
    val refFor = remember(referral) {
        { planId: String ->
            val rd = referral?.takeIf { it.discount > 0 && it.plans.contains(planId) }
            rd?.discount ?: 0
        }
    }

    val selectedPlan = reviewPlans.firstOrNull { it.id == selectedPlanId }
    // Plans take precedence over packs: an id matching a plan yields a "plan" choice with the
    // promo and referral applied, otherwise a pack with the same id yields a "credits" choice with
    // the promo only, and no credits gives null.
    val choice = when {
        selectedPlan != null -> Choice(
            name = selectedPlan.name,
            price = selectedPlan.price.sale(promoActive).less(refFor(selectedPlan.id)),
            credits = selectedPlan.credits,
            kind = "plan",
        )
        c != null -> {
            val pack = c.packs?.firstOrNull { it.id == selectedPlanId }
            pack?.let {
                Choice(
                    name = it.name,
                    price = it.price.sale(promoActive),
                    credits = it.credits,
                    kind = "credits",
                )
            }
        }
        else -> null
    }
    // USD is used whenever credits or payment details are absent.
    val currency = c?.payment?.currency ?: "USD"

    val consentState = rememberSaveable { mutableStateOf<String?>(null) }
    var consent by consentState
    // A subscription is offered only for a selected plan while none is active.
    val plansSelectable = c?.payment?.subscribe == true &&
        reviewPlans.isNotEmpty() &&
        reviewPlans.any { it.id == selectedPlanId } &&
        c?.subscription?.status != "ACTIVE"

    // Rebuilt on every recomposition, so it always sees the current choice and plansSelectable.
    val onPlanSelected = {
        selectPlan(choice, vm, openUrl, plansSelectable, selectedPlanState, context, consentState)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // stopWatching runs when the screen leaves composition or the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) { onDispose { vm.stopWatching() } }

    val scroll = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Plain remember, unlike the saveable ids, so both offsets restart at 0 after recreation.
    val promoContentY = remember { mutableStateOf(0) }
    val promoTopBarY = remember { mutableStateOf(0) }
    val season = rememberSeason()
    val reduceMotion = rememberReduceMotion()

    // Season is provided to nested composables through LocalSeason as well as passed directly.
    CompositionLocalProvider(LocalSeason provides season) {
        PlusScreenContent(
            season = season,
            reduceMotion = reduceMotion,
            scroll = scroll,
            promoTopBarY = promoTopBarY,
            onClose = onClose,
            credits = c,
            promoActive = promoActive,
            reviewPlans = reviewPlans,
            selectedPlanId = selectedPlanId,
            setSelectedPlanId = { selectedPlanId = it },
            currency = currency,
            refFor = refFor,
            choice = choice,
            plansSelectable = plansSelectable,
            consent = consent,
            setConsent = { consent = it },
            onPlanSelected = onPlanSelected,
            vm = vm,
            referral = referral,
            context = context,
            promoContentY = promoContentY,
            openUrl = openUrl,
            isAdmin = isAdmin,
            scope = scope,
        )
    }
}
