/*
 * Acts as a one-argument function that sends an Int to selectBookChapter or a String to
 * searchBible, depending on classId.
 */
package com.example.myapplication.feature.bible

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.bible.BibleBook

// source is a BibleBook for classId 0 and a Context otherwise.
class TedimBibleScreenLambda2(
    val source: Any?,
    val model: BibleViewModel,
    val firstState: State<*>,
    val secondState: State<*>,
    val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (classId) {
        // This branch narrows both State fields to MutableState, so they must hold mutable states
        // whenever classId is 0.
        0 -> selectBookChapter(source as BibleBook, model, firstState as MutableState<*>, secondState as MutableState<*>, p1 as Int)
        else -> searchBible(source as Context, model, firstState, secondState, p1 as String)
    }
}
