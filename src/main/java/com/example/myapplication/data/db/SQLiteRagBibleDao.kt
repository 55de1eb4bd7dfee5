/*
 * Reads and writes the rag_bible_verses table through the ZolaiDatabase helper and turns rows into
 * RagBibleVerseEntity objects. Each read runs a raw query and walks the cursor inside use, so the
 * cursor closes even if mapping throws. Each row is handed to cursorToVerse while the cursor sits
 * on it. insertAll writes a batch in one transaction and replaces rows that clash on a key, so a
 * repeated import overwrites earlier data instead of failing.
 */
package com.example.myapplication.data.db

import android.database.Cursor

class SQLiteRagBibleDao(private val dbHelper: ZolaiDatabase) {

    /**
     * Maps the row the cursor currently points at, so callers must move it onto a row first.
     * Columns are found by name, and getColumnIndexOrThrow throws if the table lacks any of them.
     */
    private fun cursorToVerse(cursor: Cursor): RagBibleVerseEntity {
        return RagBibleVerseEntity(
            id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
            book = cursor.getString(cursor.getColumnIndexOrThrow("book")),
            chapter = cursor.getInt(cursor.getColumnIndexOrThrow("chapter")),
            verse = cursor.getInt(cursor.getColumnIndexOrThrow("verse")),
            reference = cursor.getString(cursor.getColumnIndexOrThrow("reference")),
            exactText = cursor.getString(cursor.getColumnIndexOrThrow("exactText")),
            searchText = cursor.getString(cursor.getColumnIndexOrThrow("searchText")),
            language = cursor.getString(cursor.getColumnIndexOrThrow("language")),
            dialect = cursor.getString(cursor.getColumnIndexOrThrow("dialect")),
            source = cursor.getString(cursor.getColumnIndexOrThrow("source")),
            sourceUrl = cursor.getString(cursor.getColumnIndexOrThrow("sourceUrl")),
            author = cursor.getString(cursor.getColumnIndexOrThrow("author")),
            date = cursor.getString(cursor.getColumnIndexOrThrow("date")),
            verificationStatus = cursor.getString(cursor.getColumnIndexOrThrow("verificationStatus")),
            confidence = cursor.getDouble(cursor.getColumnIndexOrThrow("confidence")),
            recordType = cursor.getString(cursor.getColumnIndexOrThrow("recordType")),
            citation = cursor.getString(cursor.getColumnIndexOrThrow("citation"))
        )
    }

    /**
     * Loads the whole table with no ordering or limit, and an empty table gives an empty list.
     */
    fun getAll(): List<RagBibleVerseEntity> {
        val verses = mutableListOf<RagBibleVerseEntity>()
        val cursor = dbHelper.readableDatabase.rawQuery("SELECT * FROM rag_bible_verses", null)
        cursor.use {
            while (it.moveToNext()) {
                verses.add(cursorToVerse(it))
            }
        }
        return verses
    }

    fun insertAll(verses: List<RagBibleVerseEntity>) {
        val db = dbHelper.writableDatabase
        // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch.
        db.beginTransaction()
        try {
            for (verse in verses) {
                val values = android.content.ContentValues().apply {
                    put("id", verse.id)
                    put("book", verse.book)
                    put("chapter", verse.chapter)
                    put("verse", verse.verse)
                    put("reference", verse.reference)
                    put("exactText", verse.exactText)
                    put("searchText", verse.searchText)
                    put("language", verse.language)
                    put("dialect", verse.dialect)
                    put("source", verse.source)
                    put("sourceUrl", verse.sourceUrl)
                    put("author", verse.author)
                    put("date", verse.date)
                    put("verificationStatus", verse.verificationStatus)
                    put("confidence", verse.confidence)
                    put("recordType", verse.recordType)
                    put("citation", verse.citation)
                }
                // CONFLICT_REPLACE deletes a row that clashes on a primary key or unique column
                // before inserting. A verse with an existing id therefore replaces the old one,
                // and when ids repeat within one list the last one stays.
                db.insertWithOnConflict("rag_bible_verses", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Only the argument is trimmed, so " john 3:16 " finds a stored "John 3:16". LIMIT 1 returns
     * an arbitrary row when several match, and returning from inside use still closes the cursor.
     */
    fun findByExactReference(reference: String): RagBibleVerseEntity? {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT * FROM rag_bible_verses WHERE LOWER(reference) = LOWER(?) LIMIT 1",
            arrayOf(reference.trim())
        )
        cursor.use {
            if (it.moveToNext()) {
                return cursorToVerse(it)
            }
        }
        return null
    }

    /**
     * The lowercased query is wrapped in % wildcards, so "love" matches any searchText or
     * reference containing it. An empty query becomes "%%" and matches every row where either
     * column is non-null. All hits come back, highest confidence first.
     */
    fun search(query: String): List<RagBibleVerseEntity> {
        val verses = mutableListOf<RagBibleVerseEntity>()
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT * FROM rag_bible_verses WHERE searchText LIKE ? OR reference LIKE ? ORDER BY confidence DESC",
            arrayOf("%${query.lowercase()}%", "%${query.lowercase()}%")
        )
        cursor.use {
            while (it.moveToNext()) {
                verses.add(cursorToVerse(it))
            }
        }
        return verses
    }

    /**
     * COUNT(*) gives one row even for an empty table, and the final 0 covers only a cursor without
     * a row.
     */
    fun count(): Int {
        val cursor = dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM rag_bible_verses", null)
        cursor.use {
            if (it.moveToNext()) {
                return it.getInt(0)
            }
        }
        return 0
    }
}
