/*
 * The document kinds the file pickers offer (PDF, office, subtitles, text), the picked file's name,
 * and the plain text of Word, Excel and PowerPoint files read out of their zipped XML.
 */
package com.example.myapplication.feature.composer

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

object TextFiles {
    /** MIME types the document pickers accept. */
    val PICKABLE = arrayOf(
        "application/pdf",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "text/*",
        "application/json",
        "application/x-subrip",
        "application/octet-stream",
    )

    /** The picked file's display name, or "file" if it has none. */
    fun nameOf(ctx: Context, uri: Uri): String = runCatching {
        ctx.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
    }.getOrNull() ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file"

    /** The text of a docx, xlsx or pptx file: paragraphs, cells or slides one per line; "" when unreadable. */
    fun office(bytes: ByteArray, ext: String): String = runCatching {
        val parts = sortedMapOf<String, String>(compareBy({ it.length }, { it }))
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val name = entry.name
                val wanted = when (ext) {
                    "docx" -> name == "word/document.xml"
                    "xlsx" -> name == "xl/sharedStrings.xml" || (name.startsWith("xl/worksheets/sheet") && name.endsWith(".xml"))
                    "pptx" -> name.startsWith("ppt/slides/slide") && name.endsWith(".xml")
                    else -> false
                }
                if (wanted) parts[name] = zip.readBytes().toString(Charsets.UTF_8)
            }
        }
        when (ext) {
            "docx" -> paragraphs(parts.values.joinToString(""), "w:p", "w:t")
            "pptx" -> parts.values.joinToString("\n\n") { paragraphs(it, "a:p", "a:t") }
            "xlsx" -> sheets(parts)
            else -> ""
        }
    }.getOrDefault("")

    // Each paragraph element gives one line of the text runs inside it.
    private fun paragraphs(xml: String, para: String, run: String): String {
        val runs = Regex("<$run(?:\\s[^>]*)?>([^<]*)</$run>")
        return Regex("<$para[\\s>].*?</$para>", RegexOption.DOT_MATCHES_ALL).findAll(xml)
            .map { p -> runs.findAll(p.value).joinToString("") { unescape(it.groupValues[1]) } }
            .filter { it.isNotBlank() }
            .joinToString("\n")
    }

    // Rows of cells separated by tabs; shared strings are looked up by index.
    private fun sheets(parts: Map<String, String>): String {
        val shared = parts["xl/sharedStrings.xml"]?.let { xml ->
            Regex("<si>(.*?)</si>", RegexOption.DOT_MATCHES_ALL).findAll(xml).map { si ->
                Regex("<t(?:\\s[^>]*)?>([^<]*)</t>").findAll(si.groupValues[1]).joinToString("") { unescape(it.groupValues[1]) }
            }.toList()
        } ?: emptyList()
        val cell = Regex("<c\\s([^>]*?)(?:/>|>(.*?)</c>)", RegexOption.DOT_MATCHES_ALL)
        return parts.filterKeys { it.startsWith("xl/worksheets/") }.values.joinToString("\n\n") { sheet ->
            Regex("<row[\\s>].*?</row>", RegexOption.DOT_MATCHES_ALL).findAll(sheet).map { row ->
                cell.findAll(row.value).map { c ->
                    val attrs = c.groupValues[1]
                    val body = c.groupValues[2]
                    val v = Regex("<v>([^<]*)</v>").find(body)?.groupValues?.get(1)
                    when {
                        "t=\"s\"" in attrs -> v?.toIntOrNull()?.let { shared.getOrNull(it) }.orEmpty()
                        "t=\"inlineStr\"" in attrs -> Regex("<t(?:\\s[^>]*)?>([^<]*)</t>").find(body)?.groupValues?.get(1)?.let(::unescape).orEmpty()
                        else -> v?.let(::unescape).orEmpty()
                    }
                }.joinToString("\t")
            }.filter { it.isNotBlank() }.joinToString("\n")
        }
    }

    private fun unescape(s: String) = s.replace("&lt;", "<").replace("&gt;", ">")
        .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")
}
