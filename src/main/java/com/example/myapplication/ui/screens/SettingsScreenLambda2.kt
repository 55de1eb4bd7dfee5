/*
 * Turns one incoming value into a call on two captured states, picking one of four handlers by
 * classId.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsScreenLambda2(
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val classId: Int
) : Function1<Any?, Any?> {
    /**
     * Only classId 0 expects a Boolean; ids 1, 2 and any other id expect a String, so a value of
     * the wrong type throws.
     */
    override fun invoke(value: Any?): Any? = when (classId) {
        0 -> settingsLambda2(firstState, secondState, value as Boolean)
        1 -> settingsLambda2Case1(firstState, secondState, value as String)
        2 -> settingsLambda2Case2(firstState, secondState, value as String)
        else -> socialRecapLambda2(firstState, secondState, value as String)
    }
}
