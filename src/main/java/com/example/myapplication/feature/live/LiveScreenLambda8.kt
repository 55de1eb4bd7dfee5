/*
 * Builds no-argument callbacks over one Boolean MutableState; classId selects whether the state is
 * cleared or the assistant or panel is toggled, shown, hidden, opened, closed, reset or dismissed.
 */
package com.example.myapplication.feature.live

import androidx.compose.runtime.MutableState

internal class LiveScreenLambda8(
    private val classId: Int,
    private val state: MutableState<Boolean>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            // Ids 1 to 3 go to LiveAssistantKt and the others to LiveScreenKt; any id above 7 ends
            // at dismissPanel.
            0 -> LiveScreenKt.clearState(state)
            1 -> LiveAssistantKt.toggleAssistant(state)
            2 -> LiveAssistantKt.showAssistant(state)
            3 -> LiveAssistantKt.hideAssistant(state)
            4 -> LiveScreenKt.openPanel(state)
            5 -> LiveScreenKt.closePanel(state)
            6 -> LiveScreenKt.togglePanel(state)
            7 -> LiveScreenKt.resetPanel(state)
            else -> LiveScreenKt.dismissPanel(state)
        }
    }
}
