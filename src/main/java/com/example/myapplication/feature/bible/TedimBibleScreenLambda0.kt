/*
 * Holds two shared states and forwards each one-argument call to one of three handlers, which
 * classId selects, after casting the argument to the type that handler takes.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleVerse

// classId picks which of the three screen callbacks this instance stands for.
class TedimBibleScreenLambda0(
    val first: MutableState<*>,
    val second: MutableState<*>,
    val classId: Int,
) : (Any?) -> Any? {
    /**
     * Any classId other than 0 or 1 goes to the verse branch, and a null or mistyped p1 makes the
     * cast throw.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> onBookSelected(first, second, p1 as BibleBook)
        1 -> onQueryChanged(first, second, p1 as String)
        else -> onVerseSelected(first, second, p1 as BibleVerse)
    }
}
