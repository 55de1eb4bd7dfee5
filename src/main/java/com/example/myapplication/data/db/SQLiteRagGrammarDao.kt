/*
 * Persists grammar rules in the rag_grammar_rules table and reads them back by substring search.
 * insertAll encodes each rule's two example lists as JSON text with the shared Gson instance, and
 * search decodes them with the same list type, so both sides must agree on that format. search
 * returns at most five rows, highest confidence first, and count reports the table size.
 */
package com.example.myapplication.data.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SQLiteRagGrammarDao(private val dbHelper: ZolaiDatabase, private val gson: Gson) {

    /**
     * Gson needs this captured generic type to decode a JSON array into a List<String>, because a
     * plain class token loses the element type.
     */
    private val stringListType: Type = object : TypeToken<List<String>>() {}.type

    fun insertAll(items: List<RagGrammarRuleEntity>) {
        val db = dbHelper.writableDatabase
        // The batch commits as a unit. If any insert throws, setTransactionSuccessful is skipped
        // and endTransaction in the finally block rolls every row back.
        db.beginTransaction()
        try {
            for (item in items) {
                val values = ContentValues().apply {
                    put("id", item.id)
                    put("pattern", item.pattern)
                    put("explanation", item.explanation)
                    put("correctExamplesJson", gson.toJson(item.correctExamples))
                    put("incorrectExamplesJson", gson.toJson(item.incorrectExamples))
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
                // CONFLICT_REPLACE deletes any existing row that clashes on a unique constraint
                // and writes this one, so re-inserting a rule with the same key overwrites it
                // instead of failing.
                db.insertWithOnConflict("rag_grammar_rules", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun search(query: String): List<RagGrammarRuleEntity> {
        val db = dbHelper.readableDatabase
        // The lowercased query wrapped in % becomes a substring pattern, bound as a parameter and
        // compared with the lowercased columns. For example, "Ding" becomes "%ding%". An empty
        // query gives "%%", which matches every row whose pattern or explanation is non-null,
        // still capped at five.
        val searchLike = "%${query.lowercase()}%"
        val cursor = db.rawQuery(
            "SELECT * FROM rag_grammar_rules WHERE LOWER(pattern) LIKE ? OR LOWER(explanation) LIKE ? ORDER BY confidence DESC LIMIT 5",
            arrayOf(searchLike, searchLike)
        )
        val items = mutableListOf<RagGrammarRuleEntity>()
        cursor.use {
            while (it.moveToNext()) {
                // A NULL column falls back to an empty list below. So does stored JSON text
                // "null", which Gson decodes to null.
                val correctJson = it.getString(it.getColumnIndexOrThrow("correctExamplesJson"))
                val incorrectJson = it.getString(it.getColumnIndexOrThrow("incorrectExamplesJson"))
                items.add(
                    RagGrammarRuleEntity(
                        id = it.getString(it.getColumnIndexOrThrow("id")),
                        pattern = it.getString(it.getColumnIndexOrThrow("pattern")),
                        explanation = it.getString(it.getColumnIndexOrThrow("explanation")),
                        correctExamples = correctJson?.let { j -> gson.fromJson<List<String>>(j, stringListType) } ?: emptyList(),
                        incorrectExamples = incorrectJson?.let { j -> gson.fromJson<List<String>>(j, stringListType) } ?: emptyList(),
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
        // COUNT(*) returns a single row, so the return inside use is the normal path and still
        // closes the cursor. The 0 below is only a fallback.
        db.rawQuery("SELECT COUNT(*) FROM rag_grammar_rules", null).use { cursor ->
            if (cursor.moveToNext()) return cursor.getInt(0)
        }
        return 0
    }
}
