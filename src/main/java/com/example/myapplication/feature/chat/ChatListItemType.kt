/*
 * Returns null for every index; indexing items first still throws when the index is out of range.
 */
package com.example.myapplication.feature.chat

class ChatListItemType(private val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
