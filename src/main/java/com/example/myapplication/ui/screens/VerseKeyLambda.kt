/*
 * Turns a per-verse key function into an index-based one by reading the verse at each list
 * position.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleVerse

internal class VerseKeyLambda(
    private val key: (BibleVerse) -> Int,
    private val items: List<BibleVerse>
) : Function1<Int, Int> {
    override fun invoke(p1: Int): Int = key(items[p1])
}
