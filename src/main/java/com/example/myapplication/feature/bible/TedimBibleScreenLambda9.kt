/*
 * Acts as a one-argument function with three branches: 0 passes a String to highlightVerse, 1
 * passes an Int and a list to readAloudPosition, and any other classId passes a String to
 * chapterTitle.
 */
package com.example.myapplication.feature.bible

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import com.example.myapplication.data.bible.BibleVerse

// owner and argument hold different types depending on classId.
class TedimBibleScreenLambda9(
    val classId: Int,
    val owner: Any?,
    val argument: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> highlightVerse(owner as BibleViewModel, argument as BibleVerse, p1 as String)
        // position callback of BibleViewModel.toggleReadAloud
        1 -> readAloudPosition(owner as BibleViewModel, argument as List<*>, p1 as Int)
        else -> chapterTitle(owner as AnimatedContentScope, argument as Context, p1 as String)
    }
}
