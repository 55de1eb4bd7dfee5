/*
 * Holds the same three values as a no-argument callback, and each invoke repeats the account call
 * with its last argument left at the default.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiPlugin

/** Runs [PluginsViewModel.account] for [plugin] with the default last argument. */
internal class AccountPluginAltAction(
    private val vm: PluginsViewModel,
    private val plugin: ApiPlugin,
    private val openUrl: (String) -> Unit,
) : () -> Unit {
    override fun invoke() { vm.account(plugin, openUrl) }
}
