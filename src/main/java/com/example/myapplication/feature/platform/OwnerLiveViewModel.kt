/*
 * Keeps admin usage, pending claims and a status message in state flows for the UI to observe.
 * Loading starts as soon as the model is built, and approve and block each reload everything after
 * their call finishes, whether it succeeded or failed.
 */
package com.example.myapplication.feature.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiClaim
import com.example.myapplication.data.net.ApiUsage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Owner control panel state: usage figures and claim approvals from the admin API.
 */
class OwnerLiveViewModel(private val api: AiApi) : ViewModel() {
    val usage = MutableStateFlow<ApiUsage?>(null)
    val claims = MutableStateFlow<List<ApiClaim>>(emptyList())
    val message = MutableStateFlow<String?>(null)

    init { load() }

    fun load(): Job = viewModelScope.launch {
        // Usage and claims are fetched one after the other in the same coroutine, and either
        // failure sets the message.
        runCatching { api.adminUsage() }.onSuccess { usage.value = it }.onFailure { message.value = it.message }
        // If fetching claims fails, the previous list is kept and the error is shown as the message.
        runCatching { api.adminClaims() }.onSuccess { claims.value = it }.onFailure { message.value = it.message }
    }

    fun approve(c: ApiClaim, ok: Boolean): Job = viewModelScope.launch {
        runCatching { api.approveClaim(c.id, ok) }
            .onSuccess { message.value = it.message }
            .onFailure { message.value = it.message }
        // This starts a separate reload coroutine without waiting for it.
        load()
    }

    fun block(email: String, on: Boolean): Job = viewModelScope.launch {
        runCatching { api.block(email, on) }.onFailure { message.value = it.message }
        load()
    }
}
