/*
 * Acts as a one-argument function that takes a String and sends it to queryVerse with the view
 * model and a verse when classId is 0, or to filterBooks with a callback and two states otherwise.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.bible.BibleVerse

// handler and target hold different types depending on classId.
class TedimBibleScreenLambda6(
    val handler: Any?,
    val target: Any?,
    val state: State<*>,
    val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> queryVerse(handler as BibleViewModel, target as BibleVerse, state as MutableState<*>, p1 as String)
        else -> filterBooks(handler as (Any?) -> Any?, target as State<*>, state, p1 as String)
    }
}
