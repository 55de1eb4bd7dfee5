/*
 * Adapts a per-favorite content-type function to an index-based one by looking up the favorite at
 * each list position.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleFavorite

internal class FavoriteContentType(
    private val contentType: (BibleFavorite) -> Any?,
    private val items: List<BibleFavorite>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
