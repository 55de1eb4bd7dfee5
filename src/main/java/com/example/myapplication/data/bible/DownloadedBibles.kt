/*
 * Converts Bible texts into one TSV file per book under the app's files directory, then reads
 * chapters and verses back out of those files. download streams a JSON file over HTTP and unpack
 * reads a bundled JSON asset. Both write into a "<id>.part" directory, add a "done" marker last,
 * and only then replace "bibles/<id>". Because of that order, isDownloaded reports true only after
 * a complete conversion. Book names or codes from the source become the TSV file names that
 * chapter and verse look up, and progress comes from counting the bytes read from the input
 * stream.
 */
package com.example.myapplication.data.bible

import android.content.Context
import android.util.JsonReader
import java.io.File
import java.io.FilterInputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Additional Bibles, downloaded on demand from scrollmapper/bible_databases
 * as JSON or unpacked from bundled assets, written to local TSV files on the
 * device (chapter<TAB>verse<TAB>text, one file per book).
 */
object DownloadedBibles {

    /**
     * Describes one Bible source. For catalog entries, file is appended to the download prefix;
     * for builtIn entries it is an asset path. When no real length is known, sizeMb is the byte
     * estimate used for progress.
     */
    data class Version(
        val id: String,
        val abbreviation: String,
        val name: String,
        val language: String,
        val file: String,
        val attribution: String,
        val rtl: Boolean = false,
        val sizeMb: Int = 6
    )

    /**
     * Joined directly with Version.file to form the download URL, so it must end with a slash.
     */
    private const val BASE =
        "https://raw.githubusercontent.com/scrollmapper/bible_databases/master/formats/json/"

    /**
     * Versions fetched with download; each id also names a directory under bibles/, so ids must be
     * unique across catalog and builtIn.
     */
    val catalog = listOf(
        Version(
            "WLC", "WLC", "Westminster Leningrad Codex", "Hebrew · Old Testament", "WLC.json",
            "Westminster Leningrad Codex · Public domain", rtl = true, sizeMb = 9
        ),
        Version(
            "SRGNT", "SR GNT", "Statistical Restoration Greek New Testament",
            "Greek · New Testament", "StatResGNT.json",
            "SR GNT, Alan Bunning, Center for New Testament Restoration · CC BY 4.0", sizeMb = 7
        ),
        Version(
            "VULG", "Vulgata", "Clementine Vulgate", "Latin", "VulgClementine.json",
            "Vulgata Clementina · Public domain", sizeMb = 9
        ),
        Version(
            "BSB", "BSB", "Berean Standard Bible", "English", "BSB.json",
            "Berean Standard Bible · Public domain (CC0)", sizeMb = 8
        ),
        Version(
            "ASV", "ASV", "American Standard Version (1901)", "English", "ASV.json",
            "American Standard Version 1901 · Public domain", sizeMb = 8
        )
    )

    /** Bibles shipped in the app's assets; extracted with [unpack]. */
    val builtIn = listOf(
        Version(
            "TDB", "TDB", "Tedim Chin Bible 2011", "Zomi (Tedim)",
            "raw/bibles/tdb_full_corpus.json",
            "Tedim Chin Bible 2011 · Bible Society of Myanmar", sizeMb = 14
        ),
        Version(
            "BJB", "BJB", "Myanmar Judson Bible", "Myanmar",
            "raw/bibles/bjb_full_corpus.json",
            "Myanmar Judson Bible · 1933 McGuire revision · Public domain", sizeMb = 21
        ),
        Version(
            "KJV", "KJV", "King James Version", "English",
            "raw/bibles/kjv_full_corpus.json",
            "King James Version · Public domain", sizeMb = 14
        )
    )

    fun isBuiltIn(id: String) = builtIn.any { it.id == id }

    /**
     * The catalog is searched first, so an id present in both lists resolves to the catalog entry;
     * returns null when neither list has it.
     */
    fun byId(id: String) = catalog.find { it.id == id } ?: builtIn.find { it.id == id }

