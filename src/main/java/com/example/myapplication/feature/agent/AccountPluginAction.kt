/*
 * Binds the view model, plugin and URL opener into a no-argument callback that a click handler can
 * run later to start an account request.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiPlugin

/** Runs [PluginsViewModel.account] for [plugin] with the default last argument. */
internal class AccountPluginAction(
    private val vm: PluginsViewModel,
    private val plugin: ApiPlugin,
    private val openUrl: (String) -> Unit,
) : () -> Unit {
    override fun invoke() { vm.account(plugin, openUrl) }
}
