/*
 * Backs ten single-argument callbacks with one captured MutableState. Each classId casts the state
 * and the argument to its own types: layout coordinates, an Offset, a Boolean, an Int or a String.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda8 public constructor(private val classId: Int, private val state: MutableState<*>) : Function1<Any?, Any?> {
    /**
     * The state is stored with a wildcard type, and the generic casts below are unchecked. The id
     * must therefore agree with the state's value type, since a mismatch is not caught when cast.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> onPositionedFirst(state as MutableState<LayoutCoordinates?>, p1 as LayoutCoordinates)
        1 -> onFrostOffset(state as MutableState<Offset>, p1 as Offset)
        2 -> onPositionedSecond(state as MutableState<LayoutCoordinates?>, p1 as LayoutCoordinates)
        // Only this branch takes the argument first and the state second.
        3 -> onIntChanged(p1 as Int, state as MutableState<Boolean>)
        4 -> onPositionedThird(state as MutableState<LayoutCoordinates?>, p1 as LayoutCoordinates)
        5 -> onToggleState(state as MutableState<Boolean>, p1 as Boolean)
        6 -> onTextStateFirst(state as MutableState<String>, p1 as String)
        7 -> onTextStateSecond(state as MutableState<String>, p1 as String)
        8 -> onTextStateThird(state as MutableState<String>, p1 as String)
        else -> onTextStateFourth(state as MutableState<String>, p1 as String)
    }
}
