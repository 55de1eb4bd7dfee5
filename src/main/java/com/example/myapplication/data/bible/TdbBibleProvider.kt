/*
 * Resolves one TDB verse for the comparison view, trying a bundled JSON corpus first and the
 * ExactReferenceMatcher lookup second; it never consults the SQLite repository. A hit from either
 * source is wrapped in a BibleComparisonVerse stamped with this provider's fixed version metadata
 * and a reference built from the display book name. A miss in both returns null. The corpus map is
 * read on first use and kept once a load returns non-null, and all work runs on the IO dispatcher.
 */
package com.example.myapplication.data.bible

import android.content.Context
import com.example.myapplication.engine.ExactReferenceMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TdbBibleProvider(private val context: Context?) : BibleVersionProvider {

    /**
     * Fixed metadata; its id, name, abbreviation and source attribution fill every result.
     */
    private val version = BibleVersion(
        "TDB",
        "TDB",
        "Tedim Chin Bible 2011",
        "Tedim / Zomi",
        "Tedim Chin Bible 2011 (Bible Society of Myanmar)",
        "FULL_CORPUS (66 Books)"
    )

    /**
     * Keys have the form "TDB:<BOOK>:<chapter>:<verse>". The map is null until the first load and
     * is reloaded on the next call if a load returned null.
     */
    private var versesMap: Map<String, Map<String, Any>>? = null

    override fun getVersion(): BibleVersion = version

    override suspend fun getVerse(bookCode: String, bookName: String, chapter: Int, verse: Int): BibleComparisonVerse? = withContext(Dispatchers.IO) {
        val safeBookKey = bookCode.uppercase()
        // Example: bookCode "jhn", chapter 3, verse 16 becomes "TDB:JHN:3:16", so lower-case and
        // upper-case codes share one key.
        val verseKey = "TDB:$safeBookKey:$chapter:$verse"

        if (versesMap == null) {
            versesMap = loadJsonCorpus(
                context,
                "raw/bibles/tdb_full_corpus.json",
                "backend/datasets/raw/bibles/tdb_full_corpus.json"
            )
        }

        val record = versesMap?.get(verseKey)
        // A record with no "text" entry, or a non-string value there, gives null and sends the
        // lookup on to the matcher.
        val textJan = record?.get("text") as? String
        if (!textJan.isNullOrBlank()) {
            return@withContext BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = formatBibleReference(bookName, chapter, verse),
                verseText = textJan,
                isAvailable = true,
                sourceAttribution = version.sourceAttribution
            )
        }

        // Fall back to the exact reference matcher
        val fallbackGloss = ExactReferenceMatcher.findExactMatch("$bookName $chapter:$verse", "TEDIM")
        // The matcher is queried with the display name plus "chapter:verse" under the "TEDIM" key,
        // unlike the corpus, which is keyed by book code. A null match or a blank translation ends
        // in null.
        if (fallbackGloss != null && !fallbackGloss.translatedText.isNullOrBlank()) {
            return@withContext BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = formatBibleReference(bookName, chapter, verse),
                verseText = fallbackGloss.translatedText,
                isAvailable = true,
                sourceAttribution = version.sourceAttribution
            )
        }

        null
    }
}
