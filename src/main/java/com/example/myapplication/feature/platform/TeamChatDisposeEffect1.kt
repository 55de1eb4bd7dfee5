/*
 * Returned from a DisposableEffect so that when the effect leaves composition, or restarts because
 * its keys change, dispose closes the team chat view model.
 */
package com.example.myapplication.feature.platform

import androidx.compose.runtime.DisposableEffectResult

// Closes the team chat view model when the effect leaves the composition.
class TeamChatDisposeEffect1(private val viewModel: TeamChatViewModel) : DisposableEffectResult {

    override fun dispose() {
        viewModel.close()
    }
}
