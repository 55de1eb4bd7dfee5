/*
 * Serves Bible text and per-verse user data (reading history, favorites, bookmarks, highlights)
 * from a SQLite database when the repository has a Context. Without one, it falls back to a list
 * parsed by loadFromJsonFile, and, for the book list only, to CANONICAL_BOOKS. Every read tries
 * SQLite first; a thrown exception is logged and, for most reads, an empty result also drops
 * through to the JSON data. Book lookups, reference parsing and getVerse all go through
 * getAllBooks, which caches the first non-empty list it finds. Writes touch only SQLite, and user
 * data is keyed by book id, chapter number and verse number, which is how getVerses joins it onto
 * verse rows.
 */
package com.example.myapplication.data.bible

import android.content.ContentValues
import android.content.Context
import com.example.myapplication.data.db.likeLiteral
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import android.util.Log

// Logging helpers that swallow any failure from android.util.Log
internal fun logD(tag: String, message: String) {
    // Any Throwable from Log.d is dropped, so a logging call never changes the caller's control
    // flow.
    try {
        Log.d(tag, message)
    } catch (e: Throwable) {
    }
}

private fun logE(tag: String, message: String, e: Throwable? = null) {
    // Same swallowing as logD; the optional Throwable is passed through so its stack trace is
    // logged when one is given.
    try {
        Log.e(tag, message, e)
    } catch (e1: Throwable) {
    }
}

/**
 * TedimBibleRepository provides access to the offline Tedim Bible.
 * It reads from the SQLite database when available and falls back to JSON data
 * loaded for tests, or to the built-in canonical book list.
 */
class TedimBibleRepository(private val context: Context? = null) {

    /**
     * Stays null when no Context is given, as in createForTesting; every method checks it and then
     * uses only the JSON data or CANONICAL_BOOKS, and the write methods do nothing.
     */
    private val dbHelper = context?.let { TedimBibleDatabase.getInstance(it) }

    // Cached book list to speed up future queries
    @Volatile
    private var cachedBooks: List<BibleBook>? = null

    // Internal JSON source for unit testing or fallbacks
    private var testBooksData: List<JsonBookEntry>? = null

    // JSON schema mappings for unit tests and asset deserialization
    data class JsonVerseEntry(
        val verseNumber: Int,
        val verseLabel: String,
        val text: String
    )
    /**
     * JsonVerseEntry and JsonChapterEntry nest inside JsonBookEntry; chapterNumber and verseNumber
     * come from the file, while getChapters and getVerses assign list positions as ids.
     */
    data class JsonChapterEntry(
        val chapterNumber: Int,
        val verses: List<JsonVerseEntry>
    )
    /**
     * Gson matches JSON keys to these property names as written, so the file must use code and
     * english_name; there is no chapter count field, and getAllBooks takes it from chapters.size.
     */
    data class JsonBookEntry(
        val id: Int,
        val name: String,
        val code: String,
        val testament: String,
        val abbreviation: String,
        val english_name: String,
        val chapters: List<JsonChapterEntry>
    )

