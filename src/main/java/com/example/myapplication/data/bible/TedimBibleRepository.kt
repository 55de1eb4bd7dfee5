/*
 * Reads and writes the Tedim Bible SQLite database through the shared TedimBibleDatabase instance.
 * It covers book, chapter and verse lookups, full-text and substring search, the bookmark,
 * favorite, highlight and reading-history tables, and bulk import of books, verses, full text,
 * audio metadata and versions. Every method asks the helper for its one cached connection and
 * closes its own cursor with use. Verse rows come from bible_full_text, where TB77 and TDB rows
 * for the same verse sit side by side. Methods that return one verse per position prefer the TB77
 * row, and versionCode picks which of the three text columns becomes verseText. After full-text
 * imports, rebuildBibleFullTextFts must run before searchBible can find the new rows.
 */
package com.example.myapplication.data.bible

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.example.myapplication.data.db.likeLiteral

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
 * Holds no state beyond the helper, so several repository instances share the same singleton
 * database and connection.
 */
class TedimBibleRepository(context: Context) {

    /**
     * getInstance keeps only the application context, so passing an Activity here does not keep it
     * alive.
     */
    private val databaseHelper = TedimBibleDatabase.getInstance(context)

    fun getBooks(): List<BibleBook> {
        val books = mutableListOf<BibleBook>()
        // getReadableDatabase returns the same read-write connection as getWritableDatabase,
        // copying and opening the database on first use if needed.
        val db = databaseHelper.getReadableDatabase()
        
        val cursor = db.rawQuery(
            """
            SELECT id, book_name_tedim, book_name_english, testament_type, book_category, chapter_count, canonical_order 
            FROM bible_books 
            ORDER BY canonical_order ASC
            """.trimIndent(), 
            null
        )
        
        // Columns are read by position, so each getter index must match the order of the SELECT
        // list.
        cursor.use { 
            while (it.moveToNext()) {
                books.add(
                    BibleBook(
                        id = it.getInt(0),
                        nameTedim = it.getString(1),
                        nameEnglish = it.getString(2),
                        testament = it.getString(3),
                        category = it.getString(4),
                        chapterCount = it.getInt(5),
                        canonicalOrder = it.getInt(6)
                    )
                )
            }
        }
        return books
    }

    /**
     * Returns the chapters of one book in numeric order. An unknown bookId gives an empty list,
     * and the inner JOIN drops chapters whose book row is missing.
     */
    fun getChapters(bookId: Int): List<BibleChapter> {
        val chapters = mutableListOf<BibleChapter>()
        val db = databaseHelper.getReadableDatabase()
        
        // verses_count is a correlated count over bible_verses for the same book and chapter, so a
        // chapter with no verse rows reports 0 instead of disappearing. It counts bible_verses,
        // not bible_full_text.
        val cursor = db.rawQuery(
            """
            SELECT 
                bc.id, 
                bc.book_id, 
                bc.chapter_number, 
                b.book_name_tedim, 
                b.book_name_english,
                (SELECT COUNT(*) FROM bible_verses bv WHERE bv.book_id = bc.book_id AND bv.chapter_number = bc.chapter_number) as verses_count
            FROM bible_chapters bc
            JOIN bible_books b ON bc.book_id = b.id
            WHERE bc.book_id = ?
            ORDER BY bc.chapter_number ASC
            """.trimIndent(),
            arrayOf(bookId.toString())
        )
        
        cursor.use {
            while (it.moveToNext()) {
                chapters.add(
                    BibleChapter(
                        id = it.getInt(0),
                        bookId = it.getInt(1),
                        chapterNumber = it.getInt(2),
                        bookNameTedim = it.getString(3),
                        bookNameEnglish = it.getString(4),
                        versesCount = it.getInt(5)
                    )
                )
            }
        }
        return chapters
    }

