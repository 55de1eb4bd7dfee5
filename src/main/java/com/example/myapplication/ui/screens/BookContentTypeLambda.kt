/*
 * Maps a grid index to the content type the given function returns for the book there.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleBook

internal class BookContentTypeLambda(
    private val contentType: (BibleBook) -> Any?,
    private val items: List<BibleBook>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