    /**
     * Parses human input strings or standard references into structured queries.
     * Examples: "Pian 3", "Gen 3:16-18", "Joh 1:1", or local Tedim abbreviations like "Mang 1:2".
     */
    fun parseReference(input: String): BibleReferenceQuery? {
        /**
         * Trimming lets leading or trailing spaces through, since the pattern is anchored at the
         * start with ^.
         */
        val trimmed = input.trim()
        /**
         * Group 1 is an optional leading 1 to 3 plus one run of letters or hyphens, group 2 the
         * chapter, group 3 an optional verse after an optional colon or dot, and the rest is
         * ignored. For "Gen 3:16-18" this gives "Gen", 3 and 16, and "-18" is dropped. A name with
         * a space after its first word, such as "Song of Solomon 2", never reaches a digit and
         * gives no match.
         */
        val pattern = "^([1-3]?\\s*[A-Za-z\\-]+)\\s*(\\d+)[:\\.]?(\\d+)?.*"
        val regex = pattern.toRegex()
        val match = regex.find(trimmed) ?: return null
        
        val bookName = match.groupValues[1].trim()
        /**
         * A chapter too long for Int makes toIntOrNull return null, so the whole parse fails; an
         * oversized verse only yields a null verse.
         */
        val chapterNum = match.groupValues[2].toIntOrNull() ?: return null
        val verseNum = if (match.groupValues[3].isNotBlank()) match.groupValues[3].toIntOrNull() else null
        
        // Match with books list
        val allBooks = getAllBooks()
        /**
         * The first book in list order for which any test holds wins, so exact and prefix tests
         * are not ranked. With the canonical list, "Jo 1" picks Joshua (id 6) by its name prefix,
         * while "Joh 1:1" passes Joshua and Job and matches Johan by its abbreviation. "Gen"
         * matches Genesis through the English name prefix.
         */
        val book = allBooks.find { 
            it.name.equals(bookName, ignoreCase = true) || 
            it.englishName.equals(bookName, ignoreCase = true) || 
            it.abbreviation.equals(bookName, ignoreCase = true) ||
            it.bookCode.equals(bookName, ignoreCase = true) ||
            it.name.startsWith(bookName, ignoreCase = true) ||
            it.englishName.startsWith(bookName, ignoreCase = true)
        } ?: return null
        
        /**
         * Chapter and verse are not checked against chapterCount, so "Gen 99" still yields a query
         * for chapter 99.
         */
        return BibleReferenceQuery(book.bookCode, book.name, chapterNum, verseNum)
    }

    fun getAllBooks(): List<BibleBook> {
        // The cached list is returned without touching SQLite again. It is filled only from a
        // non-empty SQLite or JSON result, so loadFromJsonFile must run before the first call for
        // its books to be seen. CANONICAL_BOOKS is never cached, so when neither source has books,
        // each call runs the query again.
        cachedBooks?.let { return it }
        
        if (dbHelper != null) {
            try {
                val db = dbHelper.getReadableDatabase()
                val list = mutableListOf<BibleBook>()
                // Ordering by id keeps the list in the same order the first-match search in
                // parseReference depends on.
                val cursor = db.rawQuery(
                    "SELECT id, name, testament, book_code, chapter_count, english_name, abbreviation FROM BibleBooks ORDER BY id ASC",
                    null
                )
                cursor.use {
                    while (it.moveToNext()) {
                        // Null English names and abbreviations become empty strings, so
                        // parseReference can still match such a book by its Tedim name or code.
                        list.add(
                            BibleBook(
                                id = it.getInt(0),
                                name = it.getString(1),
                                testament = it.getString(2),
                                bookCode = it.getString(3),
                                chapterCount = it.getInt(4),
                                englishName = it.getString(5) ?: "",
                                abbreviation = it.getString(6) ?: ""
                            )
                        )
                    }
                }
                // An empty table is treated like a failure, so the JSON data or built-in list can
                // still supply books.
                if (list.isNotEmpty()) {
                    cachedBooks = list
                    return list
                }
            } catch (e: Exception) {
                // The exception is swallowed, and control falls through to the same fallbacks as
                // an empty result.
                logE("TedimBibleRepo", "Error fetching books from SQLite: ${e.message}")
            }
        }
        
        // JSON books become BibleBook rows with chapterCount taken from the number of chapter
        // entries, so a book listing 3 chapters reports 3 whatever their numbers are.
        testBooksData?.let { data ->
            val books = data.map { b ->
                BibleBook(
                    id = b.id,
                    name = b.name,
                    testament = b.testament,
                    bookCode = b.code,
                    chapterCount = b.chapters.size,
                    englishName = b.english_name,
                    abbreviation = b.abbreviation
                )
            }
            cachedBooks = books
            return books
        }
        
        // Reached only when neither SQLite nor JSON gave any books.
        return CANONICAL_BOOKS
    }

    fun getBooks(): List<BibleBook> = getAllBooks()

    fun getBook(id: Int): BibleBook? {
        // Each lookup scans the full list from getAllBooks, which is cached after the first
        // non-empty load.
        return getAllBooks().find { it.id == id }
    }

    fun getBookByCode(bookCode: String): BibleBook? {
        return getAllBooks().find { it.bookCode.equals(bookCode, ignoreCase = true) }
    }

    /**
     * Comparison ignores case, so "ot" and "OT" both match the testament values used in
     * CANONICAL_BOOKS.
     */
    fun getBooksByTestament(testament: String): List<BibleBook> {
        return getAllBooks().filter { it.testament.equals(testament, ignoreCase = true) }
    }

