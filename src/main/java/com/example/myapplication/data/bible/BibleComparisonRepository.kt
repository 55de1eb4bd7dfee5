/*
 * Routes verse lookups to one provider per version ID and shapes the results for side-by-side
 * display. compareVerses and compare3Versions both go through getVerse. getVerse runs on the IO
 * dispatcher, asks the provider for that ID, and builds an empty-text verse when the provider is
 * missing or returns blank text. The provider map is built once per repository, and the companion
 * keeps a single shared repository.
 */
package com.example.myapplication.data.bible

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.regex.Pattern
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
            referenceText = refMy,
            canonicalKey = refEn,
            versions = verses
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
            // verseText is empty here, which tells callers that no text was found.
            BibleComparisonVerse(
                versionId = version.id,
                versionName = version.name,
                versionAbbreviation = version.abbreviation,
                referenceText = refMy,
                verseText = "",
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

/**
 * Builds a display reference from a book name by removing every "Bung" in any case and anywhere in
 * the string, then a trailing run of digits, then extra whitespace.
 */
fun formatBibleReference(bookName: String, chapter: Int, verse: Int? = null): String {
    val withoutPrefix = bookName.replace("Bung", "", ignoreCase = true)
    // Strip trailing digits, then collapse whitespace
    val withoutDigits = Pattern.compile("\\d+$").matcher(withoutPrefix).replaceAll("")
    val collapsed = Pattern.compile("\\s+").matcher(withoutDigits).replaceAll(" ")
    val name = collapsed.trim()
    // Zero or negative numbers count as absent: ("John", 3, 16) gives "John 3:16", ("John", 0, 5)
    // gives "John 5", ("John", 3, null) gives "John 3" and ("John", 0) gives "John".
    if (verse != null && verse > 0) {
        return if (chapter > 0) "$name $chapter:$verse" else "$name $verse"
    }
    return if (chapter > 0) "$name $chapter" else name
}

/**
 * Maps a book code to its English name case-insensitively and accepts some alternative codes, such
 * as JOSH for JOS; unknown codes return bookName unchanged.
 */
fun getEnglishBookName(bookCode: String, bookName: String): String {
    // Locale.ROOT keeps uppercasing independent of the device locale, so codes containing i still
    // match their entries.
    return when (bookCode.uppercase(Locale.ROOT)) {
        "GEN" -> "Genesis"
        "EXO" -> "Exodus"
        "LEV" -> "Leviticus"
        "NUM" -> "Numbers"
        "DEU" -> "Deuteronomy"
        "JOS", "JOSH" -> "Joshua"
        "JDG" -> "Judges"
        "RUT" -> "Ruth"
        "1SA", "1SAM" -> "1 Samuel"
        "2SA", "2SAM" -> "2 Samuel"
        "1KI", "1KIN" -> "1 Kings"
        "2KI", "2KIN" -> "2 Kings"
        "1CH", "1CHR" -> "1 Chronicles"
        "2CH", "2CHR" -> "2 Chronicles"
        "EZR" -> "Ezra"
        "NEH" -> "Nehemiah"
        "EST" -> "Esther"
        "JOB" -> "Job"
        "PSA", "PSM" -> "Psalms"
        "PRO", "PRV" -> "Proverbs"
        "ECC" -> "Ecclesiastes"
        "SNG", "SONG" -> "Song of Solomon"
        "ISA" -> "Isaiah"
        "JER" -> "Jeremiah"
        "LAM" -> "Lamentations"
        "EZE", "EZK" -> "Ezekiel"
        "DAN" -> "Daniel"
        "HOS" -> "Hosea"
        "JOL" -> "Joel"
        "AMO" -> "Amos"
        "OBA" -> "Obadiah"
        "JON" -> "Jonah"
        "MIC" -> "Micah"
        "NAM" -> "Nahum"
        "HAB" -> "Habakkuk"
        "ZEP" -> "Zephaniah"
        "HAG" -> "Haggai"
        "ZEC" -> "Zechariah"
        "MAL" -> "Malachi"
        "MAT" -> "Matthew"
        "MRK" -> "Mark"
        "LUK" -> "Luke"
        "JHN" -> "John"
        "ACT" -> "Acts"
        "ROM" -> "Romans"
        "1CO", "1COR" -> "1 Corinthians"
        "2CO", "2COR" -> "2 Corinthians"
        "GAL" -> "Galatians"
        "EPH" -> "Ephesians"
        "PHP" -> "Philippians"
        "COL" -> "Colossians"
        "1TH", "1THS" -> "1 Thessalonians"
        "2TH", "2THS" -> "2 Thessalonians"
        "1TI", "1TIM" -> "1 Timothy"
        "2TI", "2TIM" -> "2 Timothy"
        "TIT" -> "Titus"
        "PHM" -> "Philemon"
        "HEB" -> "Hebrews"
        "JAS" -> "James"
        "1PE", "1PET" -> "1 Peter"
        "2PE", "2PET" -> "2 Peter"
        "1JN", "1JHN" -> "1 John"
        "2JN", "2JHN" -> "2 John"
        "3JN", "3JHN" -> "3 John"
        "JUD" -> "Jude"
        "REV" -> "Revelation"
        else -> bookName
    }
}

/**
 * Covers the same codes and aliases as getEnglishBookName and returns a fixed name from this
 * table; any other code falls back to bookName.
 */
fun getMyanmarBookName(bookCode: String, bookName: String): String {
    return when (bookCode.uppercase(Locale.ROOT)) {
        "GEN" -> "\u1000\u1019\u1039\u1018\u102c\u1026\u1038\u1000\u103b\u1019\u103a\u1038"
        "EXO" -> "\u1011\u103d\u1000\u103a\u1019\u103c\u1031\u102c\u1000\u103a\u101b\u102c\u1000\u103b\u1019\u103a\u1038"
        "LEV" -> "\u101d\u1010\u103a\u1015\u103c\u102f\u101b\u102c\u1000\u103b\u1019\u103a\u1038"
        "NUM" -> "\u1010\u1031\u102c\u101c\u100a\u103a\u101b\u102c\u1000\u103b\u1019\u103a\u1038"
        "DEU" -> "\u1010\u101b\u102c\u1038\u101f\u1031\u102c\u101b\u102c\u1000\u103b\u1019\u103a\u1038"
        "JOS", "JOSH" -> "\u101a\u1031\u102c\u101b\u103e\u102f\u1019\u103e\u1010\u103a\u1005\u102c"
        "JDG" -> "\u101e\u1030\u1000\u103c\u102e\u1038\u1005\u102c"
        "RUT" -> "\u101b\u102f\u101e\u101d\u1010\u1039\u1011\u102f"
        "1SA", "1SAM" -> "\u1041 \u101b\u102c\u1007\u101d\u1004\u103a\u1001\u103b\u102f\u1015\u103a"
        "2SA", "2SAM" -> "\u1042 \u101b\u102c\u1007\u101d\u1004\u103a\u1001\u103b\u102f\u1015\u103a"
        "1KI", "1KIN" -> "\u1041 \u1013\u1019\u1039\u1019\u101b\u102c\u1007\u101d\u1004\u103a"
        "2KI", "2KIN" -> "\u1042 \u1013\u1019\u1039\u1019\u101b\u102c\u1007\u101d\u1004\u103a"
        "1CH", "1CHR" -> "\u1041 \u101b\u102c\u1007\u101d\u1004\u103a\u1001\u103b\u102f\u1015\u103a"
        "2CH", "2CHR" -> "\u1042 \u101b\u102c\u1007\u101d\u1004\u103a\u1001\u103b\u102f\u1015\u103a"
        "EZR" -> "\u1027\u1007\u101b\u1019\u103e\u1010\u103a\u1005\u102c"
        "NEH" -> "\u1014\u1031\u101f\u1019\u102d\u1019\u103e\u1010\u103a\u1005\u102c"
        "EST" -> "\u1027\u101e\u1010\u102c\u101d\u1010\u1039\u1011\u102f"
        "JOB" -> "\u101a\u1031\u102c\u1018\u101d\u1010\u1039\u1011\u102f"
        "PSA", "PSM" -> "\u1006\u102c\u101c\u1036\u1000\u103b\u1019\u103a\u1038"
        "PRO", "PRV" -> "\u101e\u102f\u1010\u1039\u1010\u1036\u1000\u103b\u1019\u103a\u1038"
        "ECC" -> "\u1012\u1031\u101b\u103e\u1014\u102c\u1000\u103b\u1019\u103a\u1038"
        "SNG", "SONG" -> "\u101b\u103e\u1031\u102c\u101c\u1019\u102f\u1014\u103a\u101e\u102e\u1001\u103b\u1004\u103a\u1038"
        "ISA" -> "\u101f\u1031\u101b\u103e\u102c\u101a"
        "JER" -> "\u101a\u1031\u101b\u1019\u102d"
        "LAM" -> "\u101a\u1031\u101b\u1019\u102d\u1019\u103c\u100a\u103a\u1010\u1019\u103a\u1038\u1001\u103c\u1004\u103a\u1038"
        "EZE", "EZK" -> "\u101a\u1031\u1007\u1000\u103b\u1031\u101c"
        "DAN" -> "\u1012\u1036\u101a\u1031\u101c"
        "HOS" -> "\u101f\u1031\u102c\u101b\u103e\u1031"
        "JOL" -> "\u101a\u1031\u102c\u101c"
        "AMO" -> "\u1021\u102c\u1019\u102f\u1010\u103a"
        "OBA" -> "\u1029\u1017\u1012\u102d"
        "JON" -> "\u101a\u1031\u102c\u1014"
        "MIC" -> "\u1019\u102d\u1000\u1039\u1001\u102c"
        "NAM" -> "\u1014\u102c\u101f\u102f\u1036"
        "HAB" -> "\u101f\u1017\u1000\u1039\u1000\u102f\u1010\u103a"
        "ZEP" -> "\u1007\u1031\u1016\u1014\u102d"
        "HAG" -> "\u101f\u102c\u1002\u1032"
        "ZEC" -> "\u1007\u102c\u1001\u101b\u102d"
        "MAL" -> "\u1019\u102c\u101c\u1001\u102d"
        "MAT" -> "\u101b\u103e\u1004\u103a\u1019\u103f\u1032"
        "MRK" -> "\u101b\u103e\u1004\u103a\u1019\u102c\u1000\u102f"
        "LUK" -> "\u101b\u103e\u1004\u103a\u101c\u102f\u1000\u102c"
        "JHN" -> "\u101b\u103e\u1004\u103a\u101a\u1031\u102c\u101f\u1014\u103a"
        "ACT" -> "\u1010\u1019\u1014\u103a\u1010\u1031\u102c\u103a"
        "ROM" -> "\u101b\u1031\u102c\u1019"
        "1CO", "1COR" -> "\u1041 \u1000\u1031\u102c\u101b\u102d\u1014\u1039\u101e\u102f"
        "2CO", "2COR" -> "\u1042 \u1000\u1031\u102c\u101b\u102d\u1014\u1039\u101e\u102f"
        "GAL" -> "\u1002\u101c\u102c\u1010\u102d"
        "EPH" -> "\u1027\u1016\u1000\u103a"
        "PHP" -> "\u1016\u102d\u101c\u102d\u1015\u1039\u1015\u102d"
        "COL" -> "\u1000\u1031\u102c\u101c\u1031\u102c\u101e\u1032"
        "1TH", "1THS" -> "\u1041 \u101e\u1000\u103a\u101e\u102c\u101c\u1031\u102c\u1014\u1005\u103a"
        "2TH", "2THS" -> "\u1042 \u101e\u1000\u103a\u101e\u102c\u101c\u1031\u102c\u1014\u1005\u103a"
        "1TI", "1TIM" -> "\u1041 \u1010\u102d\u1019\u1031\u102c\u101e\u1031"
        "2TI", "2TIM" -> "\u1042 \u1010\u102d\u1019\u1031\u102c\u101e\u1031"
        "TIT" -> "\u1010\u102d\u1010\u102f"
        "PHM" -> "\u1016\u102d\u101c\u1031\u1019\u102f\u1014\u103a"
        "HEB" -> "\u101f\u1017\u103c\u1032"
        "JAS" -> "\u101a\u102c\u1000\u102f\u1015\u103a"
        "1PE", "1PET" -> "\u1041 \u1015\u1031\u1010\u101b\u102f"
        "2PE", "2PET" -> "\u1042 \u1015\u1031\u1010\u101b\u102f"
        "1JN", "1JHN" -> "\u1041 \u101a\u1031\u102c\u101f\u1014\u103a"
        "2JN", "2JHN" -> "\u1042 \u101a\u1031\u102c\u101f\u1014\u103a"
        "3JN", "3JHN" -> "\u1043 \u101a\u1031\u102c\u101f\u1014\u103a"
        "JUD" -> "\u101a\u102f\u1012"
        "REV" -> "\u1017\u103b\u102c\u1012\u102d\u1010\u103a"
        else -> bookName
    }
}

// Reads from assets when a context is available, otherwise from the first existing local file
internal fun loadJsonCorpus(context: Context?, assetName: String, fallbackPath: String): Map<String, Map<String, Any>>? {
    return try {
        // With a Context the asset is read and fallbackPath is ignored.
        val inputStream: InputStream = if (context != null) {
            context.assets.open(assetName)
        } else {
            // Candidates are tried in order, relative to the working directory; if none exists the
            // function returns null without throwing.
            val file = listOf(
                File(fallbackPath),
                File("app/src/main/assets/$assetName"),
                File("../app/src/main/assets/$assetName")
            ).firstOrNull { it.exists() } ?: return null
            FileInputStream(file)
        }
        // use closes the stream after parsing, whether parsing succeeds or fails.
        inputStream.use { stream ->
            val type = object : TypeToken<Map<String, Map<String, Any>>>() {}.type
            Gson().fromJson(InputStreamReader(stream, "UTF-8"), TypeToken.get(type)) as Map<String, Map<String, Any>>?
        }
    } catch (e: Exception) {
        // Any failure, such as a missing asset or malformed JSON, yields null, which the
        // repository then treats as an empty corpus.
        null
    }
}