    /**
     * Returns one verse per verse number for a chapter. The book is matched by either its English
     * or its Tedim name, and an unknown name or chapter gives an empty list.
     */
    fun getVerses(book: String, chapter: Int, versionCode: String = "TB77"): List<BibleVerse> {
        // Keyed by the verse number as a string, so a later row for the same verse can replace an
        // earlier one.
        val versesMap = mutableMapOf<String, BibleVerse>()
        val db = databaseHelper.getReadableDatabase()
        
        // bible_full_text holds rows for both the TB77 and TDB display versions
        val cursor = db.rawQuery(
            """
            SELECT 
                id, 
                book_id, 
                chapter_number, 
                verse_number, 
                verse_text_tedim, 
                verse_text_cleaned, 
                verse_text_raw, 
                display_version,
                book_name_english,
                book_name_tedim
            FROM bible_full_text 
            WHERE (book_name_english = ? OR book_name_tedim = ?) AND chapter_number = ?
            ORDER BY verse_number ASC, display_version DESC
            """.trimIndent(),
            arrayOf(book, book, chapter.toString())
        )
        
        // display_version DESC puts "TDB" before "TB77" for each verse, because 'D' sorts after
        // 'B', so the TDB row is stored first. Example: verse 3 with both rows ends as the TB77
        // row, while verse 4 with only a TDB row keeps the TDB row.
        cursor.use {
            while (it.moveToNext()) {
                // A null display_version is treated as TB77, so such rows also replace a TDB row
                // stored earlier.
                val currentVersion = it.getString(7) ?: "TB77"
                val verseNum = it.getInt(3)
                
                // If we haven't added this verse yet, or if this is TB77 (overwriting any TDB inserted first)
                if (!versesMap.containsKey(verseNum.toString()) || currentVersion == "TB77") {
                    val textTedimStr = it.getString(4) ?: ""
                    val textCleanedStr = it.getString(5) ?: ""
                    val textRawStr = it.getString(6) ?: ""
                    
                    versesMap[verseNum.toString()] = BibleVerse(
                        id = it.getInt(0),
                        bookId = it.getInt(1),
                        chapterNumber = it.getInt(2),
                        verseNumber = verseNum,
                        verseTextTedim = textTedimStr,
                        verseTextCleaned = textCleanedStr,
                        verseTextRaw = textRawStr,
                        displayVersion = currentVersion,
                        bookNameEnglish = it.getString(8),
                        bookNameTedim = it.getString(9),
                        verseText = if (versionCode.uppercase() == "TDB") {
                            // verseText follows the requested versionCode, not the row's version:
                            // a TDB request prefers raw text, then cleaned, then Tedim. Because
                            // TB77 rows win, a TDB request can still show a TB77 row's text
                            // through this order.
                            textRawStr.ifBlank { textCleanedStr.ifBlank { textTedimStr } }
                        } else {
                            // Any other versionCode, including an unknown one, takes cleaned, then
                            // Tedim, then raw text; if all three are blank, verseText is an empty
                            // string.
                            textCleanedStr.ifBlank { textTedimStr.ifBlank { textRawStr } }
                        }
                    )
                }
            }
        }
        
        // Sort versesMap values by verseNumber ascending
        return versesMap.values.sortedBy { v -> v.verseNumber }
    }

