/*
 * Wraps three captured state holders as a no-argument callback that forwards them, in order, to
 * one of five chat screen functions chosen by classId.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState

// Shared callback holder; classId selects which chat screen callback runs.
class ChatScreenLambda8(
    val `$state`: MutableState<Any>,
    val `$state2`: MutableState<Any>,
    val `$state3`: MutableState<Any>,
    val classId: Int,
) : Function0<Any?> {
    /**
     * Any classId outside 0 to 3 runs the fifth callback.
     */
    override fun invoke(): Any? = when(classId) {
        0 -> chatScreenStateTripleCallback(`$state`, `$state2`, `$state3`)
        1 -> chatScreenSecondStateTripleCallback(`$state`, `$state2`, `$state3`)
        2 -> chatScreenThirdStateTripleCallback(`$state`, `$state2`, `$state3`)
        3 -> chatScreenFourthStateTripleCallback(`$state`, `$state2`, `$state3`)
        else -> chatScreenFifthStateTripleCallback(`$state`, `$state2`, `$state3`)
    }
}
