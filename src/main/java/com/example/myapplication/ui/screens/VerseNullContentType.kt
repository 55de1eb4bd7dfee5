/*
 * Content-type function for verses that returns null for every verse, so all verses share one
 * type.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleVerse

internal object VerseNullContentType : Function1<BibleVerse, Nothing?> {
    override fun invoke(p1: BibleVerse): Nothing? = null
}
