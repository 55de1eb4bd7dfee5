/*
 * Keeps one team's chat history in observable state by polling the server every five seconds, and
 * posts new messages for that team. Calling open starts the polling, send needs a team already
 * opened, and close or clearing the view model stops the loop.
 */
package com.example.myapplication.feature.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiTeamMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Nhóm trao đổi: poll lịch sử tin nhắn mỗi 5s.
 */
class TeamChatViewModel(private val api: AiApi) : ViewModel() {
    val messages = MutableStateFlow<List<ApiTeamMessage>>(emptyList())
    val sending = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    private var team = ""
    private var poll: Job? = null

    fun open(id: String) {
        // Reopening the same team while its loop runs does nothing, and switching teams cancels
        // the old loop first.
        if (team == id && poll?.isActive == true) return
        if (team != id) messages.value = emptyList()
        team = id
        poll?.cancel()
        poll = viewModelScope.launch {
            while (isActive) {
                runCatching { api.teamChat(id) }
                    .onSuccess { messages.value = it }
                    .onFailure {
                        if (it is CancellationException) throw it
                        if (messages.value.isEmpty()) error.value = it.message
                    }
                delay(5_000)      // poll lịch sử mỗi 5s
            }
        }
    }

    fun send(text: String, ask: Boolean) {
        val t = text.trim(); if (t.isEmpty() || sending.value || team.isBlank()) return
        // Set before launching, so a second send is rejected until this post finishes.
        sending.value = true
        viewModelScope.launch {
            runCatching { api.teamPost(team, t, ask) }
                .onSuccess { messages.value = it }
                .onFailure { error.value = it.message }
            sending.value = false
        }
    }

    /**
     * The team id stays set, so send still works and reopening the same id restarts polling.
     */
    fun close() { poll?.cancel() }
    override fun onCleared() { poll?.cancel() }
}
