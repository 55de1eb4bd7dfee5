/*
 * Acts as a no-argument function that keeps a context, a verse, text, the view model and a state,
 * and passes all five to loadVerseText when classId is 0 or to shareVerse otherwise.
 */
package com.example.myapplication.feature.bible

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse

class TedimBibleScreenLambda12(
    val context: Context,
    val verse: BibleVerse,
    val text: String,
    val model: BibleViewModel,
    val state: MutableState<*>,
    val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> loadVerseText(context, verse, text, model, state)
        else -> shareVerse(context, verse, text, model, state)
    }
}
