/*
 * Turns a content-type function on search results into the index-based form a lazy list asks for.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleSearchResult

// Maps a list index to the content type of the search result at that index.
class SearchResultContentType(
    private val contentType: Function1<BibleSearchResult, Any?>,
    private val items: List<BibleSearchResult>
) : Function1<Int, Any?> {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any? = this.contentType(items[index])
}