    /**
     * Chapters are not cached; every call queries SQLite again.
     */
    fun getChapters(bookId: Int): List<BibleChapter> {
        if (dbHelper != null) {
            try {
                val db = dbHelper.getReadableDatabase()
                val list = mutableListOf<BibleChapter>()
                val cursor = db.rawQuery(
                    "SELECT id, book_id, chapter_number, verse_count FROM BibleChapters WHERE book_id = ? ORDER BY chapter_number ASC",
                    arrayOf(bookId.toString())
                )
                cursor.use {
                    while (it.moveToNext()) {
                        list.add(
                            BibleChapter(
                                id = it.getInt(0),
                                bookId = it.getInt(1),
                                chapterNumber = it.getInt(2),
                                verseCount = it.getInt(3)
                            )
                        )
                    }
                }
                // An empty result falls through to the JSON data, just as a failed query does.
                if (list.isNotEmpty()) return list
            } catch (e: Exception) {
                logE("TedimBibleRepo", "Error fetching chapters from SQLite: ${e.message}")
            }
        }
        
        // There is no canonical fallback for chapters, so without matching JSON data the result is
        // an empty list.
        val b = testBooksData?.find { it.id == bookId } ?: return emptyList()
        // Ids are 1-based positions within this book's chapter list, not database ids, so the
        // second chapter of every book gets id 2.
        return b.chapters.mapIndexed { index, ch ->
            BibleChapter(
                id = index + 1,
                bookId = bookId,
                chapterNumber = ch.chapterNumber,
                verseCount = ch.verses.size
            )
        }
    }

    fun getVerses(bookId: Int, chapterNumber: Int): List<BibleVerse> {
        if (dbHelper != null) {
            try {
                val db = dbHelper.getReadableDatabase()
                val list = mutableListOf<BibleVerse>()
                // LEFT JOINs keep verses that have no user data. The three user tables are matched
                // by book, chapter and verse number rather than by verse id, and is_fav and is_bmk
                // evaluate to 1 when a row matched and 0 otherwise.
                val cursor = db.rawQuery(
                    """
                    SELECT 
                        v.id, v.chapter_id, v.verse_number, v.verse_label, v.verse_text,
                        h.color_hex,
                        (f.id IS NOT NULL) AS is_fav,
                        (b.id IS NOT NULL) AS is_bmk
                    FROM BibleVerses v
                    JOIN BibleChapters c ON v.chapter_id = c.id
                    LEFT JOIN BibleHighlights h ON (h.book_id = c.book_id AND h.chapter_number = c.chapter_number AND h.verse_number = v.verse_number)
                    LEFT JOIN BibleFavorites f ON (f.book_id = c.book_id AND f.chapter_number = c.chapter_number AND f.verse_number = v.verse_number)
                    LEFT JOIN BibleBookmarks b ON (b.book_id = c.book_id AND b.chapter_number = c.chapter_number AND b.verse_number = v.verse_number)
                    WHERE c.book_id = ? AND c.chapter_number = ?
                    GROUP BY v.id
                    ORDER BY v.verse_number ASC
                    """.trimIndent(),
                    arrayOf(bookId.toString(), chapterNumber.toString())
                )
                cursor.use {
                    while (it.moveToNext()) {
                        // A null or blank color counts as not highlighted, the same test
                        // setHighlight uses to delete; highlightColor still carries the raw value.
                        val hex = it.getString(5)
                        val isFav = it.getInt(6) == 1
                        val isBmk = it.getInt(7) == 1
                        val verseId = it.getInt(0)
                        val vChapterId = it.getInt(1)
                        val verseNumber = it.getInt(2)
                        val vLabel = it.getString(3)
                        val vText = it.getString(4)
                        val isHl = hex != null && hex.isNotBlank()
                        list.add(
                            BibleVerse(
                                id = verseId,
                                chapterId = vChapterId,
                                verseNumber = verseNumber,
                                verseLabel = vLabel,
                                verseText = vText,
                                isHighlighted = isHl,
                                highlightColor = hex,
                                isFavorite = isFav,
                                isBookmarked = isBmk
                            )
                        )
                    }
                }
                // An empty result falls through to the JSON data, just as a failed query does.
                if (list.isNotEmpty()) return list
            } catch (e: Exception) {
                logE("TedimBibleRepo", "Error fetching verses from SQLite: ${e.message}")
            }
        }
        
        val b = testBooksData?.find { it.id == bookId } ?: return emptyList()
        // A book or chapter number missing from the JSON data gives an empty list rather than
        // null.
        val chapter = b.chapters.find { it.chapterNumber == chapterNumber } ?: return emptyList()
        // JSON verses get 1-based positions as ids and the chapter number as chapterId. The
        // highlight, favorite and bookmark fields are left to the BibleVerse defaults, since no
        // user data exists without the database.
        return chapter.verses.mapIndexed { index, v ->
            BibleVerse(
                id = index + 1,
                chapterId = chapterNumber,
                verseNumber = v.verseNumber,
                verseLabel = v.verseLabel,
                verseText = v.text
            )
        }
    }

