/*
 * Adapts a span function over photo pairs into the index-based form, calling it as an extension
 * with the grid's span scope as receiver for the pair at that index.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.example.myapplication.data.db.Message

internal class PhotoSpan(
    private val span: LazyGridItemSpanScope.(Pair<String, Message>) -> GridItemSpan,
    private val items: List<Pair<String, Message>>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = scope.span(items[index])
}
