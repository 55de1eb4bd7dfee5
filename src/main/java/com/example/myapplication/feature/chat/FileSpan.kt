/*
 * Adapts a span function over tool-action and message pairs to the index-based form, running it as
 * an extension on the grid's span scope for the pair at that index.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction

internal class FileSpan(
    private val span: LazyGridItemSpanScope.(Pair<ToolAction, Message>) -> GridItemSpan,
    private val items: List<Pair<ToolAction, Message>>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = scope.span(items[index])
}
