/*
 * Adapts a per-book grid span function to the index-based form a lazy grid uses, looking up the
 * book at the given index and passing it on with the span scope unchanged.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.example.myapplication.data.bible.BibleBook

internal class BookSpanLambda(
    private val span: (LazyGridItemSpanScope, BibleBook) -> GridItemSpan,
    private val items: List<BibleBook>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan = span(p1, items[p2])
}
