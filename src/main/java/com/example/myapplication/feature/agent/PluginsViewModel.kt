/*
 * Loads the plugin catalog and per-provider connect state from AiApi and keeps the user's enabled
 * plugin ids in SettingsStore. Init starts the connectors fetch and the catalog fetch, each in its
 * own coroutine. enabled() combines the saved list with the catalog, and account() and toggle()
 * write new lists back through settings.update, which reach saved through the settings flow.
 */
package com.example.myapplication.feature.agent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiPlugin
import com.example.myapplication.data.net.ApiProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PluginsViewModel(private val api: AiApi, private val settings: SettingsStore) : ViewModel() {

    val plugins = MutableStateFlow<List<ApiPlugin>>(emptyList())
    val loading = MutableStateFlow(true)
    val error = MutableStateFlow<String?>(null)
    /** Saved enabled plugin ids, or null while the user hasn't saved a choice yet. */
    val saved: StateFlow<List<String>?> =
        settings.settings.map { it.plugins }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Connect state per account plugin (Google/GitHub), keyed by our connector provider id. */
    val links = MutableStateFlow<List<ApiProvider>>(emptyList())

    init {
        refreshLinks()
        viewModelScope.launch {
            runCatching { api.plugins() }
                .onSuccess { plugins.value = it; error.value = null }
                .onFailure { error.value = it.message }
            // Runs after both success and failure, so loading clears even when the catalog fetch
            // fails.
            loading.value = false
        }
    }

    /** Enabled plugin ids — defaults to all non-account plugins when the user hasn't saved a choice yet. */
    fun enabled(): Set<String> = (saved.value ?: plugins.value.filter { it.kind != "account" }.map { it.id }).toSet()

    fun refreshLinks() = viewModelScope.launch { runCatching { api.connectors() }.onSuccess { links.value = it } }

    /** Disconnects the account behind [p], toggles it when already connected, or starts the consent flow. */
    fun account(p: ApiPlugin, openUrl: (String) -> Unit, disconnect: Boolean = false) = viewModelScope.launch {
        val provider = links.value.firstOrNull { it.plugins.contains(p.id) }
        // Without a matching provider, the id comes from the plugin id's prefix: "github-x" maps
        // to "github", and any other id maps to "google".
        val id = provider?.id ?: if (p.id.startsWith("github")) "github" else "google"
        if (disconnect && provider?.connected == true) {
            runCatching { api.disconnect(id) }.onSuccess { links.value = it }
                .onFailure { error.value = it.message; return@launch }
            // Also disable its plugins.
            settings.update { s -> s.copy(plugins = enabled().filterNot { it in provider.plugins }) }
            return@launch
        }
        if (provider?.connected == true) {
            toggle(p)
            return@launch
        }
        // On failure, the message goes to error and the method returns before saving anything or
        // opening the URL.
        val url = runCatching { api.connectStart(id) }.getOrElse { error.value = it.message; return@launch }
        // Enables the provider's plugins, or only p.id if no provider matched, before the consent
        // page opens.
        settings.update { s -> s.copy(plugins = (enabled() + (provider?.plugins ?: listOf(p.id))).toList()) }
        openUrl(url)
    }

    fun toggle(p: ApiPlugin) = viewModelScope.launch {
        settings.update { s ->
            val now = (s.plugins ?: plugins.value.filter { it.kind != "account" }.map { it.id }).toMutableSet()
            // remove returns false when the id is absent, so the id is added instead: toggling b on
            // {a} gives {a, b}, and toggling a on {a} gives an empty set.
            if (!now.remove(p.id)) now.add(p.id)
            s.copy(plugins = now.toList())
        }
    }
}
