/*
 * Gives every bookmark row the same null content type, so all rows count as one kind.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleBookmark

// Default content type of a bookmark row: none.
object BookmarkDefaultKey : Function1<BibleBookmark, Any?> {
    override fun invoke(item: BibleBookmark): Any? = null
}
