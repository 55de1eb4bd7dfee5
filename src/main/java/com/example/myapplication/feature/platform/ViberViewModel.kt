/*
 * Exposes Viber readiness, a connect link and an error message as state flows for a UI to observe.
 * Creating the model starts one readiness check; connect() fetches a link and stores either the
 * result or the failure's message.
 */
package com.example.myapplication.feature.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiViberLink
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Viber status + connect. */
class ViberViewModel(private val api: AiApi) : ViewModel() {
    /**
     * Null means the first readiness check has not finished; any failure from that check yields
     * false.
     */
    val ready = MutableStateFlow<Boolean?>(null)
    val link = MutableStateFlow<ApiViberLink?>(null)
    val message = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            ready.value = runCatching { api.viber().ready }.getOrElse { false }
        }
    }

    /**
     * Each call starts a new request, and a failure leaves any earlier link in place.
     */
    fun connect(): Job = viewModelScope.launch {
        runCatching { api.viberLink() }
            .onSuccess { link.value = it }
            .onFailure { message.value = it.message }
    }
}
