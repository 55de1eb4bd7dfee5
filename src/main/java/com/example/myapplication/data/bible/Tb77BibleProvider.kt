/*
 * Resolves one TB77 verse for the comparison view by trying two sources in order: the repository's
 * SQLite lookup, then a verse map read from a bundled JSON corpus. A hit from either source is
 * wrapped in the same BibleComparisonVerse shape. That shape carries this provider's fixed version
 * metadata and a reference built from the display book name. A miss in both sources returns null.
 * Once a load succeeds, the JSON map is kept for the life of the instance, and all work runs on
 * the IO dispatcher.
 */
package com.example.myapplication.data.bible

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Tb77BibleProvider(
    private val repo: TedimBibleRepository,
    private val context: Context?
) : BibleVersionProvider {
    
    /**
     * Fixed metadata whose id, name, abbreviation and source attribution are stamped on every
     * verse this provider returns.
     */
    private val version = BibleVersion(
        "TB77",
        "TB77",
        "Tedim Bible 1977",
        "Tedim / Zomi",
        "Tedim Bible 1977 (Tedim Baptist Convention / Myanmar Bible Society)",
        "FULL_CORPUS (66 Books)"
    )

    /**
     * Corpus map whose keys look like "TB77:<BOOK>:<chapter>:<verse>" and whose values hold the
     * verse under "text". It stays null until the first fallback, and it stays null after a load
     * that returns null, so the load is tried again on the next call.
     */
    private var versesMap: Map<String, Map<String, Any>>? = null

    override fun getVersion(): BibleVersion = version

    override suspend fun getVerse(bookCode: String, bookName: String, chapter: Int, verse: Int): BibleComparisonVerse? = withContext(Dispatchers.IO) {
        // The repository's getVerse only returns TB77 rows, so a hit here is already this
        // version's text; blank text counts as a miss.
        val dbLookup = repo.getVerse(bookCode, chapter, verse)
        if (dbLookup != null && !dbLookup.verseText.isBlank()) {
            return@withContext BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = formatBibleReference(bookName, chapter, verse),
                verseText = dbLookup.verseText,
                isAvailable = true,
                sourceAttribution = version.sourceAttribution
            )
        }

        // Fall back to the full corpus JSON
        val safeBookKey = bookCode.uppercase()
        // Example: bookCode "gen", chapter 1, verse 1 gives the key "TB77:GEN:1:1". Uppercasing
        // makes lower-case and upper-case codes build the same key.
        val verseKey = "TB77:$safeBookKey:$chapter:$verse"

        // The corpus is loaded only after a database miss, so the JSON file is never read while
        // the database answers every request.
        if (versesMap == null) {
            versesMap = loadJsonCorpus(
                context,
                "raw/bibles/tb77_full_corpus.json",
                "backend/datasets/raw/bibles/tb77_full_corpus.json"
            )
        }

        val record = versesMap?.get(verseKey)
        // A record with no "text" entry, or a non-string value there, yields null and falls
        // through to the null result.
        val textRawStr = record?.get("text") as? String
        if (!textRawStr.isNullOrBlank()) {
            return@withContext BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = formatBibleReference(bookName, chapter, verse),
                verseText = textRawStr,
                isAvailable = true,
                sourceAttribution = version.sourceAttribution
            )
        }

        null
    }
}
