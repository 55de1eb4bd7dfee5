/*
 * Adapts a captured message list and callback to the four-argument item-content shape that lazy
 * collections call, casting the arguments back to a scope, an Int index, a Composer and an Int
 * before forwarding them.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

// Item content for lazy message collections: kind 0 renders a list item, any other kind a grid item.
class MessageItemContent(callback: Function1<*, *>, items: List<*>, kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    val kind: Int = kind
    val items: List<*> = items
    val callback: Function1<*, *> = callback

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Only kind 0 takes the list form. Every other value, negative included, casts p1 to a
        // grid scope, so a list scope passed with kind 1 throws ClassCastException.
        return when (kind) {
            0 -> lazyListMessageItem(items, callback, p1 as LazyItemScope, p2 as Int, p3 as Composer, p4 as Int)
            else -> lazyGridMessageItem(items, callback, p1 as LazyGridItemScope, p2 as Int, p3 as Composer, p4 as Int)
        }
    }
}
