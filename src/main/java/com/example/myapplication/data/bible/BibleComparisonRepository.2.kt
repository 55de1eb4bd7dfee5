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
            // With a Context the file is read from the app assets; without one, the path is
            // relative to the process working directory and is read only where this file exists.
            val myMapFile = File("app/build/intermediates/merged_assets/debug/mergeDebugAssets/out/bible_myanmar_1_ZawGyi_one.json")
            if (context != null || myMapFile.exists()) {
                try {
                    val myMapStream: InputStream = context?.assets?.open("bible_myanmar_1_ZawGyi_one.json") ?: FileInputStream(myMapFile)
                    myMapStream.use { inputStream ->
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
            if (context != null || myMap2File.exists()) {
                try {
                    val myMap2Stream: InputStream = context?.assets?.open("bible_myanmar_2_Unicode_one.json") ?: FileInputStream(myMap2File)
                    myMap2Stream.use { inputStream ->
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
