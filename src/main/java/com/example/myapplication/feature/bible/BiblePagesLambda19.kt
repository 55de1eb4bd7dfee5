/*
 * Runs an action on the captured Int: id 0 passes it to the captured one-argument function, and
 * any other id opens progress at it on a BibleViewModel.
 */
package com.example.myapplication.feature.bible

/** Lambdas that act on a captured index; [id] picks which one runs. */
class BiblePagesLambda19(
    @JvmField val value: Int,
    @JvmField val id: Int,
    @JvmField val ambiguous: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (id) {
            0 -> invokeWithIndex(ambiguous as Function1<*, *>, value)
            else -> openProgressAt(ambiguous as BibleViewModel, value)
        }
    }
}
