/*
 * Produces a Float from the captured nullable Float, through readFloatValue for id 0 and
 * readFloatOrDefault otherwise, and returns it boxed as Any?.
 */
package com.example.myapplication.feature.bible

/** Lambdas that derive a float from a captured value; [id] picks which one runs. */
class BiblePagesLambda12(
    @JvmField val ambiguous: Float?,
    @JvmField val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val f1: Float = when (id) {
            0 -> readFloatValue(ambiguous)
            else -> readFloatOrDefault(ambiguous)
        }
        return f1
    }
}
