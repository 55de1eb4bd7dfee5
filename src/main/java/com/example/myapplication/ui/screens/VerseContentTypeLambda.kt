/*
 * Maps a list index to the content type that the given function returns for the verse at that
 * index.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleVerse

internal class VerseContentTypeLambda(
    private val contentType: (BibleVerse) -> Any?,
    private val items: List<BibleVerse>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
