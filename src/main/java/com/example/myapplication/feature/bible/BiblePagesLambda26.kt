/*
 * Binds a captured BibleViewModel to one of twelve no-argument actions covering loading, chapter
 * and book navigation, settings and closing the sheet.
 */
package com.example.myapplication.feature.bible

/** Parameterless lambdas over a [BibleViewModel]; [id] picks which one runs. */
class BiblePagesLambda26(
    @JvmField val ambiguous: BibleViewModel,
    @JvmField val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Ids 0 to 10 are listed explicitly; 11 and any unlisted value fall through to
        // readerCloseSheet.
        return when (id) {
            0 -> pagesModelAction(ambiguous)
            1 -> initLoadStarted(ambiguous)
            2 -> initLoadFinished(ambiguous)
            3 -> downloadFinished(ambiguous)
            4 -> loadSavedFinished(ambiguous)
            5 -> openFinished(ambiguous)
            6 -> readerPreviousChapter(ambiguous)
            7 -> readerNextChapter(ambiguous)
            8 -> readerPreviousBook(ambiguous)
            9 -> readerNextBook(ambiguous)
            10 -> readerOpenSettings(ambiguous)
            else -> readerCloseSheet(ambiguous)
        }
    }
}
