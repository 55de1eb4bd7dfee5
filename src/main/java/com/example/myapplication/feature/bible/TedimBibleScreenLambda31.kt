/*
 * Acts as column content for three arguments, taking a ColumnScope, a Composer and an Int, and
 * passes them after the view model and three states to columnContentA when classId is 0 or to
 * columnContentB otherwise.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class TedimBibleScreenLambda31(
    val model: BibleViewModel,
    val first: MutableState<*>,
    val second: MutableState<*>,
    val third: MutableState<*>,
    val classId: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The casts run once before the branch, so both content functions receive the same typed
        // values.
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        return when (classId) {
            0 -> columnContentA(model, first, second, third, scope, composer, changed)
            else -> columnContentB(model, first, second, third, scope, composer, changed)
        }
    }
}
