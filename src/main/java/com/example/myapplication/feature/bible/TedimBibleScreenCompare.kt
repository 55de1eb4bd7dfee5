/*
 * Suspends and returns whatever the view model's compare returns for one verse.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.BibleVerse

private suspend fun compareVerse(model: BibleViewModel, verse: BibleVerse): Any? {
    return model.compare(verse)
}
