/*
 * Holds the user's payment claims and submits new ones: init loads the list, and claim posts a
 * request, reports a message through the callback, and reloads the list on success.
 */
package com.example.myapplication.feature.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiClaim
import com.example.myapplication.data.net.ApiClaimRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LocalPayViewModel(private val api: AiApi) : ViewModel() {
    val claims = MutableStateFlow<List<ApiClaim>>(emptyList())
    val sending = MutableStateFlow(false)

    init { refresh() }

    fun refresh() = viewModelScope.launch {
        // Any failure is swallowed, so the previous list stays in place.
        runCatching { claims.value = api.myClaims() }
    }

    fun claim(
        wallet: String,
        item: String,
        ref: String,
        done: (String) -> Unit,
    ) = viewModelScope.launch {
        sending.value = true
        runCatching { api.claimPayment(ApiClaimRequest(wallet, item, ref.trim())) }
            .onSuccess {
                done("Sent. We will add it after checking (usually within a few hours).")
                refresh()
            }
            .onFailure { done(it.message ?: "Failed") }
        // This runs after either outcome because runCatching catches the failure, so sending never
        // stays true.
        sending.value = false
    }
}
