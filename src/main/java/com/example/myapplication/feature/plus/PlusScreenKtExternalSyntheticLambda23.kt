/*
 * Captures a list and a MutableState so an index callback can hand both, plus the received Int, to
 * one of two handlers.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.MutableState

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda23 public constructor(private val items: List<*>, private val state: MutableState<*>, private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (classId) {
        // The argument is cast to Int, so any other argument type throws ClassCastException.
        0 -> onListIndexFirst(items, state, p1 as Int)
        else -> onListIndexSecond(items, state, p1 as Int)
    }
}
