/*
 * Routes verse lookups to one provider per version ID and shapes the results for side-by-side
 * display. compareVerses and compare3Versions both go through getVerse. getVerse runs on the IO
 * dispatcher, asks the provider for that ID, and builds an empty-text verse when the provider is
 * missing or returns blank text. The provider map is built once per repository, and the companion
 * keeps a single shared repository.
 */
package com.example.myapplication.data.bible

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unified repository for loading verses from multiple Bible versions.
 * Routes to the appropriate [BibleVersionProvider] for each version.
 */
class BibleComparisonRepository private constructor(context: Context) {

    /**
     * The shared TedimBibleRepository is handed to the TB77 provider below.
     */
    private val tedimRepo = TedimBibleRepository.getInstance(context)

    /**
     * Callers pass these keys as version IDs. An ID not in the map is not an error; it yields an
     * empty verse. mapOf keeps insertion order, so getAvailableVersions lists TB77, TDB, BJB, KJV
     * and WEB in that order.
     */
    private val providers: Map<String, BibleVersionProvider> = mapOf(
        "TB77" to Tb77BibleProvider(tedimRepo, context.applicationContext),
        "TDB" to TdbBibleProvider(context.applicationContext),
        "BJB" to JudsonBibleProvider(context.applicationContext),
        "KJV" to KjvBibleProvider(context.applicationContext),
        "WEB" to WebBibleProvider()
    )

    /** Return all available Bible versions. */
    fun getAvailableVersions(): List<BibleVersion> {
        return providers.values.map { it.version }
    }

    /**
     * Compare a Bible verse across multiple versions.
     *
     * @param versionIds List of version IDs to compare
     * @param bookCode   Bible book code
     * @param bookName   Bible book full name
     * @param chapter    chapter number
     * @param verse      verse number
     * @return one [BibleComparisonVerse] per requested version, in the same order
     */
    suspend fun compareVerses(
        versionIds: List<String>,
        bookCode: String,
        bookName: String,
        chapter: Int,
        verse: Int
    ): List<BibleComparisonVerse> = withContext(Dispatchers.IO) {
        // Lookups run one after another, and the output order matches versionIds, duplicates
        // included.
        versionIds.map { versionId ->
            getVerse(versionId, bookCode, bookName, chapter, verse)
        }
    }

    suspend fun compare3Versions(
        bookCode: String,
        bookName: String,
        chapter: Int,
        verse: Int
    ): CompareResult = withContext(Dispatchers.IO) {
        val verses = compareVerses(
            versionIds = listOf("TB77", "BJB", "KJV"),
            bookCode = bookCode,
            bookName = bookName,
            chapter = chapter,
            verse = verse
        )

        val refMy = formatBibleReference(bookName, chapter, verse)
        // For example, bookCode "gen", chapter 1 and verse 1 give "GEN:1:1".
        val refEn = "${bookCode.uppercase()}:$chapter:$verse"

        CompareResult(
            referenceMyanmar = refMy,
            referenceEnglish = refEn,
            verses = verses
        )
    }

    /**
     * Get a single verse from a specific version.
     * Falls back to an empty verse with a version-specific reference when nothing is found.
     */
    suspend fun getVerse(
        versionId: String,
        bookCode: String,
        bookName: String,
        chapter: Int,
        verse: Int
    ): BibleComparisonVerse = withContext(Dispatchers.IO) {
        val provider = providers[versionId]
        val result = provider?.getVerse(bookCode, bookName, chapter, verse)

        // Blank text is treated like no result, so a provider that returns only whitespace still
        // gets the fallback.
        if (result != null && result.verseText.isNotBlank()) {
            result
        } else {
            // For an unknown ID such as "XYZ", the built version uses the ID as its id, name and
            // abbreviation.
            val version = provider?.version ?: BibleVersion(versionId, versionId, versionId, "Unknown", "")
            // The reference language follows the version: BJB uses the Myanmar book name, KJV and
            // WEB use the English name, and all others use formatBibleReference.
            val refMy = if (versionId == "BJB") {
                "${getMyanmarBookName(bookCode, bookName)} $chapter:$verse"
            } else if (versionId == "KJV" || versionId == "WEB") {
                "${getEnglishBookName(bookCode, bookName)} $chapter:$verse"
            } else {
                formatBibleReference(bookName, chapter, verse)
            }
            // verseText is empty here, which tells callers that no text was found. isMyanmar is
            // always false on this path.
            BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbr = version.abbreviation,
                reference = refMy,
                verseText = "",
                isMyanmar = false,
                sourceAttribution = version.sourceAttribution
            )
        }
    }

    companion object {
        @Volatile
        private var instance: BibleComparisonRepository? = null

        fun getInstance(context: Context): BibleComparisonRepository {
            // Double-checked locking: the volatile read skips the lock once the instance is set.
            // The second check inside synchronized stops two threads that both saw null from
            // building two repositories.
            return instance ?: synchronized(this) {
                instance ?: BibleComparisonRepository(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
