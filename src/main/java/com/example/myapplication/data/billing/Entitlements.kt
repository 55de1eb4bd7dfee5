/*
 * Reduces Play subscription state, the backend admin flag and backend credits to one ranked plan
 * string, kept hot on a background scope. Creating the object starts the billing connection and
 * launches a first refresh, so plan reads FREE until those sources emit. refresh and
 * refreshCredits only write the backing flows, and the combine recomputes plan on its own.
 */
package com.example.myapplication.data.billing

import android.content.Context

import com.example.myapplication.data.ModelMode
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiCredits

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Single source of truth for "what this user can do". It reconciles THREE signals:
 *
 *  • Play Billing         — [BillingManager.subscriptionState]
 *  • Backend `credits`    — the backend plan and the unlimited flag
 *  • Backend `me`         — admin override (full access to everything)
 *
 * Every access check keys off this one [plan].
 */
class Entitlements(context: Context, private val api: AiApi) {

    /**
     * SupervisorJob keeps a failed refresh coroutine from cancelling the scope and, with it, the
     * eagerly shared plan.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Owns the Play connection, started on creation. */
    val billing = BillingManager(context).also { it.startConnection() }

    private val admin = MutableStateFlow(false)
    private val _credits = MutableStateFlow<ApiCredits?>(null)
    val credits: StateFlow<ApiCredits?> = _credits
    val isAdmin: StateFlow<Boolean> = admin

    /** Reconciled plan id: ULTRA | PRO | PLUS | FREE. */
    val plan: StateFlow<String> = combine(billing.subscriptionState, isAdmin, credits) { bill, isAdm, cred ->
        if (isAdm || cred?.unlimited == true) {
            "ULTRA"
        } else {
            // Billing that is not verified and active counts as FREE, whatever currentPlanId
            // holds.
            val billPlan = if (bill.isVerifiedActive) bill.currentPlanId.uppercase() else "FREE"
            // Backend plan ids map onto the canonical ones; "fast" is PLUS.
            val backendPlan = when (cred?.plan) { "ultra" -> "ULTRA"; "pro" -> "PRO"; "fast" -> "PLUS"; else -> "FREE" }
            // The higher rank wins; for example, backend "fast" (PLUS, 1) against verified billing
            // "pro" (PRO, 2) gives PRO.
            listOf(backendPlan, billPlan).maxBy { rank(it) }
        }
    }.stateIn(scope, SharingStarted.Eagerly, "FREE")

    init {
        // Runs after every field above is initialized, so refresh can use scope and the flows.
        refresh()
    }

    /** True if [plan] grants access to a model gated at [mode]'s plan. */
    fun allows(mode: ModelMode, plan: String = this.plan.value) = rank(plan) >= rank(mode.plan)

    /** Re-read `me` + `credits`; admin falls back to false when `me` fails. */
    fun refresh(): Job = scope.launch {
        // Each call is wrapped on its own, so a failing `me` still lets credits load.
        runCatching { admin.value = api.me().admin }.onFailure { admin.value = false }
        // On failure the previous credits value is kept.
        runCatching { _credits.value = api.credits() }
    }

    /**
     * Leaves the admin flag unchanged.
     */
    fun refreshCredits(): Job = scope.launch { runCatching { _credits.value = api.credits() } }

    companion object {
        /**
         * Matching ignores case; an unknown or empty id ranks 0, like FREE.
         */
        fun rank(plan: String) = when (plan.uppercase()) { "ULTRA" -> 3; "PRO" -> 2; "PLUS" -> 1; else -> 0 }
    }
}
