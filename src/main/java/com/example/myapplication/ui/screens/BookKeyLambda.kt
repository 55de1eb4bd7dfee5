/*
 * Turns a per-book key function into an index-based one by reading the book at each list position.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleBook

internal class BookKeyLambda(
    private val key: (BibleBook) -> Int,
    private val items: List<BibleBook>
) : Function1<Int, Int> {
    override fun invoke(p1: Int): Int = key(items[p1])
}
