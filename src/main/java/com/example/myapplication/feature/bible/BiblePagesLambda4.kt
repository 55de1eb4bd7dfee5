/*
 * Hosts three composable bodies behind one three-argument function, casting the captured value for
 * each branch.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** Composable content lambdas over one captured value; [id] picks which one runs. */
class BiblePagesLambda4(
    @JvmField val ambiguous: Any?,
    @JvmField val id: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (id) {
            // The sheet and dialog branches both take the captured MutableState plus a
            // two-argument content function as p1; any other id treats the captured value as a
            // BibleViewModel and p1 as a ColumnScope.
            0 -> sheetContent(ambiguous as MutableState<*>, p1 as Function2<*, *, *>,
                p2 as Composer, p3 as Int)
            1 -> dialogContent(ambiguous as MutableState<*>, p1 as Function2<*, *, *>,
                p2 as Composer, p3 as Int)
            else -> screenColumn(ambiguous as BibleViewModel, p1 as ColumnScope,
                p2 as Composer, p3 as Int)
        }
    }
}
