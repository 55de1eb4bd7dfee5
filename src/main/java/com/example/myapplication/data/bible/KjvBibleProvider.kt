/*
 * Looks up one King James verse and wraps it as a BibleComparisonVerse, serving text from a JSON
 * corpus cached on first use and falling back to ExactReferenceMatcher. getVerse derives both the
 * corpus key and an English reference from the same book code, so both sources are asked for the
 * same verse. It returns null when neither yields non-blank text.
 */
package com.example.myapplication.data.bible

import android.content.Context
import com.example.myapplication.engine.ExactReferenceMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * KJV Bible provider backed by a public domain JSON corpus.
 */
class KjvBibleProvider(private val context: Context) : BibleVersionProvider {

    private val version = BibleVersion(
        id = "KJV",
        abbreviation = "KJV",
        name = "King James Version",
        language = "English",
        sourceAttribution = "King James Version (KJV 1611 Public Domain)",
        corpusCoverage = "FULL_CORPUS (66 Books)"
    )

    override fun getVersion(): BibleVersion = version

    /**
     * Null until the first getVerse call; afterwards holds entries keyed like "KJV:GEN:1:1" whose
     * "text" field carries the verse, shared across calls on this instance.
     */
    private var versesMap: Map<String, Map<String, Any>>? = null

    override suspend fun getVerse(bookCode: String, bookName: String, chapter: Int, verse: Int): BibleComparisonVerse? = withContext(Dispatchers.IO) {
        // For bookCode "jhn", chapter 3, verse 16 the key is "KJV:JHN:3:16"; uppercasing lets
        // lowercase codes match corpus keys.
        val canonicalKeyCode = "KJV:${bookCode.uppercase()}:$chapter:$verse"
        val englishReference = getEnglishBookName(bookCode, bookName)

        // 1. Initialize full corpus mapping if needed
        if (versesMap == null) {
            versesMap = loadJsonCorpus(context, 
                "raw/bibles/kjv_full_corpus.json",
                "backend/datasets/raw/bibles/kjv_full_corpus.json")
        }

        // 2. Look up the verse in the corpus map
        val map = versesMap
        val localVerse = map?.get(canonicalKeyCode)
        val text = localVerse?.get("text") as? String
        if (!text.isNullOrBlank()) {
            return@withContext BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = "$englishReference $chapter:$verse",
                verseText = text,
                isAvailable = true,
                sourceAttribution = version.sourceAttribution
            )
        }

        // 3. Fall back to the exact reference matcher, with and without the " KJV" suffix
        val seeded = ExactReferenceMatcher.findExactMatch("$englishReference $chapter:$verse", "English") 
            ?: ExactReferenceMatcher.findExactMatch("$englishReference $chapter:$verse KJV", "English")
            
        // The form ending in " KJV" is tried only when the plain form returns no match at all; a
        // match with blank text stops the elvis chain and is rejected here, so the method returns
        // null.
        if (!seeded?.translatedText.isNullOrBlank()) {
            return@withContext BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = "$englishReference $chapter:$verse",
                verseText = seeded!!.translatedText,
                isAvailable = true,
                sourceAttribution = version.sourceAttribution
            )
        }

        null
    }
}
