/*
 * Maintains the rag_dictionary table. insertAll writes RagDictionaryEntity batches in one
 * transaction, search finds entries by term or meaning, and count reports the row total. Each read
 * opens a raw query on the ZolaiDatabase helper and closes the cursor with use. Columns are mapped
 * by name, so a missing column throws. Matching is by substring and ranked by confidence, with at
 * most ten hits per search.
 */
package com.example.myapplication.data.db

class SQLiteRagDictionaryDao(private val dbHelper: ZolaiDatabase) {

    fun insertAll(items: List<RagDictionaryEntity>) {
        val db = dbHelper.writableDatabase
        // All rows go in one transaction. An exception from any insert skips
        // setTransactionSuccessful, so endTransaction discards the whole batch, and an empty list
        // commits nothing.
        db.beginTransaction()
        try {
            for (item in items) {
                val values = android.content.ContentValues().apply {
                    put("id", item.id)
                    put("term", item.term)
                    put("searchTerm", item.searchTerm)
                    put("pronunciation", item.pronunciation)
                    put("meaningTedim", item.meaningTedim)
                    put("meaningEnglish", item.meaningEnglish)
                    put("meaningMyanmar", item.meaningMyanmar)
                    put("example", item.example)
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
                // CONFLICT_REPLACE first deletes any row clashing on a primary key or unique
                // column, so an entry with an existing id is replaced rather than rejected.
                db.insertWithOnConflict("rag_dictionary", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The same lowercased %query% pattern is tried against three columns. searchTerm is compared
     * as stored, while meaningEnglish and meaningTedim are lowered first, and SQLite's LIKE
     * already ignores ASCII case. For "house", any entry whose term or either meaning contains it
     * qualifies, and the ten with the highest confidence are returned. An empty query returns the
     * top ten rows with any of those fields non-null.
     */
    fun search(query: String): List<RagDictionaryEntity> {
        val list = mutableListOf<RagDictionaryEntity>()
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT * FROM rag_dictionary WHERE searchTerm LIKE ? OR LOWER(meaningEnglish) LIKE ? OR LOWER(meaningTedim) LIKE ? ORDER BY confidence DESC LIMIT 10",
            arrayOf("%${query.lowercase()}%", "%${query.lowercase()}%", "%${query.lowercase()}%")
        )
        cursor.use {
            while (it.moveToNext()) {
                list.add(
                    RagDictionaryEntity(
                        id = it.getString(it.getColumnIndexOrThrow("id")),
                        term = it.getString(it.getColumnIndexOrThrow("term")),
                        searchTerm = it.getString(it.getColumnIndexOrThrow("searchTerm")),
                        pronunciation = it.getString(it.getColumnIndexOrThrow("pronunciation")),
                        meaningTedim = it.getString(it.getColumnIndexOrThrow("meaningTedim")),
                        meaningEnglish = it.getString(it.getColumnIndexOrThrow("meaningEnglish")),
                        meaningMyanmar = it.getString(it.getColumnIndexOrThrow("meaningMyanmar")),
                        example = it.getString(it.getColumnIndexOrThrow("example")),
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
        return list
    }
    
    /**
     * COUNT(*) gives one row even for an empty table, and the final 0 covers only a cursor without
     * a row.
     */
    fun count(): Int {
        val cursor = dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM rag_dictionary", null)
        cursor.use {
            if (it.moveToNext()) {
                return it.getInt(0)
            }
        }
        return 0
    }
}
