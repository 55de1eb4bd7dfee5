/*
 * Adapts an index-and-item key function into an index-only lookup: index 2 yields key(2,
 * items[2]).
 */
package com.example.myapplication.feature.chat

class ChatListItemKey(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
