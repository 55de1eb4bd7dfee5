/*
 * Fetches the item at the index and returns its content type via the given function. An index
 * outside the list throws from the list lookup.
 */
package com.example.myapplication.feature.platform

import kotlin.jvm.internal.Lambda

// Maps a list index to the content type of the item at that index.
class TeamChatItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
