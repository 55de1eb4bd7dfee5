/*
 * Reads, writes and counts rows of the documents table through the ZolaiDatabase helper, mapping
 * each row to and from RagDocumentEntity. The extracted facts list is kept as a JSON string
 * column: insert encodes it with Gson, and getAll decodes it with the shared List<String> type. No
 * call order is needed, because each method gets its own database handle from the helper and
 * closes any cursor it opens.
 */
package com.example.myapplication.data.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Type

/**
 * SQLite DAO for the documents table.
 *
 * Uses raw queries, with extracted facts stored as a JSON column.
 */
class SQLiteDocumentDao(
    private val dbHelper: ZolaiDatabase,
    private val gson: Gson
) {
    /**
     * Built once because Gson needs a full generic type to decode a List<String>, which a plain
     * class literal cannot express after erasure.
     */
    private val stringListType: Type = object : TypeToken<List<String>>() {}.type

    @Throws(IOException::class)
    fun getAll(): List<RagDocumentEntity> {
        val db = dbHelper.readableDatabase
        val list = mutableListOf<RagDocumentEntity>()
        val cursor = db.rawQuery("SELECT * FROM documents ORDER BY uploadedAt DESC", null)
        try {
            while (cursor.moveToNext()) {
                // A null column, or JSON that decodes to null such as the text null, becomes an
                // empty list rather than a null field.
                val factsJson = cursor.getString(cursor.getColumnIndexOrThrow("extractedFactsJson"))
                list.add(RagDocumentEntity(
                    id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
                    title = cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    fileType = cursor.getString(cursor.getColumnIndexOrThrow("fileType")),
                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimeType")),
                    sizeBytes = cursor.getLong(cursor.getColumnIndexOrThrow("sizeBytes")),
                    content = cursor.getString(cursor.getColumnIndexOrThrow("content")),
                    summary = cursor.getString(cursor.getColumnIndexOrThrow("summary")),
                    extractedFacts = (if (factsJson != null) gson.fromJson<List<String>>(StringReader(factsJson), stringListType) else null) ?: emptyList(),
                    source = cursor.getString(cursor.getColumnIndexOrThrow("source")),
                    language = cursor.getString(cursor.getColumnIndexOrThrow("language")),
                    verificationStatus = cursor.getString(cursor.getColumnIndexOrThrow("verificationStatus")),
                    uploadedAt = cursor.getLong(cursor.getColumnIndexOrThrow("uploadedAt")),
                    isExecuted = cursor.getInt(cursor.getColumnIndexOrThrow("isExecuted")) == 1
                ))
            }
        } finally {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            cursor.close()
        }
        return list
    }

    fun insert(doc: RagDocumentEntity): Long {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("id", doc.id)
            put("title", doc.title)
            put("fileType", doc.fileType)
            put("mimeType", doc.mimeType)
            put("sizeBytes", doc.sizeBytes)
            put("content", doc.content)
            put("summary", doc.summary)
            put("extractedFactsJson", gson.toJson(doc.extractedFacts))
            put("source", doc.source)
            put("language", doc.language)
            put("verificationStatus", doc.verificationStatus)
            put("uploadedAt", doc.uploadedAt)
            // Booleans are stored as 1 or 0, and getAll reads only 1 as true.
            put("isExecuted", if (doc.isExecuted) 1 else 0)
        }
        // A row that breaks a unique constraint is replaced, not rejected; the result is the new
        // row id, or -1 on error.
        return db.insertWithOnConflict("documents", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun count(): Int {
        val db = dbHelper.readableDatabase
        val cursor = db.rawQuery("SELECT COUNT(*) FROM documents", null)
        return try {
            // COUNT(*) always yields one row, so the 0 fallback only guards against an empty
            // cursor.
            if (cursor.moveToNext()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
        }
    }
}
