/*
 * Fetches the item at the index and returns the key function's result for it. An index outside the
 * list throws from the list lookup.
 */
package com.example.myapplication.feature.platform

import kotlin.jvm.internal.Lambda

// Maps a list index to the key of the item at that index.
class TeamChatItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
