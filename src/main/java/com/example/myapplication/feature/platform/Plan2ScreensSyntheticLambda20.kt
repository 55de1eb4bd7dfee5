/*
 * Captures six values for a column's composable content. When invoked, it forwards them together
 * with the ColumnScope, composer and change mask to McpColumnContent.
 */
package com.example.myapplication.feature.platform

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class Plan2ScreensSyntheticLambda20(
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    viewModel: McpViewModel,
    fourthState: MutableState<*>,
    fifthState: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Four of the constructor's states are kept only as read-only State, while fifthState keeps
     * its MutableState type. Arguments in invoke are passed by position, so reordering these
     * fields or the call changes which state each parameter receives.
     */
    val firstState: State<*> = firstState
    val secondState: State<*> = secondState
    val thirdState: State<*> = thirdState
    val viewModel: McpViewModel = viewModel
    val fourthState: State<*> = fourthState
    val fifthState: MutableState<*> = fifthState

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        return McpColumnContent(firstState, secondState, thirdState, viewModel, fourthState, fifthState, scope as ColumnScope, composer as Composer, changed as Int)
    }
}
