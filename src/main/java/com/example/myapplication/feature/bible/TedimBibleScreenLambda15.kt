/*
 * Acts as a no-argument function whose two public constructors set classId and fix what handler
 * and argument hold, so the casts in invoke always match the constructor that built it.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse

// handler and argument hold different types depending on which constructor built the instance.
class TedimBibleScreenLambda15 private constructor(
    private val classId: Int,
    val handler: Any?,
    val argument: Any?,
    val verse: BibleVerse,
    val state: MutableState<*>,
) : () -> Any? {
    /**
     * Sets classId 0, where handler is a one-argument callback and argument is a String, and both
     * go to notifyVerse.
     */
    constructor(handler: (Any?) -> Any?, argument: String, verse: BibleVerse, state: MutableState<*>) : this(0, handler, argument, verse, state)
    /**
     * Sets classId 1, where handler is the view model and argument is a second state, and both go
     * to copyVerse.
     */
    constructor(handler: BibleViewModel, verse: BibleVerse, state: MutableState<*>, argument: MutableState<*>) : this(1, handler, argument, verse, state)

    override fun invoke(): Any? = when (classId) {
        0 -> notifyVerse(handler as (Any?) -> Any?, argument as String, verse, state)
        else -> copyVerse(handler as BibleViewModel, verse, state, argument as MutableState<*>)
    }
}
