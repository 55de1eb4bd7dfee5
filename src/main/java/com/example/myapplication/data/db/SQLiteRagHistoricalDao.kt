/*
 * Persists historical records in rag_historical_records and reads them back by substring search.
 * Each record carries searchTitle and searchContent next to title and content. insertAll stores
 * all four as given, and search matches only the two search columns, so whatever text a caller
 * puts there decides what can be found. search returns at most five rows, highest confidence
 * first, and count reports the table size.
 */
package com.example.myapplication.data.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class SQLiteRagHistoricalDao(private val dbHelper: ZolaiDatabase) {

    fun insertAll(items: List<RagHistoricalRecordEntity>) {
        val db = dbHelper.writableDatabase
        // All rows commit together. An exception in any insert skips setTransactionSuccessful, so
        // endTransaction rolls the whole batch back.
        db.beginTransaction()
        try {
            for (item in items) {
                val values = ContentValues().apply {
                    put("id", item.id)
                    put("title", item.title)
                    put("searchTitle", item.searchTitle)
                    put("content", item.content)
                    put("searchContent", item.searchContent)
                    put("originalLanguage", item.originalLanguage)
                    put("category", item.category)
                    put("author", item.author)
                    put("date", item.date)
                    put("location", item.location)
                    put("source", item.source)
                    put("sourceUrl", item.sourceUrl)
                    put("dialect", item.dialect)
                    put("verificationStatus", item.verificationStatus)
                    put("confidence", item.confidence)
                    put("recordType", item.recordType)
                    put("citation", item.citation)
                }
                // Rows that clash on a unique constraint are replaced, so importing the same
                // records twice leaves one copy of each.
                db.insertWithOnConflict("rag_historical_records", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun search(query: String): List<RagHistoricalRecordEntity> {
        val db = dbHelper.readableDatabase
        // Only the query is lowercased here; the columns are compared as stored, without LOWER().
        // With "Battle" the pattern is "%battle%", which SQLite's LIKE matches against ASCII
        // letters in either case. An empty query becomes "%%" and matches any row with a non-null
        // search field.
        val searchLike = "%${query.lowercase()}%"
        val cursor = db.rawQuery(
            "SELECT * FROM rag_historical_records WHERE searchTitle LIKE ? OR searchContent LIKE ? ORDER BY confidence DESC LIMIT 5",
            arrayOf(searchLike, searchLike)
        )
        val items = mutableListOf<RagHistoricalRecordEntity>()
        cursor.use {
            // Rows arrive in confidence order and are mapped column by column by name.
            // getColumnIndexOrThrow fails fast if the table lacks a column.
            while (it.moveToNext()) {
                items.add(
                    RagHistoricalRecordEntity(
                        id = it.getString(it.getColumnIndexOrThrow("id")),
                        title = it.getString(it.getColumnIndexOrThrow("title")),
                        searchTitle = it.getString(it.getColumnIndexOrThrow("searchTitle")),
                        content = it.getString(it.getColumnIndexOrThrow("content")),
                        searchContent = it.getString(it.getColumnIndexOrThrow("searchContent")),
                        originalLanguage = it.getString(it.getColumnIndexOrThrow("originalLanguage")),
                        category = it.getString(it.getColumnIndexOrThrow("category")),
                        author = it.getString(it.getColumnIndexOrThrow("author")),
                        date = it.getString(it.getColumnIndexOrThrow("date")),
                        location = it.getString(it.getColumnIndexOrThrow("location")),
                        source = it.getString(it.getColumnIndexOrThrow("source")),
                        sourceUrl = it.getString(it.getColumnIndexOrThrow("sourceUrl")),
                        dialect = it.getString(it.getColumnIndexOrThrow("dialect")),
                        verificationStatus = it.getString(it.getColumnIndexOrThrow("verificationStatus")),
                        confidence = it.getDouble(it.getColumnIndexOrThrow("confidence")),
                        recordType = it.getString(it.getColumnIndexOrThrow("recordType")),
                        citation = it.getString(it.getColumnIndexOrThrow("citation"))
                    )
                )
            }
        }
        return items
    }

    fun count(): Int {
        val db = dbHelper.readableDatabase
        // COUNT(*) yields exactly one row, so this return is the normal path, and use closes the
        // cursor either way.
        db.rawQuery("SELECT COUNT(*) FROM rag_historical_records", null).use { cursor ->
            if (cursor.moveToNext()) return cursor.getInt(0)
        }
        return 0
    }
}
