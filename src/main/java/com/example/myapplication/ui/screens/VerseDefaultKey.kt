/*
 * Gives every verse row the same null content type, so all rows count as one kind.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.bible.BibleVerse

// Default content type of a verse row: none.
object VerseDefaultKey : Function1<BibleVerse, Any?> {
    override fun invoke(item: BibleVerse): Any? = null
}
