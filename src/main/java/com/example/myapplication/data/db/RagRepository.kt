/*
 * Searches six knowledge tables through their DAOs on the IO dispatcher and maps every row into
 * the common PersistentRagResult shape. The results come back as one list ordered by confidence.
 * search fills that list in a fixed table order and sorts it once at the end, while
 * getDatabaseStats only counts rows. One repository wraps the shared ZolaiDatabase and is handed
 * out by getInstance, which builds it lazily and at most once.
 */
package com.example.myapplication.data.db

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * RagRepository — runs RAG queries against the local knowledge tables.
 *
 * Every result includes source, sourceUrl, verificationStatus, and confidence.
 */
class RagRepository(private val db: ZolaiDatabase) {

    // ── Search: returns merged, ranked results from ALL knowledge tables ──
    suspend fun search(query: String): List<PersistentRagResult> = withContext(Dispatchers.IO) {
        // The query is normalised once, and that same string goes to every DAO. For example, "
        // Pathian " becomes "pathian". A blank query is not rejected here, so it still reaches all
        // six searches as an empty string.
        val q = query.lowercase().trim()
        // Rows are appended table by table: Bible, terminology, dictionary, grammar, history, then
        // approved dataset. Nothing is de-duplicated or capped, so the list size is the sum of
        // what the six DAO calls return.
        val results = mutableListOf<PersistentRagResult>()

        // 1. Bible verses
        db.ragBibleDao().search(q).forEach { row ->
            results.add(PersistentRagResult(
                id = row.id,
                title = row.reference,
                snippet = row.exactText,
                category = "Bible Reference",
                recordType = row.recordType,
                source = row.source,
                sourceUrl = row.sourceUrl,
                author = row.author,
                language = row.language,
                dialect = row.dialect,
                verificationStatus = row.verificationStatus,
                confidence = row.confidence,
                isExactText = true
            ))
        }

        // 2. Terminology
        db.ragTerminologyDao().search(q).forEach { row ->
            results.add(PersistentRagResult(
                id = row.id,
                title = row.term,
                snippet = "${row.meaningEnglish} — ${row.meaningTedim}",
                category = "Terminology",
                recordType = row.recordType,
                source = row.source,
                sourceUrl = row.sourceUrl,
                author = row.author,
                language = row.language,
                dialect = row.dialect,
                verificationStatus = row.verificationStatus,
                confidence = row.confidence
            ))
        }

        // 3. Dictionary entries
        db.ragDictionaryDao().search(q).forEach { row ->
            results.add(PersistentRagResult(
                id = row.id,
                title = row.term,
                snippet = "${row.meaningEnglish} — ${row.meaningTedim}",
                category = "Dictionary",
                recordType = row.recordType,
                source = row.source,
                sourceUrl = row.sourceUrl,
                author = "",
                language = row.language,
                dialect = row.dialect,
                verificationStatus = row.verificationStatus,
                confidence = row.confidence
            ))
        }

        // 4. Grammar rules
        db.ragGrammarDao().search(q).forEach { row ->
            results.add(PersistentRagResult(
                id = row.id,
                title = row.pattern,
                snippet = row.explanation,
                category = "Grammar",
                recordType = row.recordType,
                source = row.source,
                sourceUrl = row.sourceUrl,
                author = "",
                language = "TEDIM",
                dialect = "Tedim-ZVS",
                verificationStatus = row.verificationStatus,
                confidence = row.confidence
            ))
        }

        // 5. Historical records
        db.ragHistoryDao().search(q).forEach { row ->
            results.add(PersistentRagResult(
                id = row.id,
                title = row.title,
                snippet = row.content.take(300), // truncate for result display
                category = "Historical Record",
                recordType = row.recordType,
                source = row.source,
                sourceUrl = row.sourceUrl,
                author = row.author,
                language = row.originalLanguage,
                dialect = row.dialect,
                verificationStatus = row.verificationStatus,
                confidence = row.confidence
            ))
        }

        // 6. Approved dataset entries (parallel corpus)
        db.ragDatasetDao().searchApproved(q).forEach { row ->
            results.add(PersistentRagResult(
                id = row.id,
                title = "Parallel Corpus: ${row.source}",
                snippet = "${row.tedimText} / ${row.englishText}",
                category = "Approved Dataset",
                recordType = row.recordType,
                source = row.source,
                sourceUrl = row.sourceUrl,
                author = row.author,
                language = row.language,
                dialect = row.dialect,
                verificationStatus = row.verificationStatus,
                confidence = row.confidence
            ))
        }

        // Sort by confidence descending
        results.sortByDescending { it.confidence }
        // sortByDescending is a stable sort, so ties keep the table order above. A Bible verse and
        // a dictionary entry that both have confidence 0.9 stay in that order, with the Bible
        // verse first.
        results
    }

    // ── Statistics: row counts per knowledge table ──
    suspend fun getDatabaseStats(): Map<String, Int> = withContext(Dispatchers.IO) {
        // The dataset table is counted twice. "approved_dataset" matches what search reads through
        // searchApproved, and "total_dataset" counts every entry, so their difference is the
        // number of unapproved entries. "documents" counts a table that search never queries.
        mapOf(
            "bible_verses" to db.ragBibleDao().count(),
            "terminology" to db.ragTerminologyDao().count(),
            "dictionary" to db.ragDictionaryDao().count(),
            "grammar_rules" to db.ragGrammarDao().count(),
            "historical_records" to db.ragHistoryDao().count(),
            "approved_dataset" to db.ragDatasetDao().countApproved(),
            "total_dataset" to db.ragDatasetDao().countAll(),
            "documents" to db.documentDao().count()
        )
    }

    companion object {
        @Volatile private var INSTANCE: RagRepository? = null

        fun getInstance(context: Context): RagRepository {
            // The first null check skips locking once the instance exists. The second check,
            // inside synchronized, stops two threads that both saw null from each building a
            // repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    // The repository wraps the database singleton. The context is only passed
                    // through to ZolaiDatabase.getInstance, and no other reference to it is kept
                    // here.
                    val repository = RagRepository(ZolaiDatabase.getInstance(context))
                    // INSTANCE is set while the lock is still held, so a thread waiting on the
                    // lock finds it non-null at the inner check.
                    INSTANCE = repository
                    repository
                }
            }
        }
    }
}
