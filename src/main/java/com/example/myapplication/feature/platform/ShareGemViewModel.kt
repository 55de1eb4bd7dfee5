/*
 * Copies a Gem's fields, the chosen category and the author into a share request, sends it on the
 * view-model scope, and passes a readable result message to the caller.
 */
package com.example.myapplication.feature.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiShareGem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Shares a device Gem to the Gem Store. */

class ShareGemViewModel(private val api: AiApi) : ViewModel() {
    fun share(gem: Gem, category: String, by: String, done: (String) -> Unit): Job {
        return viewModelScope.launch {
            // Failures other than cancellation are caught rather than thrown, so done gets the exception message or a
            // fallback.
            val r = runCatching {
                api.shareGem(ApiShareGem(gem.name, gem.tagline, gem.instructions, category, gem.color, gem.voice, by))
            }
            r.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            done(if (r.isSuccess) "Shared to the Gem Store." else (r.exceptionOrNull()?.message ?: "Could not share."))
        }
    }
}
