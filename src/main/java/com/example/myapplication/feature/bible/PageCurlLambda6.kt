/*
 * Serves as a composable body taking a Composer and its changed flags, routing by classId to page
 * curl, Bible list or study sheet content with arg.
 */
package com.example.myapplication.feature.bible

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class PageCurlLambda6(
    private val arg: Int,
    private val classId: Int,
    private val target: Any,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> pageCurlContent(target as (@Composable (Int) -> Unit), arg, composer, changed)
            // A target that is not a BibleViewModel throws ClassCastException here; the final
            // branch likewise requires a String.
            1 -> bibleListContent(target as BibleViewModel, arg, composer, changed)
            else -> studySheetContent(target as String, arg, composer, changed)
        }
    }
}
