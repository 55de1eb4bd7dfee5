/*
 * Gives every search-result row the same null content type, so all rows count as one kind.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleSearchResult

// Default content type of a search result row: none.
object SearchResultDefaultKey : Function1<BibleSearchResult, Any?> {
    override fun invoke(item: BibleSearchResult): Any? = null
}