    fun getVerse(bookCode: String, chapterNumber: Int, verseNumber: Int): BibleVerse? {
        // The code is resolved through getAllBooks ignoring case, then the whole chapter is loaded
        // and scanned for the verse number.
        val book = getBookByCode(bookCode) ?: return null
        return getVerses(book.id, chapterNumber).find { it.verseNumber == verseNumber }
    }

    fun searchVerses(query: String, limit: Int = 100): List<BibleSearchResult> {
        val q = query.trim()
        // The query is trimmed first, so blank, one-character and padded one-character queries
        // such as " a " return nothing before any source is read.
        if (q.length < 2) return emptyList()
        
        if (dbHelper != null) {
            try {
                val db = dbHelper.getReadableDatabase()
                val list = mutableListOf<BibleSearchResult>()
                // LIKE with %q% finds the text anywhere in a verse, and SQLite's LIKE by default
                // ignores case only for ASCII letters. With no ORDER BY, the row order is not
                // fixed.
                val cursor = db.rawQuery(
                    """
                    SELECT 
                        v.id, b.id, b.name, b.book_code, c.chapter_number, v.verse_number, v.verse_label, v.verse_text
                    FROM BibleVerses v
                    JOIN BibleChapters c ON v.chapter_id = c.id
                    JOIN BibleBooks b ON c.book_id = b.id
                    WHERE v.verse_text LIKE ? ESCAPE '\'
                    LIMIT ?
                    """.trimIndent(),
                    arrayOf("%${likeLiteral(q)}%", limit.toString())
                )
                cursor.use {
                    while (it.moveToNext()) {
                        list.add(
                            BibleSearchResult(
                                verseId = it.getInt(0),
                                bookId = it.getInt(1),
                                bookName = it.getString(2),
                                bookCode = it.getString(3),
                                chapterNumber = it.getInt(4),
                                verseNumber = it.getInt(5),
                                verseLabel = it.getString(6),
                                verseText = it.getString(7)
                            )
                        )
                    }
                }
                // Unlike the other reads, an empty SQLite result is returned as is; the JSON scan
                // runs only after an exception.
                return list
            } catch (e: Exception) {
                logE("TedimBibleRepo", "Error searching verses in SQLite: ${e.message}")
            }
        }
        
        val results = mutableListOf<BibleSearchResult>()
        // Without JSON data the empty list is returned.
        val sourceData = testBooksData ?: return results
        
        for (b in sourceData) {
            for (ch in b.chapters) {
                for (v in ch.verses) {
                    // Kotlin's ignoreCase compares each character case-insensitively, including
                    // non-ASCII letters.
                    if (v.text.contains(q, ignoreCase = true)) {
                        // JSON entries have no verse id, so verseId is always 0 on this path.
                        results.add(
                            BibleSearchResult(
                                verseId = 0,
                                bookId = b.id,
                                bookName = b.name,
                                bookCode = b.code,
                                chapterNumber = ch.chapterNumber,
                                verseNumber = v.verseNumber,
                                verseLabel = v.verseLabel,
                                verseText = v.text
                            )
                        )
                        // Stops once limit results are gathered, walking books, chapters and
                        // verses in file order. A limit of 0 or less still returns the first
                        // match, because the check runs after adding.
                        if (results.size >= limit) return results
                    }
                }
            }
        }
        return results
    }

