/*
 * Resolves one verse of the Myanmar Judson Bible to a BibleComparisonVerse, reading first from a
 * JSON corpus loaded once into memory and then from ExactReferenceMatcher when the corpus has no
 * usable text. getVerse builds a corpus key and a Myanmar reference, fills versesMap on the first
 * call, and returns null only when both sources fail.
 */
package com.example.myapplication.data.bible

import android.content.Context
import com.example.myapplication.engine.ExactReferenceMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Myanmar Judson Bible (BJB) provider.
 * Loads the corpus from `raw/bibles/` or `backend/datasets/raw/bibles/`.
 */
class JudsonBibleProvider(private val context: Context) : BibleVersionProvider {

    private val version = BibleVersion(
        id = "BJB",
        abbreviation = "BJB",
        name = "Myanmar Judson Bible",
        language = "Myanmar",
        sourceAttribution = "Myanmar Judson Bible (1835/1933 McGuire Revision Public Domain)",
        corpusCoverage = "FULL_CORPUS (66 Books)"
    )

    override fun getVersion(): BibleVersion = version

    /**
     * Keyed like "BJB:GEN:1:1", each entry a field map whose "text" value holds the verse; null
     * until the first getVerse call, then shared by later calls.
     */
    private var versesMap: Map<String, Map<String, Any>>? = null

    override suspend fun getVerse(bookCode: String, bookName: String, chapter: Int, verse: Int): BibleComparisonVerse? = withContext(Dispatchers.IO) {
        // Uppercasing lets callers pass any case: "gen", 1, 1 gives "BJB:GEN:1:1".
        val canonicalKeyCode = "BJB:${bookCode.uppercase()}:$chapter:$verse"
        val myanmarReference = getMyanmarBookName(bookCode, bookName)
        
        // 1. Initialize full corpus mapping if needed
        if (versesMap == null) {
            // If this load leaves the field null, the check above runs again on the next call, so
            // the load is retried.
            versesMap = loadJsonCorpus(context, 
                "raw/bibles/bjb_full_corpus.json",
                "backend/datasets/raw/bibles/bjb_full_corpus.json")
        }

        // 2. Look up the verse in the corpus map
        val map = versesMap
        val localVerse = map?.get(canonicalKeyCode)
        // A missing entry, a non-string "text" or a blank one all fall through to the matcher.
        val text = localVerse?.get("text") as? String
        if (!text.isNullOrBlank()) {
            return@withContext BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = "$myanmarReference $chapter:$verse",
                verseText = text,
                isAvailable = true,
                sourceAttribution = version.sourceAttribution
            )
        }

        // 3. Fall back to the exact reference matcher
        val seeded = ExactReferenceMatcher.findExactMatch("$myanmarReference $chapter:$verse", "Myanmar")
        // A null match makes the chain null, which counts as blank, so only a match with real text
        // reaches the !! below.
        if (!seeded?.translatedText.isNullOrBlank()) {
            return@withContext BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = "$myanmarReference $chapter:$verse",
                verseText = seeded!!.translatedText,
                isAvailable = true,
                sourceAttribution = version.sourceAttribution
            )
        }

        null
    }
}
