/*
 * Binds a team chat view model and one state into a no-argument callback. classId 0 runs the
 * primary action and any other value runs the secondary action.
 */
package com.example.myapplication.feature.platform

import androidx.compose.runtime.MutableState

// Team chat actions; classId picks the body to run.
class Plan2ScreensSyntheticLambda3(
    val viewModel: TeamChatViewModel,
    val state: MutableState<*>,
    val classId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> onTeamChatPrimaryAction(viewModel, state)
            else -> onTeamChatSecondaryAction(viewModel, state)
        }
    }
}
