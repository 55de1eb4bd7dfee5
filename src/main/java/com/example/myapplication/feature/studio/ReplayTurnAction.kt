/*
 * A click action that asks the view model to replay the turn at its stored index.
 */
package com.example.myapplication.feature.studio

private class ReplayTurnAction(
    private val viewModel: StudioViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.replay(index)
    }
}
