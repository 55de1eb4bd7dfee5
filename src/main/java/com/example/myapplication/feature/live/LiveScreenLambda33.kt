/*
 * Turns a Boolean MutableState into a callback that takes the new Boolean value; classId 0 hands
 * both to setFlagA and any other id to setFlagB.
 */
package com.example.myapplication.feature.live

import androidx.compose.runtime.MutableState

internal class LiveScreenLambda33(
    private val classId: Int,
    private val state: MutableState<Boolean>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val booleanValue = p1 as Boolean
        return when (classId) {
            0 -> LiveScreenKt.setFlagA(state, booleanValue)
            else -> LiveScreenKt.setFlagB(state, booleanValue)
        }
    }
}
