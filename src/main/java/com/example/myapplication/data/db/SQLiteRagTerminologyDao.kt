/*
 * Persists glossary terms in rag_terminology and reads them back by substring search. insertAll
 * upserts a batch in one transaction. search matches the query against searchTerm and the English
 * and Tedim meanings, and returns up to ten rows ranked by confidence. count reports the table
 * size. meaningMyanmar, pronunciation and usageExample are stored and returned but never searched.
 */
package com.example.myapplication.data.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class SQLiteRagTerminologyDao(private val dbHelper: ZolaiDatabase) {

    fun insertAll(items: List<RagTerminologyEntity>) {
        val db = dbHelper.writableDatabase
        // Every row commits or none does. A thrown insert skips setTransactionSuccessful, and
        // endTransaction in finally then rolls back.
        db.beginTransaction()
        try {
            for (item in items) {
                val values = ContentValues().apply {
                    put("id", item.id)
                    put("term", item.term)
                    // searchTerm is stored exactly as the caller supplies it, and it is the only
                    // searched column not lowercased at query time.
                    put("searchTerm", item.searchTerm)
                    put("meaningTedim", item.meaningTedim)
                    put("meaningEnglish", item.meaningEnglish)
                    put("meaningMyanmar", item.meaningMyanmar)
                    put("pronunciation", item.pronunciation)
                    put("usageExample", item.usageExample)
                    put("category", item.category)
                    put("source", item.source)
                    put("sourceUrl", item.sourceUrl)
                    put("author", item.author)
                    put("date", item.date)
                    put("language", item.language)
                    put("dialect", item.dialect)
                    put("verificationStatus", item.verificationStatus)
                    put("confidence", item.confidence)
                    put("recordType", item.recordType)
                    put("citation", item.citation)
                }
                // Rows that conflict on a unique constraint are replaced, so a re-import refreshes
                // existing terms instead of failing the batch.
                db.insertWithOnConflict("rag_terminology", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun search(query: String): List<RagTerminologyEntity> {
        val db = dbHelper.readableDatabase
        // One lowercased pattern is bound to all three placeholders; for "Water" each becomes
        // "%water%". A row matches if any of the three columns contains it. An empty query yields
        // "%%", which matches every row with at least one non-null searched column, up to ten.
        val searchLike = "%${query.lowercase()}%"
        val cursor = db.rawQuery(
            "SELECT * FROM rag_terminology WHERE searchTerm LIKE ? OR LOWER(meaningEnglish) LIKE ? OR LOWER(meaningTedim) LIKE ? ORDER BY confidence DESC LIMIT 10",
            arrayOf(searchLike, searchLike, searchLike)
        )
        val items = mutableListOf<RagTerminologyEntity>()
        cursor.use {
            while (it.moveToNext()) {
                // Columns are read by name, so the mapping does not depend on the table's column
                // order. A missing column throws from getColumnIndexOrThrow.
                items.add(
                    RagTerminologyEntity(
                        id = it.getString(it.getColumnIndexOrThrow("id")),
                        term = it.getString(it.getColumnIndexOrThrow("term")),
                        searchTerm = it.getString(it.getColumnIndexOrThrow("searchTerm")),
                        meaningTedim = it.getString(it.getColumnIndexOrThrow("meaningTedim")),
                        meaningEnglish = it.getString(it.getColumnIndexOrThrow("meaningEnglish")),
                        meaningMyanmar = it.getString(it.getColumnIndexOrThrow("meaningMyanmar")),
                        pronunciation = it.getString(it.getColumnIndexOrThrow("pronunciation")),
                        usageExample = it.getString(it.getColumnIndexOrThrow("usageExample")),
                        category = it.getString(it.getColumnIndexOrThrow("category")),
                        source = it.getString(it.getColumnIndexOrThrow("source")),
                        sourceUrl = it.getString(it.getColumnIndexOrThrow("sourceUrl")),
                        author = it.getString(it.getColumnIndexOrThrow("author")),
                        date = it.getString(it.getColumnIndexOrThrow("date")),
                        language = it.getString(it.getColumnIndexOrThrow("language")),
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
        // COUNT(*) always returns one row, so the early return is the usual path, and use still
        // closes the cursor.
        db.rawQuery("SELECT COUNT(*) FROM rag_terminology", null).use { cursor ->
            if (cursor.moveToNext()) return cursor.getInt(0)
        }
        return 0
    }
}
