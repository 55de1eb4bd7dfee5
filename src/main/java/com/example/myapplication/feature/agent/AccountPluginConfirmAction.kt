/*
 * Binds the view model, plugin and URL opener into a no-argument callback whose every invoke makes
 * the account call with its last argument forced to true.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiPlugin

/** Runs [PluginsViewModel.account] for [plugin] with the last argument set to true. */
internal class AccountPluginConfirmAction(
    private val vm: PluginsViewModel,
    private val plugin: ApiPlugin,
    private val openUrl: (String) -> Unit,
) : () -> Unit {
    override fun invoke() { vm.account(plugin, openUrl, true) }
}
