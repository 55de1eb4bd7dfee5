/*
 * Turns a key function on bookmarks into the index-based form a lazy list asks for.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleBookmark

// Maps a list index to the key of the bookmark at that index.
class BookmarkKey(
    private val key: Function1<BibleBookmark, Any>,
    private val items: List<BibleBookmark>
) : Function1<Int, Any> {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any = this.key(items[index])
}
