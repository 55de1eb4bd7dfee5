/*
 * Stores and queries rows of rag_dataset_records through the ZolaiDatabase helper. insertAll
 * writes a batch of RagDatasetRecordEntity items in one transaction and replaces rows that clash
 * on a key, while the count methods and searchApproved only read. Approval is an exact match on
 * the string 'APPROVED'. Rows with any other status are counted by countAll but are never returned
 * by searchApproved.
 */
package com.example.myapplication.data.db

class SQLiteRagDatasetDao(private val dbHelper: ZolaiDatabase) {

    /**
     * COUNT(*) yields one row even on an empty table, so the value comes from column 0 and the
     * trailing 0 covers only a cursor with no row.
     */
    fun countAll(): Int {
        val cursor = dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM rag_dataset_records", null)
        cursor.use {
            if (it.moveToNext()) {
                return it.getInt(0)
            }
        }
        return 0
    }

    fun countApproved(): Int {
        // The comparison is case-sensitive, so a status stored as 'approved' is not counted.
        val cursor = dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM rag_dataset_records WHERE verificationStatus = 'APPROVED'", null)
        cursor.use {
            if (it.moveToNext()) {
                return it.getInt(0)
            }
        }
        return 0
    }

    fun insertAll(items: List<RagDatasetRecordEntity>) {
        val db = dbHelper.writableDatabase
        // The batch uses one transaction. A throw from any insert skips setTransactionSuccessful,
        // and endTransaction then rolls back every row.
        db.beginTransaction()
        try {
            for (item in items) {
                val values = android.content.ContentValues().apply {
                    put("id", item.id)
                    put("originalText", item.originalText)
                    put("tedimText", item.tedimText)
                    put("englishText", item.englishText)
                    put("myanmarText", item.myanmarText)
                    put("source", item.source)
                    put("sourceUrl", item.sourceUrl)
                    put("category", item.category)
                    put("dialect", item.dialect)
                    put("language", item.language)
                    put("author", item.author)
                    put("date", item.date)
                    put("provenance", item.provenance)
                    put("verificationStatus", item.verificationStatus)
                    put("confidence", item.confidence)
                    put("recordType", item.recordType)
                    put("citation", item.citation)
                    put("createdAt", item.createdAt)
                }
                // CONFLICT_REPLACE removes a row that collides on a primary key or unique column
                // before inserting, so re-importing a record with the same id overwrites it.
                db.insertWithOnConflict("rag_dataset_records", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun searchApproved(query: String): List<RagDatasetRecordEntity> {
        val list = mutableListOf<RagDatasetRecordEntity>()
        // Both the query and the two text columns are lowercased, so "Water" matches "water" in
        // either tedimText or englishText. The parentheses keep the OR inside the approval filter,
        // and without them an englishText match would return unapproved rows. At most five rows
        // come back, highest confidence first. An empty query matches every approved row with
        // non-null text.
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT * FROM rag_dataset_records WHERE verificationStatus = 'APPROVED' AND (LOWER(tedimText) LIKE ? OR LOWER(englishText) LIKE ?) ORDER BY confidence DESC LIMIT 5",
            arrayOf("%${query.lowercase()}%", "%${query.lowercase()}%")
        )
        cursor.use {
            while (it.moveToNext()) {
                // Builds each entity inline by column name, with createdAt read as a long.
                list.add(
                    RagDatasetRecordEntity(
                        id = it.getString(it.getColumnIndexOrThrow("id")),
                        originalText = it.getString(it.getColumnIndexOrThrow("originalText")),
                        tedimText = it.getString(it.getColumnIndexOrThrow("tedimText")),
                        englishText = it.getString(it.getColumnIndexOrThrow("englishText")),
                        myanmarText = it.getString(it.getColumnIndexOrThrow("myanmarText")),
                        source = it.getString(it.getColumnIndexOrThrow("source")),
                        sourceUrl = it.getString(it.getColumnIndexOrThrow("sourceUrl")),
                        category = it.getString(it.getColumnIndexOrThrow("category")),
                        dialect = it.getString(it.getColumnIndexOrThrow("dialect")),
                        language = it.getString(it.getColumnIndexOrThrow("language")),
                        author = it.getString(it.getColumnIndexOrThrow("author")),
                        date = it.getString(it.getColumnIndexOrThrow("date")),
                        provenance = it.getString(it.getColumnIndexOrThrow("provenance")),
                        verificationStatus = it.getString(it.getColumnIndexOrThrow("verificationStatus")),
                        confidence = it.getDouble(it.getColumnIndexOrThrow("confidence")),
                        recordType = it.getString(it.getColumnIndexOrThrow("recordType")),
                        citation = it.getString(it.getColumnIndexOrThrow("citation")),
                        createdAt = it.getLong(it.getColumnIndexOrThrow("createdAt"))
                    )
                )
            }
        }
        return list
    }
}
