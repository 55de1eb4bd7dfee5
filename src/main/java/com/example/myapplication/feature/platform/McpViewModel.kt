/*
 * Backs a screen that lists MCP servers, exposing its state as flows the UI observes. The listing
 * loads once at creation. Each change goes through run, which toggles busy and turns any thrown
 * error into message, then patches the local list from the server the API returns instead of
 * reloading everything.
 */
package com.example.myapplication.feature.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiMcpAdd
import com.example.myapplication.data.net.ApiMcpServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class McpViewModel(private val api: AiApi) : ViewModel() {

    val servers = MutableStateFlow<List<ApiMcpServer>>(emptyList())
    val allowed = MutableStateFlow(false)
    val loading = MutableStateFlow(true)
    val busy = MutableStateFlow(false)
    val message = MutableStateFlow<String?>(null)

    init { load() }

    fun load() = viewModelScope.launch {
        try {
            val listing = api.mcpServers()
            servers.value = listing.servers
            allowed.value = listing.allowed
        } catch (e: Throwable) {
            message.value = e.message
        }
        // Runs after both success and failure, so loading always ends.
        loading.value = false
    }

    // Runs an action with the busy flag set, reporting any failure as the message.
    private fun run(block: suspend () -> Unit) = viewModelScope.launch {
        busy.value = true
        try {
            block()
        } catch (e: Throwable) {
            message.value = e.message
        }
        busy.value = false
    }

    // Replaces the server with the same id in the current list.
    private fun put(server: ApiMcpServer) {
        servers.value = servers.value.map { if (it.id == server.id) server else it }
    }

    fun add(name: String, url: String, token: String) = run {
        // Fields are trimmed, and a blank token is sent as null.
        val server = api.mcpAdd(
            ApiMcpAdd(name.trim(), url.trim(), token.trim().ifBlank { null })
        )
        // Appended at the end without checking for an existing id.
        servers.value = servers.value + server
        message.value = "✓ ${server.tools.size} ${tr("tools")}"
    }

    /**
     * The returned server replaces the entry with the same id.
     */
    fun toggle(s: ApiMcpServer) = run { put(api.mcpToggle(s.id)) }
    fun refresh(s: ApiMcpServer) = run {
        put(api.mcpRefresh(s.id))
        message.value = "✓"
    }
    fun remove(s: ApiMcpServer) = run {
        api.mcpRemove(s.id)
        // Reached only if the remove call returned, so a failure leaves the list unchanged.
        servers.value = servers.value.filter { it.id != s.id }
    }
}