    /**
     * Returns only a TB77 row, or one with a null display_version. If the verse exists only as
     * TDB, the loop skips every row and the result is null.
     */
    fun getVerse(book: String, chapter: Int, verseNumber: Int, versionCode: String = "TB77"): BibleVerse? {
        val db = databaseHelper.getReadableDatabase()
        
        val cursor = db.rawQuery(
            """
            SELECT 
                id, 
                book_id, 
                chapter_number, 
                verse_number, 
                verse_text_tedim, 
                verse_text_cleaned, 
                verse_text_raw, 
                display_version,
                book_name_english,
                book_name_tedim
            FROM bible_full_text 
            WHERE (book_name_english = ? OR book_name_tedim = ?) AND chapter_number = ? AND verse_number = ?
            ORDER BY display_version DESC
            """.trimIndent(),
            arrayOf(book, book, chapter.toString(), verseNumber.toString())
        )
        
        // The return inside use exits at the first TB77 row, and use still closes the cursor on
        // that early exit.
        return cursor.use {
            while (it.moveToNext()) {
                val currentVersion = it.getString(7) ?: "TB77"
                if (currentVersion == "TB77") {
                    val textTedimStr = it.getString(4) ?: ""
                    val textCleanedStr = it.getString(5) ?: ""
                    val textRawStr = it.getString(6) ?: ""
                    return BibleVerse(
                        id = it.getInt(0),
                        bookId = it.getInt(1),
                        chapterNumber = it.getInt(2),
                        verseNumber = it.getInt(3),
                        verseTextTedim = textTedimStr,
                        verseTextCleaned = textCleanedStr,
                        verseTextRaw = textRawStr,
                        displayVersion = currentVersion,
                        bookNameEnglish = it.getString(8),
                        bookNameTedim = it.getString(9),
                        verseText = if (versionCode.uppercase() == "TDB") {
                            // Same text order as getVerses: TDB requests prefer raw text, others
                            // prefer cleaned text.
                            textRawStr.ifBlank { textCleanedStr.ifBlank { textTedimStr } }
                        } else {
                            textCleanedStr.ifBlank { textTedimStr.ifBlank { textRawStr } }
                        }
                    )
                }
            }
            null
        }
    }

    /**
     * Full-text search limited to one display version, returning at most limit rows with the best
     * FTS rank first and canonical position breaking ties.
     */
    fun searchBible(query: String, versionCode: String = "TB77", limit: Int = 50): List<BibleVerse> {
        val results = mutableListOf<BibleVerse>()
        // Only rows copied into bible_full_text_fts by rebuildBibleFullTextFts are visible here,
        // so verses imported after the last rebuild are not found.
        val db = databaseHelper.getReadableDatabase()
        
        // query goes straight to MATCH, so it is parsed as an FTS expression: quotes, operators
        // and prefix stars take effect, and malformed syntax makes the query fail with an
        // SQLiteException. versionCode is uppercased, so "tdb" matches rows stored as "TDB".
        val cursor = db.rawQuery(
            """
            SELECT 
                id, 
                book_id, 
                chapter_number, 
                verse_number, 
                verse_text_tedim, 
                verse_text_cleaned, 
                verse_text_raw, 
                display_version,
                book_name_english,
                book_name_tedim
            FROM bible_full_text_fts 
            WHERE bible_full_text_fts MATCH ? AND display_version = ?
            ORDER BY rank ASC, book_id ASC, chapter_number ASC, verse_number ASC
            LIMIT ?
            """.trimIndent(),
            arrayOf(query, versionCode.uppercase(), limit.toString())
        )
        
        cursor.use {
            while (it.moveToNext()) {
                // Every matching row is returned without merging, since the display_version filter
                // already limits results to one version.
                val textTedimStr = it.getString(4) ?: ""
                val textCleanedStr = it.getString(5) ?: ""
                val textRawStr = it.getString(6) ?: ""
                results.add(
                    BibleVerse(
                        id = it.getInt(0),
                        bookId = it.getInt(1),
                        chapterNumber = it.getInt(2),
                        verseNumber = it.getInt(3),
                        verseTextTedim = textTedimStr,
                        verseTextCleaned = textCleanedStr,
                        verseTextRaw = textRawStr,
                        displayVersion = it.getString(7) ?: "TB77",
                        bookNameEnglish = it.getString(8),
                        bookNameTedim = it.getString(9),
                        verseText = if (versionCode.uppercase() == "TDB") {
                            // versionCode both filters the rows and picks the text order:
                            // raw-first for TDB, cleaned-first otherwise.
                            textRawStr.ifBlank { textCleanedStr.ifBlank { textTedimStr } }
                        } else {
                            textCleanedStr.ifBlank { textTedimStr.ifBlank { textRawStr } }
                        }
                    )
                )
            }
        }
        return results
    }

