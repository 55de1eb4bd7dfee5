/*
 * Adapts a key function over photo pairs into one taking a list index, reading items at that index
 * on each call.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message

internal class PhotoKey(
    private val key: (Pair<String, Message>) -> Any,
    private val items: List<Pair<String, Message>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