    // Reading History recorder
    fun recordReadingHistory(bookId: Int, chapterNumber: Int, verseNumber: Int = 1) {
        // Each call appends a new row, so reopening the same chapter records it again; without a
        // database the call does nothing.
        if (dbHelper != null) {
            val db = dbHelper.getWritableDatabase()
            val values = ContentValues().apply {
                put("book_id", bookId)
                put("chapter_number", chapterNumber)
                put("verse_number", verseNumber)
            }
            db.insert("BibleReadingHistory", null, values)
        }
    }

    fun getRecentHistory(limit: Int = 10): List<BibleReadingHistoryItem> {
        if (dbHelper != null) {
            val db = dbHelper.getReadableDatabase()
            val list = mutableListOf<BibleReadingHistoryItem>()
            // Newest rows come first by descending id. The inner join drops history rows whose
            // book_id has no BibleBooks row, so fewer than limit items can come back.
            val cursor = db.rawQuery(
                """
                SELECT h.id, h.book_id, b.name, h.chapter_number, h.verse_number, h.read_at
                FROM BibleReadingHistory h
                JOIN BibleBooks b ON h.book_id = b.id
                ORDER BY h.id DESC
                LIMIT ?
                """.trimIndent(),
                arrayOf(limit.toString())
            )
            cursor.use {
                while (it.moveToNext()) {
                    // A null read_at becomes an empty readAt string.
                    list.add(
                        BibleReadingHistoryItem(
                            id = it.getLong(0),
                            bookId = it.getInt(1),
                            bookName = it.getString(2),
                            chapterNumber = it.getInt(3),
                            verseNumber = it.getInt(4),
                            readAt = it.getString(5) ?: ""
                        )
                    )
                }
            }
            return list
        }
        return emptyList()
    }

    // Favorite + Bookmark CRUD
    fun toggleFavorite(verseId: Int, bookId: Int, chapterNumber: Int, verseNumber: Int): Boolean {
        if (dbHelper != null) {
            val db = dbHelper.getWritableDatabase()
            // Existence is checked by book, chapter and verse number, not verseId, matching how
            // getVerses flags favorites.
            val cursor = db.rawQuery(
                "SELECT id FROM BibleFavorites WHERE book_id = ? AND chapter_number = ? AND verse_number = ?",
                arrayOf(bookId.toString(), chapterNumber.toString(), verseNumber.toString())
            )
            // moveToFirst returns true when at least one row matched, and use closes the cursor
            // before any write.
            val isFaved = cursor.use { it.moveToFirst() }
            return if (isFaved) {
                // Deleting by the same three columns removes every matching row. The method then
                // returns the new state, which is false here.
                db.delete("BibleFavorites", "book_id = ? AND chapter_number = ? AND verse_number = ?", arrayOf(bookId.toString(), chapterNumber.toString(), verseNumber.toString()))
                false
            } else {
                val values = ContentValues().apply {
                    put("verse_id", verseId)
                    put("book_id", bookId)
                    put("chapter_number", chapterNumber)
                    put("verse_number", verseNumber)
                }
                // After inserting, the method reports the verse as now favorited.
                db.insert("BibleFavorites", null, values)
                true
            }
        }
        // Without a database nothing is stored, and the verse is reported as not favorited.
        return false
    }

    fun getFavorites(): List<BibleFavorite> {
        if (dbHelper != null) {
            val db = dbHelper.getReadableDatabase()
            val list = mutableListOf<BibleFavorite>()
            // Both joins are inner, so a favorite whose verse_id or book_id has no matching row is
            // left out; the newest by id come first.
            val cursor = db.rawQuery(
                """
                SELECT 
                    fav.id, fav.verse_id, fav.book_id, b.name, fav.chapter_number, fav.verse_number, v.verse_text, fav.created_at
                FROM BibleFavorites fav
                JOIN BibleBooks b ON fav.book_id = b.id
                JOIN BibleVerses v ON fav.verse_id = v.id
                ORDER BY fav.id DESC
                """.trimIndent(), null
            )
            cursor.use {
                while (it.moveToNext()) {
                    list.add(
                        BibleFavorite(
                            id = it.getLong(0),
                            verseId = it.getInt(1),
                            bookId = it.getInt(2),
                            bookName = it.getString(3),
                            chapterNumber = it.getInt(4),
                            verseNumber = it.getInt(5),
                            verseText = it.getString(6),
                            createdAt = it.getString(7) ?: ""
                        )
                    )
                }
            }
            return list
        }
        return emptyList()
    }

