/*
 * Serves three scoped composable bodies through one three-argument function: the layout scope,
 * Composer and Int come from the caller, and the two captured values are cast to what the chosen
 * branch needs.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleVerse

/** Scoped composable content lambdas; [id] picks which one runs. */
class BiblePagesLambda10(
    @JvmField val id: Int,
    @JvmField val alias: Any?,
    @JvmField val ambiguous: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // alias and ambiguous hold different types for each id, so an id that does not match the
        // captured types throws ClassCastException on invoke; every id other than 0 and 1 runs
        // verseColumn.
        return when (id) {
            0 -> bookChapterFlow(alias as BibleBook, ambiguous as Function1<*, *>,
                p1 as FlowRowScope, p2 as Composer, p3 as Int)
            1 -> screenTopBarActions(alias as BibleViewModel,
                ambiguous as MutableState<*>, p1 as RowScope, p2 as Composer, p3 as Int)
            else -> verseColumn(alias as BibleVerse, ambiguous as BibleViewModel,
                p1 as ColumnScope, p2 as Composer, p3 as Int)
        }
    }
}
