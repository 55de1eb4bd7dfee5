/*
 * Exercises two repositories against their bundled data. TedimBibleRepository is checked for book,
 * chapter and verse counts, text search, reference parsing, and highlight and bookmark marks.
 * BibleComparisonRepository lines up one verse across several version ids. Both repositories are
 * taken through getInstance.
 */
package com.example.myapplication.data.bible

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TedimBibleRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theBundledDatabaseServesBooksChaptersSearchAndVerseMarks() {
        val repo = TedimBibleRepository.getInstance(context)
        // 66 books, 50 chapters in book 1 and 31 verses in book 1 chapter 1 are the counts the
        // bundled data must give. The opening words of the first verse confirm that book and
        // chapter numbers reach the expected text.
        assertEquals(66, repo.getBooks().size)
        assertEquals(50, repo.getChapters(1).size)
        val genesis = repo.getVerses(1, 1)
        assertEquals(31, genesis.size)
        assertTrue(genesis.first().verseText.startsWith("In the beginning God created"))

        // single() fails the test unless the search returns exactly one verse. A query of a short
        // word wrapped in spaces must return nothing.
        val hit = repo.searchVerses("shepherd").single()
        assertEquals("PSA" to 23, hit.bookCode to hit.chapterNumber)
        assertTrue(repo.searchVerses(" a ").isEmpty())
        // A shortened book name with chapter and verse parses into code, name, chapter and verse.
        // A name the parser does not match gives null.
        assertEquals(BibleReferenceQuery("JHN", "Johan", 1, 4), repo.parseReference("Joh 1:4"))
        assertNull(repo.parseReference("Song of Solomon 2"))

        // Book 19 chapter 23 is the PSA chapter the search hit pointed to. The highlight and
        // bookmark are written by verse id, then read back through getVerses and getBookmarks.
        val verse = repo.getVerses(19, 23).first()
        repo.setHighlight(verse.id, 19, 23, 1, "#86EFAC")
        repo.addBookmark(verse.id, 19, 23, 1, "comfort")
        val marked = repo.getVerses(19, 23).first()
        assertEquals("#86EFAC", marked.highlightColor)
        assertTrue(marked.isBookmarked)
        assertEquals("comfort", repo.getBookmarks().first().note)
        // A second bookmark on the same verse still lists each of the psalm's six verses once.
        repo.addBookmark(verse.id, 19, 23, 1, "shepherd")
        assertEquals(6, repo.getVerses(19, 23).size)
    }

    @Test
    fun aVerseComparesAcrossTheBundledVersions() = runBlocking {
        // The rows come back in the order of the version ids passed in. For John 1:1 the KJV row
        // must carry the same text as the TB77 row.
        val rows = BibleComparisonRepository.getInstance(context)
            .compareVerses(listOf("TB77", "KJV", "WEB"), "JHN", "Johan", 1, 1)
        assertEquals(listOf("TB77", "KJV", "WEB"), rows.map { it.versionId })
        assertTrue(rows[0].verseText.startsWith("In the beginning was the Word"))
        assertEquals(rows[0].verseText, rows[1].verseText)
        // WEB ships no text: the row says so with an empty verse.
        assertEquals("", rows[2].verseText)
        // A verse the KJV corpus lacks is not filled with another book's: 1 John 3:16 is not John 3:16.
        val letter = BibleComparisonRepository.getInstance(context).compareVerses(listOf("KJV"), "1JN", "1 Johan", 3, 16)
        assertEquals("", letter.single().verseText)
    }
}