    /**
     * The matching temp directory "<id>.part" sits beside this one in the same parent, which lets
     * renameTo move it into place.
     */
    private fun dir(context: Context, id: String) = File(context.filesDir, "bibles/$id")

    /**
     * Only the marker counts, and it is written just before the swap, so a directory without it is
     * treated as not downloaded.
     */
    fun isDownloaded(context: Context, id: String): Boolean =
        File(dir(context, id), "done").exists()

    /** Normalize a book name from any of the corpora to a single lookup key. */
    private fun key(name: String): String {
        // Leading Roman numerals followed by whitespace become digits, e.g. "II Kings" becomes
        // "2Kings", which then keys as "2kings", the same key as "2 Kings".
        val stripped = name.trim()
            .replace(Regex("^III\\s+"), "3")
            .replace(Regex("^II\\s+"), "2")
            .replace(Regex("^I\\s+"), "1")
        // Drops everything except lowercase letters and digits, then folds spelling variants, e.g.
        // "Song of Songs" becomes "songofsongs", then "songofsolomon".
        return stripped.lowercase().replace(Regex("[^a-z0-9]"), "")
            .let {
                when (it) {
                    "psalm" -> "psalms"
                    "songofsongs" -> "songofsolomon"
                    "revelations" -> "revelation"
                    "revelationofjohn" -> "revelation"
                    else -> it
                }
            }
    }

    /**
     * Removing the whole directory also removes the done marker, so isDownloaded turns false
     * afterwards.
     */
    fun delete(context: Context, id: String) {
        dir(context, id).deleteRecursively()
    }