    // Substring search used as a fallback to the FTS search
    fun searchBibleFallback(query: String, versionCode: String = "TB77", limit: Int = 50): List<BibleVerse> {
        // Results come in canonical order (book, chapter, verse) with no ranking, capped at limit.
        val results = mutableListOf<BibleVerse>()
        val db = databaseHelper.getReadableDatabase()
        // The query is wrapped in % for a substring match. A % or _ in the user's text is escaped and matches
        // itself, and SQLite's LIKE ignores case only for ASCII letters. Example: "Gen"
        // returns the first limit verses of any book whose English or Tedim name contains it, as
        // well as verses whose text contains it.
        val likeQuery = "%${likeLiteral(query)}%"
        
        // Reads the base table, so rows imported before the FTS index is rebuilt are already found
        // here.
        val cursor = db.rawQuery(
            """
            SELECT 
                id, 
                book_id, 
                chapter_number, 
                verse_number, 
                verse_text_tedim, 
                verse_text_cleaned, 
                verse_text_raw, 
                display_version,
                book_name_english,
                book_name_tedim
            FROM bible_full_text 
            WHERE (verse_text_tedim LIKE ? ESCAPE '\' OR verse_text_cleaned LIKE ? ESCAPE '\' OR verse_text_raw LIKE ? ESCAPE '\' OR book_name_english LIKE ? ESCAPE '\' OR book_name_tedim LIKE ? ESCAPE '\')
            AND display_version = ?
            ORDER BY book_id ASC, chapter_number ASC, verse_number ASC
            LIMIT ?
            """.trimIndent(),
            arrayOf(likeQuery, likeQuery, likeQuery, likeQuery, likeQuery, versionCode.uppercase(), limit.toString())
        )
        
        cursor.use {
            while (it.moveToNext()) {
                val textTedimStr = it.getString(4) ?: ""
                val textCleanedStr = it.getString(5) ?: ""
                val textRawStr = it.getString(6) ?: ""
                results.add(
                    BibleVerse(
                        id = it.getInt(0),
                        bookId = it.getInt(1),
                        chapterNumber = it.getInt(2),
                        verseNumber = it.getInt(3),
                        verseTextTedim = textTedimStr,
                        verseTextCleaned = textCleanedStr,
                        verseTextRaw = textRawStr,
                        displayVersion = it.getString(7) ?: "TB77",
                        bookNameEnglish = it.getString(8),
                        bookNameTedim = it.getString(9),
                        verseText = if (versionCode.uppercase() == "TDB") {
                            textRawStr.ifBlank { textCleanedStr.ifBlank { textTedimStr } }
                        } else {
                            textCleanedStr.ifBlank { textTedimStr.ifBlank { textRawStr } }
                        }
                    )
                )
            }
        }
        return results
    }

    // Bookmarks
    fun getBookmarks(): List<BibleBookmark> {
        // Newest bookmark first, since AUTOINCREMENT ids only increase.
        val bookmarks = mutableListOf<BibleBookmark>()
        val db = databaseHelper.getReadableDatabase()
        val cursor = db.rawQuery(
            """
            SELECT id, verse_id, book_id, chapter_number, verse_number, note 
            FROM BibleBookmarks 
            ORDER BY id DESC
            """.trimIndent(),
            null
        )
        cursor.use {
            while (it.moveToNext()) {
                bookmarks.add(
                    BibleBookmark(
                        id = it.getInt(0),
                        verseId = it.getInt(1),
                        bookId = it.getInt(2),
                        chapterNumber = it.getInt(3),
                        verseNumber = it.getInt(4),
                        note = it.getString(5)
                    )
                )
            }
        }
        return bookmarks
    }

    /**
     * BibleBookmarks has no UNIQUE constraint on verse_id, so calling this twice for one verse
     * stores two rows, each with its own note.
     */
    fun addBookmark(verseId: Int, bookId: Int, chapterNum: Int, verseNum: Int, note: String?) {
        val db = databaseHelper.getWritableDatabase()
        db.execSQL(
            "INSERT INTO BibleBookmarks (verse_id, book_id, chapter_number, verse_number, note) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any?>(verseId, bookId, chapterNum, verseNum, note)
        )
    }

