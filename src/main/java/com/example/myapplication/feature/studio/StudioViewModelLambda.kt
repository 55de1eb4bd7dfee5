/*
 * Routes one untyped argument to a StudioViewModel handler after casting it to that handler's
 * parameter type, so a mismatched argument throws ClassCastException.
 */
package com.example.myapplication.feature.studio

import kotlinx.serialization.json.JsonBuilder

// Single-argument lambdas of StudioViewModel, picked by class id.
internal class StudioViewModelLambda(private val classId: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (classId) {
            0 -> StudioViewModel.configureJson(p1 as JsonBuilder)
            1 -> onIndexChanged(p1 as Int)
            2 -> onSpeedChanged(p1 as Float)
            // Ids above 3 or below 0 all reach the onVolume branch below.
            3 -> StudioViewModel.onPosition(p1 as Int)
            else -> StudioViewModel.onVolume(p1 as Float)
        }
}
