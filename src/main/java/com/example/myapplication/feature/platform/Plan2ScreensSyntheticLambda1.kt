/*
 * Adapts one-argument callbacks so that each one writes through a single captured MutableState.
 * The classId is fixed when the object is built. On each call, invoke casts the incoming value and
 * passes it, with the state, to the package-level function for that branch.
 */
package com.example.myapplication.feature.platform

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

// One class serves several lambdas over a single state; classId picks the body to run.
class Plan2ScreensSyntheticLambda1(
    val classId: Int,
    val state: MutableState<*>
) : Function1<Any?, Any?> {

    /**
     * Each branch casts the value to the type its target takes, so a value of any other type
     * throws ClassCastException. Any classId outside 0 to 9 runs the final teams-input branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (classId) {
            0 -> updatePlan2Field(state, value as String)
            1 -> updateComputerField(state, value as String)
            2 -> handleComputerActivityResult(state, value as ActivityResult)
            3 -> updatePlan2Query(state, value as String)
            4 -> updatePlan2Input(state, value as String)
            5 -> updatePlan2Value(state, value as String)
            6 -> updatePlatformField(state, value as String)
            7 -> updatePlatformQuery(state, value as String)
            8 -> updateTeamsField(state, value as String)
            9 -> updateTeamsQuery(state, value as String)
            else -> updateTeamsInput(state, value as String)
        }
    }
}
