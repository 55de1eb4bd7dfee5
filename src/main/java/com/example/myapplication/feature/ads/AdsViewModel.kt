/*
 * Exposes Entitlements' credits state and forwards refresh requests to it, fetching once at
 * creation when credits are still null.
 */
package com.example.myapplication.feature.ads

import androidx.lifecycle.ViewModel

import com.example.myapplication.data.billing.Entitlements

import kotlinx.coroutines.Job

class AdsViewModel(private val entitlements: Entitlements) : ViewModel() {
    val credits = entitlements.credits

    init {
        // Refresh once on open if there's no value yet; later refreshes go through refresh().
        if (entitlements.credits.value == null) entitlements.refreshCredits()
    }

    fun refresh(): Job = entitlements.refreshCredits()
}
