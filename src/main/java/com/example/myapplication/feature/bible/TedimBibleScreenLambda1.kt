/*
 * Acts as a two-argument function that passes the view model, two states and both arguments to one
 * of three selection updaters, which classId selects.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.MutableState

class TedimBibleScreenLambda1(
    val model: BibleViewModel,
    val first: MutableState<*>,
    val second: MutableState<*>,
    val classId: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both casts to Int run before the branch is chosen, so a non-Int argument throws whatever
        // classId is.
        val firstValue = p1 as Int
        val secondValue = p2 as Int
        return when (classId) {
            0 -> updateSelectionA(model, first, second, firstValue, secondValue)
            1 -> updateSelectionB(model, first, second, firstValue, secondValue)
            else -> updateSelectionC(model, first, second, firstValue, secondValue)
        }
    }
}
