/*
 * Extracts a PDF's text page by page and refuses documents over MAX_PAGES. read loads the file
 * once and checks the page count. It then reuses one position-sorted stripper, narrowing it to
 * each page in turn and reporting progress before each extraction.
 */
package com.example.myapplication.document

import android.content.Context
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

object PdfPages {
    /** Largest document, in pages, that can be translated at once. */
    const val MAX_PAGES = 1_000

    class TooLong(val pages: Int) :
        Exception("This PDF has $pages pages; at most $MAX_PAGES can be translated at a time.")

    /**
     * Reads [path] once and returns its text, one entry per page, in reading
     * order. [onPage] sees `(pageNumber, pageCount)` as pages are read.
     */
    suspend fun read(
        context: Context,
        path: String,
        onPage: (page: Int, pages: Int) -> Unit = { _, _ -> },
    ): List<String> {
        // Initialises the PDF library's resources before any document is loaded.
        PDFBoxResourceLoader.init(context.applicationContext)
        return PDDocument.load(File(path)).use { document ->
            val pages = document.numberOfPages
            // This is thrown inside use, so the document still closes; for example, 1,001 pages
            // throws TooLong(1001).
            if (pages > MAX_PAGES) throw TooLong(pages)

            val stripper = PDFTextStripper().apply { setSortByPosition(true) }
            (1..pages).map { page ->
                currentCoroutineContext().ensureActive()
                stripper.setStartPage(page)
                stripper.setEndPage(page)
                // Progress is reported before extraction, so (3, 10) means page 3 is being read.
                onPage(page, pages)
                // A page that fails to extract becomes an empty string, and each page keeps at
                // most 12,000 characters.
                runCatching { stripper.getText(document).trim() }
                    .getOrDefault("")
                    .take(12_000)
            }
        }
    }
}
