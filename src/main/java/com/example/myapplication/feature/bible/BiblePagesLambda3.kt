/*
 * Feeds the single argument into a captured MutableState; ids 0 and 1 treat the argument as String
 * text.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.MutableState

/** One-argument lambdas that update a captured state; [id] picks which one runs. */
class BiblePagesLambda3(
    @JvmField val id: Int,
    @JvmField val ambiguous: MutableState<*>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> onQueryChange(ambiguous, p1 as String)
            1 -> onTextChange(ambiguous, p1 as String)
            else -> setStateIndex(p1 as Int, ambiguous)
        }
    }
}