    /**
     * Deletes every bookmark row for the verse, duplicates included; a verse with no bookmark is
     * left as is.
     */
    fun removeBookmark(verseId: Int) {
        val db = databaseHelper.getWritableDatabase()
        db.execSQL("DELETE FROM BibleBookmarks WHERE verse_id = ?", arrayOf(verseId))
    }

    fun isBookmarked(verseId: Int): Boolean {
        val db = databaseHelper.getReadableDatabase()
        val cursor = db.rawQuery("SELECT id FROM BibleBookmarks WHERE verse_id = ? LIMIT 1", arrayOf(verseId.toString()))
        // moveToFirst is true exactly when at least one row exists, and LIMIT 1 stops the scan
        // after the first match.
        return cursor.use { it.moveToFirst() }
    }

    // Favorites
    fun getFavorites(): List<BibleFavorite> {
        // Newest favorite first, by increasing AUTOINCREMENT id.
        val favorites = mutableListOf<BibleFavorite>()
        val db = databaseHelper.getReadableDatabase()
        val cursor = db.rawQuery(
            """
            SELECT id, verse_id, book_id, chapter_number, verse_number 
            FROM BibleFavorites 
            ORDER BY id DESC
            """.trimIndent(),
            null
        )
        cursor.use {
            while (it.moveToNext()) {
                favorites.add(
                    BibleFavorite(
                        id = it.getInt(0),
                        verseId = it.getInt(1),
                        bookId = it.getInt(2),
                        chapterNumber = it.getInt(3),
                        verseNumber = it.getInt(4)
                    )
                )
            }
        }
        return favorites
    }

    /**
     * verse_id is UNIQUE in BibleFavorites, so adding a verse that is already a favorite violates
     * the constraint and execSQL throws; check isFavorite first.
     */
    fun addFavorite(verseId: Int, bookId: Int, chapterNum: Int, verseNum: Int) {
        val db = databaseHelper.getWritableDatabase()
        db.execSQL(
            "INSERT INTO BibleFavorites (verse_id, book_id, chapter_number, verse_number) VALUES (?, ?, ?, ?)",
            arrayOf<Any?>(verseId, bookId, chapterNum, verseNum)
        )
    }

    fun removeFavorite(verseId: Int) {
        val db = databaseHelper.getWritableDatabase()
        db.execSQL("DELETE FROM BibleFavorites WHERE verse_id = ?", arrayOf(verseId))
    }

    fun isFavorite(verseId: Int): Boolean {
        val db = databaseHelper.getReadableDatabase()
        val cursor = db.rawQuery("SELECT id FROM BibleFavorites WHERE verse_id = ? LIMIT 1", arrayOf(verseId.toString()))
        return cursor.use { it.moveToFirst() }
    }

    // Highlights
    fun setHighlight(verseId: Int, bookId: Int, chapterNum: Int, verseNum: Int, colorHex: String) {
        // Delete and insert run as two separate statements on the same connection, with the delete
        // first.
        val db = databaseHelper.getWritableDatabase()
        // Remove old highlight first to avoid conflict, then insert
        db.execSQL("DELETE FROM BibleHighlights WHERE verse_id = ?", arrayOf(verseId))
        // Example: setting one color and then another on the same verse leaves a single row
        // holding the second color, under a new id.
        db.execSQL(
            "INSERT INTO BibleHighlights (verse_id, book_id, chapter_number, verse_number, color_hex) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any?>(verseId, bookId, chapterNum, verseNum, colorHex)
        )
    }

    fun clearHighlight(verseId: Int) {
        val db = databaseHelper.getWritableDatabase()
        db.execSQL("DELETE FROM BibleHighlights WHERE verse_id = ?", arrayOf(verseId))
    }

