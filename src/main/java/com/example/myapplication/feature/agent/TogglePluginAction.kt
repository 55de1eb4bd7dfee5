/*
 * Binds the view model and plugin into a no-argument callback, so each invoke toggles that one
 * plugin.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiPlugin

/** Toggles [plugin] through [PluginsViewModel.toggle]. */
internal class TogglePluginAction(
    private val vm: PluginsViewModel,
    private val plugin: ApiPlugin,
) : () -> Unit {
    override fun invoke() { vm.toggle(plugin) }
}
