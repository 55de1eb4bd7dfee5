/*
 * Turns a key function on verses into the index-based form a lazy list asks for.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleVerse

// Maps a list index to the key of the verse at that index.
class VerseKey(
    private val key: Function1<BibleVerse, Any>,
    private val items: List<BibleVerse>
) : Function1<Int, Any> {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any = this.key(items[index])
}