    /**
     * Returns the color string exactly as passed to setHighlight, or null when the verse has no
     * highlight.
     */
    fun getHighlight(verseId: Int): String? {
        val db = databaseHelper.getReadableDatabase()
        val cursor = db.rawQuery("SELECT color_hex FROM BibleHighlights WHERE verse_id = ? LIMIT 1", arrayOf(verseId.toString()))
        cursor.use {
            if (it.moveToFirst()) {
                return it.getString(0)
            }
        }
        return null
    }

    // Reading History
    fun addReadingHistory(bookId: Int, chapterNum: Int, verseNum: Int) {
        // Every call appends a row, so reading the same chapter twice records two entries; read_at
        // is filled by its CURRENT_TIMESTAMP default.
        val db = databaseHelper.getWritableDatabase()
        db.execSQL(
            "INSERT INTO BibleReadingHistory (book_id, chapter_number, verse_number) VALUES (?, ?, ?)",
            arrayOf<Any?>(bookId, chapterNum, verseNum)
        )
    }

    fun getReadingHistory(limit: Int = 50): List<BibleReadingHistory> {
        val history = mutableListOf<BibleReadingHistory>()
        val db = databaseHelper.getReadableDatabase()
        // Most recent first by read_at. CURRENT_TIMESTAMP has one-second resolution, so entries
        // from the same second come back in no defined order.
        val cursor = db.rawQuery(
            """
            SELECT id, book_id, chapter_number, verse_number, read_at 
            FROM BibleReadingHistory 
            ORDER BY read_at DESC 
            LIMIT ?
            """.trimIndent(),
            arrayOf(limit.toString())
        )
        cursor.use {
            while (it.moveToNext()) {
                history.add(
                    BibleReadingHistory(
                        id = it.getInt(0),
                        bookId = it.getInt(1),
                        chapterNumber = it.getInt(2),
                        verseNumber = it.getInt(3),
                        readAt = it.getString(4)
                    )
                )
            }
        }
        return history
    }

