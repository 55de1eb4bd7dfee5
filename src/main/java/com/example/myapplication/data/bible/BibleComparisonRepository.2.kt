/*
 * Serves single-verse lookups and reference searches over a parallel-text JSON corpus, and joins
 * each verse with two Myanmar texts loaded from separate JSON files. In the corpus, verse entries
 * are keyed by verse number plus a _cuv, _niv or _kjv suffix. The repository parses the main
 * corpus once through loadJsonCorpus, from app assets when it has a Context and from local files
 * otherwise. getComparison loads the two Myanmar maps on demand and keeps them in fields that
 * search also reads. Both methods build BibleQuieResult rows, whose reference getters turn a book
 * code into a display name with getMyanmarBookName or getEnglishBookName and format it with
 * formatBibleReference.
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

/**
 * One verse across all five texts, plus the book name found in each Myanmar map; any text missing
 * from its source is an empty string rather than null.
 */
data class BibleQuieResult(
    val bookCode: String,
    val chapter: Int,
    val verse: Int,
    val cuv: String,
    val niv: String,
    val kjv: String,
    val myanmar1: String,
    val myanmar2: String,
    val myanmar1Name: String,
    val myanmar2Name: String
) {
    /**
     * Each reference getter recomputes its string on every access. The name comes from the fixed
     * table in getMyanmarBookName, and the stored map name is used only when the code is not in
     * that table; for chapter 1, verse 3 the name is followed by " 1:3".
     */
    val reference17: String get() = formatBibleReference(getMyanmarBookName(bookCode, myanmar1Name), chapter, verse)
    val reference1: String get() = formatBibleReference(getMyanmarBookName(bookCode, myanmar1Name), chapter, verse)
    /**
     * Same as above, but falls back to the book name from the second Myanmar map.
     */
    val reference2: String get() = formatBibleReference(getMyanmarBookName(bookCode, myanmar2Name), chapter, verse)
    /**
     * Uses the English table name, and falls back to myanmar1Name for codes the table does not
     * know.
     */
    val referenceEng: String get() = formatBibleReference(getEnglishBookName(bookCode, myanmar1Name), chapter, verse)
}

class BibleComparisonRepository(private val context: Context? = null) {

    /**
     * Parsed on first access only, and Kotlin's lazy also caches a null result. A corpus that
     * failed to load therefore stays null for this instance, and every lookup returns null or an
     * empty list. With no Context, the same string serves as both the asset name and the first
     * fallback path.
     */
    private val dataMap: Map<String, Map<String, Any>>? by lazy {
        loadJsonCorpus(context, "compared_bible.json", "compared_bible.json")
    }

    /**
     * Myanmar maps are shaped as book code to an object holding book_name and chapter keys, and
     * each chapter maps verse numbers to text. Only getComparison fills these fields.
     */
    private var myMap: Map<String, Any>? = null
    private var myMap2: Map<String, Any>? = null

    /**
     * Returns null only when the main corpus lacks the book, the chapter or its verses object;
     * missing translations become empty strings.
     */
    fun getComparison(bookCode: String, chapter: Int, verse: Int): BibleQuieResult? {
        // Reloads only while the field is still null, so an absent or failed file is retried on
        // every call, while a successful load is kept.
        if (myMap == null) {
            // The path is relative to the process working directory and is read directly, not
            // through the Context, so the Myanmar text is loaded only where this file exists.
            val myMapFile = File("app/build/intermediates/merged_assets/debug/mergeDebugAssets/out/bible_myanmar_1_ZawGyi_one.json")
            if (myMapFile.exists()) {
                try {
                    FileInputStream(myMapFile).use { inputStream ->
                        val type = object : TypeToken<Map<String, Any>>() {}.type
                        myMap = Gson().fromJson(InputStreamReader(inputStream, "UTF-8"), TypeToken.get(type)) as Map<String, Any>?
                    }
                } catch (e: Exception) {
                    // Load errors are printed and swallowed; myanmar1 then falls back to an empty
                    // string and its name to the book code.
                    println("My Map Load Error: ${e.message}")
                }
            }
        }

        if (myMap2 == null) {
            val myMap2File = File("app/build/intermediates/merged_assets/debug/mergeDebugAssets/out/bible_myanmar_2_Unicode_one.json")
            if (myMap2File.exists()) {
                try {
                    FileInputStream(myMap2File).use { inputStream ->
                        val type = object : TypeToken<Map<String, Any>>() {}.type
                        myMap2 = Gson().fromJson(InputStreamReader(inputStream, "UTF-8"), TypeToken.get(type)) as Map<String, Any>?
                    }
                } catch (e: Exception) {
                    println("My Map2 Load Error: ${e.message}")
                }
            }
        }

        // Lookup path example: GEN, chapter 1, verse 3 reads
        // dataMap["GEN"]["1"]["verses"]["3_cuv"], and likewise for _niv and _kjv.
        val book = dataMap?.get(bookCode) ?: return null
        // The as? casts check only that the value is a Map; its entries are assumed to be strings
        // when they are read.
        val chapterData = book[chapter.toString()] as? Map<String, String> ?: return null
        val verses = chapterData["verses"] as? Map<String, String> ?: return null

        val verseRef = verse.toString()
        val cuv = verses[verseRef + "_cuv"] ?: ""
        val niv = verses[verseRef + "_niv"] ?: ""
        val kjv = verses[verseRef + "_kjv"] ?: ""

        // The Myanmar maps have no verses level: verse 3 of chapter 1 is read as
        // myMap["GEN"]["1"]["3"].
        val myBook = myMap?.get(bookCode) as? Map<String, Any>
        val myChapter = myBook?.get(chapter.toString()) as? Map<String, String>
        val myanmar1 = myChapter?.get(verseRef) ?: ""
        val myanmar1Name = myBook?.get("book_name") as? String ?: bookCode

        val myBook2 = myMap2?.get(bookCode) as? Map<String, Any>
        val myChapter2 = myBook2?.get(chapter.toString()) as? Map<String, String>
        val myanmar2 = myChapter2?.get(verseRef) ?: ""
        val myanmar2Name = myBook2?.get("book_name") as? String ?: bookCode

        return BibleQuieResult(bookCode, chapter, verse, cuv, niv, kjv, myanmar1, myanmar2, myanmar1Name, myanmar2Name)
    }