    /**
     * No check for an existing bookmark is made, so one verse can hold several bookmarks with
     * different notes. The return is the row id from insert, which is -1 when the insert fails,
     * and -1 without a database.
     */
    fun addBookmark(verseId: Int, bookId: Int, chapterNumber: Int, verseNumber: Int, note: String): Long {
        if (dbHelper != null) {
            val db = dbHelper.getWritableDatabase()
            val values = ContentValues().apply {
                put("verse_id", verseId)
                put("book_id", bookId)
                put("chapter_number", chapterNumber)
                put("verse_number", verseNumber)
                put("note", note)
            }
            return db.insert("BibleBookmarks", null, values)
        }
        return -1L
    }

    fun removeBookmark(bookmarkId: Long) {
        if (dbHelper != null) {
            val db = dbHelper.getWritableDatabase()
            // An id with no row deletes nothing and raises no error.
            db.delete("BibleBookmarks", "id = ?", arrayOf(bookmarkId.toString()))
        }
    }

    fun getBookmarks(): List<BibleBookmark> {
        if (dbHelper != null) {
            val db = dbHelper.getReadableDatabase()
            val list = mutableListOf<BibleBookmark>()
            // Inner joins leave out bookmarks whose verse_id or book_id has no matching row; the
            // newest by id come first.
            val cursor = db.rawQuery(
                """
                SELECT 
                    bmk.id, bmk.verse_id, bmk.book_id, b.name, bmk.chapter_number, bmk.verse_number, v.verse_text, bmk.note, bmk.created_at
                FROM BibleBookmarks bmk
                JOIN BibleBooks b ON bmk.book_id = b.id
                JOIN BibleVerses v ON bmk.verse_id = v.id
                ORDER BY bmk.id DESC
                """.trimIndent(), null
            )
            // Null notes and timestamps become empty strings.
            cursor.use {
                while (it.moveToNext()) {
                    list.add(
                        BibleBookmark(
                            id = it.getLong(0),
                            verseId = it.getInt(1),
                            bookId = it.getInt(2),
                            bookName = it.getString(3),
                            chapterNumber = it.getInt(4),
                            verseNumber = it.getInt(5),
                            verseText = it.getString(6),
                            note = it.getString(7) ?: "",
                            createdAt = it.getString(8) ?: ""
                        )
                    )
                }
            }
            return list
        }
        return emptyList()
    }