    // Bible Import Methods
    fun insertBibleBooks(books: List<android.content.ContentValues>) {
        // All rows go in one transaction: an exception skips setTransactionSuccessful, so
        // endTransaction rolls back the whole batch.
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            for (cv in books) {
                // CONFLICT_REPLACE removes a row with a conflicting key and inserts the new one,
                // so re-importing a book overwrites it.
                db.insertWithOnConflict("bible_books", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insertBibleVerses(verses: List<android.content.ContentValues>) {
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            for (cv in verses) {
                // CONFLICT_IGNORE keeps the existing row on a key conflict, so re-importing never
                // changes verses already stored.
                db.insertWithOnConflict("bible_verses", null, cv, SQLiteDatabase.CONFLICT_IGNORE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insertBibleFullTextBulk(verses: List<android.content.ContentValues>) {
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            // Replace any existing row for the same verse and version to avoid duplicates when re-importing
            for (cv in verses) {
                // The fallbacks of 0 and TB77 apply only to the delete's match; the inserted row
                // uses the ContentValues exactly as given.
                val b = cv.getAsInteger("book_id") ?: 0
                val c = cv.getAsInteger("chapter_number") ?: 0
                val v = cv.getAsInteger("verse_number") ?: 0
                val version = cv.getAsString("display_version") ?: "TB77"
                // Deleting by position and version first makes a repeated import replace a row
                // instead of duplicating it. Example: importing book 1, chapter 1, verse 1 as TDB
                // twice leaves one TDB row beside any TB77 row for that verse.
                db.execSQL("DELETE FROM bible_full_text WHERE book_id = ? AND chapter_number = ? AND verse_number = ? AND display_version = ?", arrayOf<Any?>(b, c, v, version))
                // insertOrThrow throws on a failed row, so the whole batch, including the delete
                // above, is rolled back.
                db.insertOrThrow("bible_full_text", null, cv)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Rebuilds the search index from scratch; run it after insertBibleFullTextBulk so searchBible
     * sees the current rows.
     */
    fun rebuildBibleFullTextFts() {
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            // Clearing first keeps the index from holding duplicate or stale entries, and the
            // transaction makes the clear and the refill take effect together or not at all.
            db.execSQL("DELETE FROM bible_full_text_fts")
            // Sync existing rows
            db.execSQL("""
                INSERT INTO bible_full_text_fts(id, verse_text_tedim, verse_text_cleaned, verse_text_raw, book_name_english, book_name_tedim, chapter_number, verse_number, book_id, display_version)
                SELECT id, verse_text_tedim, verse_text_cleaned, verse_text_raw, book_name_english, book_name_tedim, chapter_number, verse_number, book_id, display_version FROM bible_full_text
            """.trimIndent())
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    // Audio Import Methods
    fun insertBibleAudioBooks(books: List<android.content.ContentValues>) {
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            for (cv in books) {
                // Audio books, tracks, chapters, timings and versions all use CONFLICT_REPLACE in
                // one transaction, so a re-import overwrites rows with matching keys.
                db.insertWithOnConflict("bible_audio_books", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insertBibleAudioTracks(tracks: List<android.content.ContentValues>) {
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            for (cv in tracks) {
                db.insertWithOnConflict("bible_audio_tracks", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insertBibleAudioChapters(chapters: List<android.content.ContentValues>) {
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            for (cv in chapters) {
                db.insertWithOnConflict("bible_audio_chapters", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insertAudioPlaybackTimings(timings: List<android.content.ContentValues>) {
        // Same all-or-nothing batch as the other importers; an exception mid-list leaves the table
        // unchanged.
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            for (cv in timings) {
                db.insertWithOnConflict("audio_playback_timings", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insertBibleVersions(versions: List<android.content.ContentValues>) {
        val db = databaseHelper.getWritableDatabase()
        db.beginTransaction()
        try {
            for (cv in versions) {
                db.insertWithOnConflict("bible_versions", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun getBibleVersions(): List<DbBibleVersion> {
        val list = mutableListOf<DbBibleVersion>()
        val db = databaseHelper.getReadableDatabase()
        val cursor = db.rawQuery("SELECT id, version_code, version_name, version_type, language_code, has_corpus, has_audio, has_search, status, notes FROM bible_versions ORDER BY id ASC", null)
        // Flags are true only when stored as 1. A null language code falls back to "zlm_pu", and a
        // null status falls back to "active".
        cursor.use {
            while (it.moveToNext()) {
                list.add(
                    DbBibleVersion(
                        id = it.getInt(0),
                        versionCode = it.getString(1),
                        versionName = it.getString(2),
                        versionType = it.getString(3),
                        languageCode = it.getString(4) ?: "zlm_pu",
                        hasCorpus = it.getInt(5) == 1,
                        hasAudio = it.getInt(6) == 1,
                        hasSearch = it.getInt(7) == 1,
                        status = it.getString(8) ?: "active",
                        notes = it.getString(9)
                    )
                )
            }
        }
        return list
    }

    fun getBooksList(): List<android.content.ContentValues> {
        val list = mutableListOf<android.content.ContentValues>()
        val db = databaseHelper.getReadableDatabase()
        // Each entry's keys are bible_books column names, so the list has the same shape that
        // insertBibleBooks takes.
        val cursor = db.rawQuery("SELECT id, canonical_order, book_name_tedim, book_name_english, book_category, testament_type, book_type, chapter_count FROM bible_books ORDER BY canonical_order ASC", null)
        cursor.use {
            while (it.moveToNext()) {
                val cv = android.content.ContentValues()
                cv.put("id", it.getInt(0))
                cv.put("canonical_order", it.getInt(1))
                cv.put("book_name_tedim", it.getString(2))
                cv.put("book_name_english", it.getString(3))
                cv.put("book_category", it.getString(4))
                cv.put("testament_type", it.getString(5))
                cv.put("book_type", it.getString(6))
                cv.put("chapter_count", it.getInt(7))
                list.add(cv)
            }
        }
        return list
    }
}
