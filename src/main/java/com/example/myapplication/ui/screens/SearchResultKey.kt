/*
 * Turns a key function on search results into the index-based form a lazy list asks for.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleSearchResult

// Maps a list index to the key of the search result at that index.
class SearchResultKey(
    private val key: Function1<BibleSearchResult, Any>,
    private val items: List<BibleSearchResult>
) : Function1<Int, Any> {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any = this.key(items[index])
}