    // Highlighting support
    fun setHighlight(verseId: Int, bookId: Int, chapterNumber: Int, verseNumber: Int, colorHex: String?) {
        if (dbHelper != null) {
            val db = dbHelper.getWritableDatabase()
            // A null or blank color clears every highlight at those coordinates, the same test
            // getVerses uses to set isHighlighted.
            if (colorHex == null || colorHex.isBlank()) {
                db.delete("BibleHighlights", "book_id = ? AND chapter_number = ? AND verse_number = ?", arrayOf(bookId.toString(), chapterNumber.toString(), verseNumber.toString()))
            } else {
                val values = ContentValues().apply {
                    put("verse_id", verseId)
                    put("book_id", bookId)
                    put("chapter_number", chapterNumber)
                    put("verse_number", verseNumber)
                    put("color_hex", colorHex)
                }
                // CONFLICT_REPLACE makes a row that breaks one of the table's unique constraints
                // replace the old row instead of failing; with no such constraint, each call adds
                // another row.
                db.insertWithOnConflict("BibleHighlights", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
    }

    fun loadFromJsonFile(file: File) {
        // A missing file returns silently and leaves any earlier data in place.
        if (!file.exists()) return
        try {
            val reader = InputStreamReader(FileInputStream(file), Charsets.UTF_8)
            val type = object : TypeToken<List<JsonBookEntry>>() {}.type
            // Gson fills the data classes by reflection and returns null for an empty file, which
            // then clears testBooksData.
            val list: List<JsonBookEntry>? = reader.use { Gson().fromJson(it, type) }
            // Replacing the data does not clear cachedBooks, so a book list already cached keeps
            // the old entries while getChapters, getVerses and searchVerses read the new ones.
            testBooksData = list
            logD("TedimBibleRepo", "Loaded ${testBooksData?.size} books from JSON for test/fallback")
        } catch (e: Exception) {
            // A parse failure is thrown before the assignment, so the previous data stays
            // unchanged.
            logE("TedimBibleRepo", "Failed loading JSON fallback: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "TedimBibleRepo"

        @Volatile
        private var INSTANCE: TedimBibleRepository? = null

        fun getInstance(context: Context): TedimBibleRepository {
            // The unsynchronized read returns the shared instance on most calls; the second check
            // inside the lock keeps two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                // The application context is kept, so an Activity passed in is not held by the
                // singleton.
                INSTANCE ?: TedimBibleRepository(context.applicationContext).also { INSTANCE = it }
            }
        }

        fun createForTesting(jsonAssetPath: String? = null): TedimBibleRepository {
            // The instance is separate from the shared one and has no Context. Reads come from the
            // given JSON file or CANONICAL_BOOKS, so a null path leaves only the canonical book
            // list and empty chapters and verses.
            val repo = TedimBibleRepository(null)
            if (jsonAssetPath != null) {
                val file = File(jsonAssetPath)
                repo.loadFromJsonFile(file)
            }
            return repo
        }

        /**
         * Used only when neither SQLite nor JSON yields books, and never cached. Ids run 1 to 66
         * in list order, which is the order parseReference searches. The list carries no chapters
         * or verses, so getChapters and getVerses return empty lists for these books.
         */
        val CANONICAL_BOOKS = listOf(
            BibleBook(1, "Piancilna", "OT", "GEN", 50, "Genesis", "Pian"),
            BibleBook(2, "Paikhiatna", "OT", "EXO", 40, "Exodus", "Pai"),
            BibleBook(3, "Siampi Laibu", "OT", "LEV", 27, "Leviticus", "Siam"),
            BibleBook(4, "Gamlak-vakna", "OT", "NUM", 36, "Numbers", "Gam"),
            BibleBook(5, "Thu-Hilhkikna", "OT", "DEU", 34, "Deuteronomy", "Thkna"),
            BibleBook(6, "Joshua", "OT", "JOS", 24, "Joshua", "Josh"),
            BibleBook(7, "Thukhente", "OT", "JDG", 21, "Judges", "Thkn"),
            BibleBook(8, "Ruth", "OT", "RUT", 4, "Ruth", "Ruth"),
            BibleBook(9, "Samuel Masa", "OT", "1SA", 31, "1 Samuel", "1 Sam"),
            BibleBook(10, "Samuel Nihna", "OT", "2SA", 24, "2 Samuel", "2 Sam"),
            BibleBook(11, "Kumpi Masa", "OT", "1KI", 22, "1 Kings", "1 Kum"),
            BibleBook(12, "Kumpi Nihna", "OT", "2KI", 25, "2 Kings", "2 Kum"),
            BibleBook(13, "Khang-tangthu Masa", "OT", "1CH", 29, "1 Chronicles", "1 Khg"),
            BibleBook(14, "Khang-tangthu Nihna", "OT", "2CH", 36, "2 Chronicles", "2 Khg"),
            BibleBook(15, "Ezra", "OT", "EZR", 10, "Ezra", "Ezr"),
            BibleBook(16, "Nehemiah", "OT", "NEH", 13, "Nehemiah", "Neh"),
            BibleBook(17, "Esther", "OT", "EST", 10, "Esther", "Est"),
            BibleBook(18, "Job", "OT", "JOB", 42, "Job", "Job"),
            BibleBook(19, "Late", "OT", "PSA", 150, "Psalms", "La"),
            BibleBook(20, "Paunak", "OT", "PRO", 31, "Proverbs", "Pau"),
            BibleBook(21, "Thuhilh-sia", "OT", "ECC", 12, "Ecclesiastes", "Thna"),
            BibleBook(22, "Solomon la", "OT", "SNG", 8, "Song of Solomon", "Sol"),
            BibleBook(23, "Isaiah", "OT", "ISA", 66, "Isaiah", "Isa"),
            BibleBook(24, "Jeremiah", "OT", "JER", 52, "Jeremiah", "Jer"),
            BibleBook(25, "Kah la", "OT", "LAM", 5, "Lamentations", "Kah"),
            BibleBook(26, "Ezekiel", "OT", "EZK", 48, "Ezekiel", "Ezk"),
            BibleBook(27, "Daniel", "OT", "DAN", 12, "Daniel", "Dan"),
            BibleBook(28, "Hosea", "OT", "HOS", 14, "Hosea", "Hos"),
            BibleBook(29, "Joel", "OT", "JOL", 3, "Joel", "Joel"),
            BibleBook(30, "Amos", "OT", "AMO", 9, "Amos", "Amos"),
            BibleBook(31, "Obadiah", "OT", "OBA", 1, "Obadiah", "Oba"),
            BibleBook(32, "Jonah", "OT", "JON", 4, "Jonah", "Jon"),
            BibleBook(33, "Micah", "OT", "MIC", 7, "Micah", "Mic"),
            BibleBook(34, "Nahum", "OT", "NAM", 3, "Nahum", "Nah"),
            BibleBook(35, "Habakkuk", "OT", "HAB", 3, "Habakkuk", "Hab"),
            BibleBook(36, "Zefaniah", "OT", "ZEP", 3, "Zephaniah", "Zefa"),
            BibleBook(37, "Haggai", "OT", "HAG", 2, "Haggai", "Hag"),
            BibleBook(38, "Zekhariah", "OT", "ZEC", 14, "Zechariah", "Zek"),
            BibleBook(39, "Malakhi", "OT", "MAL", 4, "Malachi", "Mal"),
            BibleBook(40, "Mattiu", "NT", "MAT", 28, "Matthew", "Mat"),
            BibleBook(41, "Marka", "NT", "MRK", 16, "Mark", "Mrk"),
            BibleBook(42, "Luka", "NT", "LUK", 24, "Luke", "Lk"),
            BibleBook(43, "Johan", "NT", "JHN", 21, "John", "Joh"),
            BibleBook(44, "Sawltak", "NT", "ACT", 28, "Acts", "Sawl"),
            BibleBook(45, "Rom", "NT", "ROM", 16, "Romans", "Rom"),
            BibleBook(46, "Korin Masa", "NT", "1CO", 16, "1 Corinthians", "1 Kor"),
            BibleBook(47, "Korin Nihna", "NT", "2CO", 13, "2 Corinthians", "2 Kor"),
            BibleBook(48, "Galati", "NT", "GAL", 6, "Galatians", "Gal"),
            BibleBook(49, "Efesa", "NT", "EPH", 6, "Ephesians", "Ef"),
            BibleBook(50, "Filippi", "NT", "PHP", 4, "Philippians", "Fil"),
            BibleBook(51, "Kolose", "NT", "COL", 4, "Colossians", "Kol"),
            BibleBook(52, "Thesalon Masa", "NT", "1TH", 5, "1 Thessalonians", "1 The"),
            BibleBook(53, "Thesalon Nihna", "NT", "2TH", 3, "2 Thessalonians", "2 The"),
            BibleBook(54, "Timoti Masa", "NT", "1TI", 6, "1 Timothy", "1 Tim"),
            BibleBook(55, "Timoti Nihna", "NT", "2TI", 4, "2 Timothy", "2 Tim"),
            BibleBook(56, "Titu", "NT", "TIT", 3, "Titus", "Titu"),
            BibleBook(57, "Filemon", "NT", "PHM", 1, "Philemon", "File"),
            BibleBook(58, "Hebru", "NT", "HEB", 13, "Hebrews", "Heb"),
            BibleBook(59, "Jeim", "NT", "JAS", 5, "James", "Jeim"),
            BibleBook(60, "Piter Masa", "NT", "1PE", 5, "1 Peter", "1 Pi"),
            BibleBook(61, "Piter Nihna", "NT", "2PE", 3, "2 Peter", "2 Pi"),
            BibleBook(62, "Johan Masa", "NT", "1JN", 5, "1 John", "1 Joh"),
            BibleBook(63, "Johan Nihna", "NT", "2JN", 1, "2 John", "2 Joh"),
            BibleBook(64, "Johan Thumna", "NT", "3JN", 1, "3 John", "3 Joh"),
            BibleBook(65, "Juda", "NT", "JUD", 1, "Jude", "Juda"),
            BibleBook(66, "Maangmuhna", "NT", "REV", 22, "Revelation", "Mang")
        )
    }
}
