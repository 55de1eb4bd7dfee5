/*
 * Content-type function for books that returns null for every book.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleBook

internal object BookNullContentType : Function1<BibleBook, Nothing?> {
    override fun invoke(p1: BibleBook): Nothing? = null
}