    /**
     * Parses a space-separated query of book, optional chapter and optional verse, then scans
     * every book in the corpus.
     */
    fun search(queryStr: String): List<BibleQuieResult> {
        if (queryStr.isEmpty()) return emptyList()
        
        // The split is on single spaces: "john 3 16" gives book "john", chapter "3" and verse
        // "16", while "john" alone leaves both number filters null.
        val parts = queryStr.trim().split(" ")
        val bookFilter = parts[0].lowercase().trim()
        val chapFilter = if (parts.size >= 2) parts[1].trim() else null
        val verseFilter = if (parts.size >= 3) parts[2].trim() else null

        // Normalizing and matching the book name are delegated to canonicalBible66Name and
        // matchesBible66Book, and the match is tested against each book's lowercased
        // book_english_name.
        val canonicalBookFilter = canonicalBible66Name(bookFilter)
        val results = mutableListOf<BibleQuieResult>()
        
        // Nothing is found when the corpus failed to load, since dataMap is then null.
        dataMap?.forEach { (code, bookData) ->
            val book = bookData as? Map<String, Any> ?: return@forEach
            val engName = (book["book_english_name"] as? String)?.lowercase() ?: ""
            if (!matchesBible66Book(engName, canonicalBookFilter)) return@forEach
                    
            book.forEach { (cKey, chapValue) ->
                if (cKey == "book_english_name") return@forEach
                if (!chapterMatches(cKey, chapValue, chapFilter)) return@forEach
                        
                @Suppress("UNCHECKED_CAST")
                val chapterData = chapValue as? Map<String, String> ?: return@forEach
                // A chapter without a verses object is read as holding the verse keys directly.
                val verses = chapterData["verses"] as? Map<String, String> ?: chapterData
                        
                // Verse keys carry a translation suffix, and stripping it gives the bare number:
                // "16_niv" becomes "16", which is then used to read all three translations.
                verses.forEach { (vKey, vValue) ->
                    val cleanV = vKey
                            .replace("_cuv", "")
                            .replace("_niv", "")
                            .replace("_kjv", "")

                    // An entry is skipped when its bare key or its chapter key is not an integer.
                    // The return leaves only this lambda, so the scan goes on with the next entry.
                    if (verseMatches(cleanV, vKey, verseFilter)) {
                        val verseNum = cleanV.toIntOrNull() ?: return@forEach
                        val chapterNum = cKey.toIntOrNull() ?: return@forEach
                        val cuv = verses["${cleanV}_cuv"] ?: ""
                        val niv = verses["${cleanV}_niv"] ?: ""
                        val kjv = verses["${cleanV}_kjv"] ?: ""
                        
                        // search never loads myMap or myMap2 itself, so Myanmar text and names
                        // appear only after getComparison has run on this instance. Until then
                        // they are empty strings and the book code.
                        val myBook = myMap?.get(code) as? Map<String, Any>
                        val myChapter = myBook?.get(cKey) as? Map<String, String>
                        val myanmar1 = myChapter?.get(cleanV) ?: ""
                        val myanmar1Name = myBook?.get("book_name") as? String ?: code

                        val myBook2 = myMap2?.get(code) as? Map<String, Any>
                        val myChapter2 = myBook2?.get(cKey) as? Map<String, String>
                        val myanmar2 = myChapter2?.get(cleanV) ?: ""
                        val myanmar2Name = myBook2?.get("book_name") as? String ?: code

                        results.add(BibleQuieResult(
                            bookCode = code,
                            chapter = chapterNum,
                            verse = verseNum,
                            cuv = cuv,
                            niv = niv,
                            kjv = kjv,
                            myanmar1 = myanmar1,
                            myanmar2 = myanmar2,
                            myanmar1Name = myanmar1Name,
                            myanmar2Name = myanmar2Name
                        ))
                    }
                }
            }
        }

        // Orders by bible66OrderIndex of the English name, then by chapter, then by verse; codes
        // missing from getEnglishBookName pass an empty name.
        return results.sortedWith(compareBy<BibleQuieResult> { bible66OrderIndex(getEnglishBookName(it.bookCode, "")) }
            .thenBy { it.chapter }
            .thenBy { it.verse })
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
private fun loadJsonCorpus(context: Context?, assetName: String, fallbackPath: String): Map<String, Map<String, Any>>? {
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
