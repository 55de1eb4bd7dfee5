/*
 * Adapts a composable restart to a two-argument function: the caller's arguments are cast to
 * Composer and Int and passed on with the captured callback and value; id 0 restarts the pages and
 * any other id restarts the list.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.Composer

/** Composable restart lambdas that take a callback; [id] picks which one runs. */
class BiblePagesLambda0(
    @JvmField val value: Int,
    @JvmField val id: Int,
    @JvmField val ambiguous: Function1<*, *>,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        return when (id) {
            0 -> restartPagesWithCallback(ambiguous, value, composer, intValue)
            else -> restartListWithCallback(ambiguous, value, composer, intValue)
        }
    }
}