    /** Stream-parse one book object into its `<bookCode>.tsv` file in [temp]. */
    private fun readBook(
        reader: JsonReader, books: Map<String, String>, temp: File
    ) {
        // Verses are buffered until the book object ends because the "name" field may come before
        // or after "chapters"; the file name is only known once the name is matched.
        val lines = StringBuilder()
        // Stays null when the normalized name has no entry in books, and then the parsed verses
        // are discarded.
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> code = books[key(reader.nextString())]
                "chapters" -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.beginObject()
                        var chapter = 0
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "chapter" -> chapter = reader.nextInt()
                                "verses" -> {
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        reader.beginObject()
                                        var verse = 0
                                        var text = ""
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "verse" -> verse = reader.nextInt()
                                                "text" -> text = reader.nextString()
                                                else -> reader.skipValue()
                                            }
                                        }
                                        reader.endObject()
                                        // Tabs and newlines become spaces because they separate
                                        // TSV columns and rows; the two marker characters are
                                        // removed, and verses left empty are not written.
                                        val clean = text.replace('\t', ' ').replace('\n', ' ')
                                            .replace("¶", "").replace("˚", "").trim()
                                        if (clean.isNotEmpty()) {
                                            lines.append(chapter).append('\t')
                                                .append(verse).append('\t').append(clean)
                                                .append('\n')
                                        }
                                    }
                                    reader.endArray()
                                }
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // A file is written only when the book matched a code and produced at least one nonempty
        // verse.
        if (code != null && lines.isNotEmpty()) {
            File(temp, "$code.tsv").writeText(lines.toString())
        }
    }

    /** Download + convert one Bible. Writes to a temp dir, then swaps it in. */
    fun download(
        context: Context, version: Version, codes: List<String>,
        onProgress: (Float) -> Unit
    ) {
        // Plain English names come from the corpus file itself; map each to our code.
        val codeByKey = codes.associateBy { key(getEnglishBookName(it, "")) }

        // Target directory; it is touched only after parsing succeeds, so a failed download leaves
        // any earlier copy readable.
        val finalDir = dir(context, version.id)
        val temp = File(context.filesDir, "bibles/${version.id}.part")
        // Clears leftovers from an earlier interrupted run so stale TSVs cannot mix into this one.
        temp.deleteRecursively()
        temp.mkdirs()

        val conn = (URL(BASE + version.file).openConnection() as HttpURLConnection).apply {
            // Timeouts are in milliseconds: 20 s to connect and 30 s of read inactivity.
            connectTimeout = 20_000
            readTimeout = 30_000
            setRequestProperty("User-Agent", "ZolaiGPT")
        }
        try {
            // A non-2xx status aborts before any parsing; the finally block still disconnects and
            // removes the temp directory.
            if (conn.responseCode !in 200..299)
                throw IllegalStateException("Download failed (HTTP ${conn.responseCode}).")

            // Uses the server's reported length when positive, otherwise the estimate from sizeMb,
            // e.g. sizeMb 8 gives 8,000,000 bytes.
            val total = conn.contentLengthLong.takeIf { it > 0 } ?: version.sizeMb * 1_000_000L
            var read = 0L
            var lastPct = 0f
            val counting = object : FilterInputStream(conn.inputStream) {
                private fun count(n: Int): Int {
                    if (n > 0) {
                        read += n
                        // Capped at 0.99 so the callback reaches 1 only after the swap. It fires
                        // only after a rise of more than one point, e.g. with 8,000,000 total,
                        // roughly every 80,000 bytes.
                        val pct = (read.toFloat() / total).coerceIn(0f, 0.99f)
                        if (pct - lastPct > 0.01f) {
                            lastPct = pct
                            onProgress(pct)
                        }
                    }
                    return n
                }
                override fun read(): Int {
                    val byte = super.read()
                    // Returns -1 at end of stream, and that is not counted as a byte.
                    if (byte >= 0) count(1)
                    return byte
                }
                // At end of stream this returns -1; count ignores values that are not positive and
                // passes them through unchanged.
                override fun read(b: ByteArray, off: Int, len: Int): Int =
                    count(super.read(b, off, len))
            }

            // Parses the stream instead of loading the file. It expects a top-level object whose
            // "books" array holds book objects; other top-level keys are skipped.
            val reader = JsonReader(InputStreamReader(counting, Charsets.UTF_8))
            reader.use {
                it.beginObject()
                while (it.hasNext()) {
                    if (it.nextName() == "books") {
                        it.beginArray()
                        // Each book is converted and written to temp as soon as its object is
                        // consumed.
                        while (it.hasNext()) readBook(it, codeByKey, temp)
                        it.endArray()
                    } else it.skipValue()
                }
                it.endObject()
            }
            // Reached only if parsing finished without an exception, so the marker proves the TSVs
            // are complete.
            File(temp, "done").writeText(version.id)

            // Swap in atomically-ish (same filesystem).
            finalDir.deleteRecursively()
            // If the rename fails, the code copies the tree and then deletes the source.
            if (!temp.renameTo(finalDir)) {
                temp.copyRecursively(finalDir)
                temp.deleteRecursively()
            }
            // Sent only after the new directory is in place.
            onProgress(1f)
        } finally {
            // Runs on success and on failure. After a successful rename temp no longer exists, so
            // only a failed run's partial files are deleted here.
            conn.disconnect()
            if (temp.exists()) temp.deleteRecursively()
        }
    }

    /** Extract a bundled Bible asset into TSVs. */
    fun unpack(
        context: Context, version: Version, onProgress: (Float) -> Unit
    ) {
        val finalDir = dir(context, version.id)
        val temp = File(context.filesDir, "bibles/${version.id}.part")
        temp.deleteRecursively()
        temp.mkdirs()

        // bookCode → verses (chapter, verse, text); sorted/written per book at the end.
        val books = HashMap<String, MutableList<Triple<Int, Int, String>>>()
        // The asset's length is not taken from the stream, so sizeMb is the estimate, e.g. 14
        // gives 14,000,000 bytes.
        val total = version.sizeMb * 1_000_000L
        var read = 0L
        var lastPct = 0f
        try {
            val counting = object : FilterInputStream(context.assets.open(version.file)) {
                private fun count(n: Int): Int {
                    if (n > 0) {
                        read += n
                        // Capped at 0.95 and reported in steps of more than two points, which
                        // means fewer callbacks than download makes.
                        val pct = (read.toFloat() / total).coerceIn(0f, 0.95f)
                        if (pct - lastPct > 0.02f) { lastPct = pct; onProgress(pct) }
                    }
                    return n
                }
                override fun read(): Int {
                    val byte = super.read()
                    if (byte >= 0) count(1)
                    return byte
                }
                override fun read(b: ByteArray, off: Int, len: Int): Int =
                    count(super.read(b, off, len))
            }
            // Unlike the download format, each top-level value here is a single verse object that
            // carries its own book_code, chapter, verse and text.
            JsonReader(InputStreamReader(counting, Charsets.UTF_8)).use { r ->
                r.beginObject()
                while (r.hasNext()) {
                    r.nextName() // key of the verse entry, unused
                    r.beginObject() // one verse object
                    // These defaults make an entry missing a field fail the check below and be
                    // dropped.
                    var code = ""; var chapter = 0; var verse = 0; var text = ""
                    while (r.hasNext()) {
                        when (r.nextName()) {
                            "book_code" -> code = r.nextString().uppercase()
                            "chapter" -> chapter = r.nextInt()
                            "verse" -> verse = r.nextInt()
                            "text" -> text = r.nextString()
                            else -> r.skipValue()
                        }
                    }
                    r.endObject()
                    val clean = text.replace('\t', ' ').replace('\n', ' ').trim()
                    // An entry is kept only when it has a book code, a positive chapter and verse,
                    // and nonempty text.
                    if (code.isNotEmpty() && chapter > 0 && verse > 0 && clean.isNotEmpty()) {
                        // Groups verses by uppercased code; that code becomes the TSV file name
                        // that chapter opens.
                        books.getOrPut(code) { mutableListOf() }.add(Triple(chapter, verse, clean))
                    }
                }
                r.endObject()
            }
            // Write one TSV per book, verses sorted by chapter and verse.
            for ((code, verses) in books) {
                val lines = StringBuilder()
                // Entries may arrive in any order, so they are sorted by chapter and then verse;
                // chapter returns lines in file order.
                for ((chapter, verse, text) in verses.sortedWith(compareBy({ it.first }, { it.second }))) {
                    lines.append(chapter).append('\t').append(verse).append('\t')
                        .append(text).append('\n')
                }
                File(temp, "$code.tsv").writeText(lines.toString())
            }
            // The check runs after writing, but throwing still leaves finalDir untouched because
            // it is only deleted afterwards.
            if (books.isEmpty()) throw IllegalStateException("No verses in ${version.abbreviation}.")
            File(temp, "done").writeText(version.id)

            // The previous copy is removed only at this point, after the marker is written.
            finalDir.deleteRecursively()
            if (!temp.renameTo(finalDir)) {
                temp.copyRecursively(finalDir)
                temp.deleteRecursively()
            }
            onProgress(1f)
        } finally {
            // After a successful rename this finds nothing; after a failure it removes the partial
            // output.
            if (temp.exists()) temp.deleteRecursively()
        }
    }

    /** One verse from a downloaded Bible, or null if it isn't there. */
    fun verse(context: Context, id: String, bookCode: String, chapter: Int, verse: Int): String? =
        this.chapter(context, id, bookCode, chapter).firstOrNull { it.first == verse }?.second

    /** All verses of one chapter from a downloaded Bible. */
    fun chapter(context: Context, id: String, bookCode: String, chapter: Int): List<Pair<Int, String>> {
        // Returns an empty list when this Bible or book was never written.
        val file = File(dir(context, id), "$bookCode.tsv")
        if (!file.exists()) return emptyList()
        // The trailing tab stops chapter 1 from matching lines of chapters 10 to 19, e.g. "1\t"
        // does not prefix "12\t3\t…".
        val prefix = "$chapter\t"
        val out = ArrayList<Pair<Int, String>>()
        // Scans the whole book file on every call; verse relies on this too, taking the first line
        // with the requested verse number.
        file.useLines { lines ->
            for (line in lines) {
                if (!line.startsWith(prefix)) continue
                // Limit 3 keeps any later tabs inside the text column. Lines whose verse field is
                // not an integer are skipped, and a missing text column yields "".
                val cols = line.split('\t', limit = 3)
                cols.getOrNull(1)?.toIntOrNull()?.let { out.add(it to (cols.getOrElse(2) { "" })) }
            }
        }
        return out
    }
}
