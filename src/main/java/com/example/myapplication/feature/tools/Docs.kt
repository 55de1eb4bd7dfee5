/*
 * Copies a picked content URI into its own random folder under filesDir/docs and enforces a size
 * cap. It then keeps non-PDF files only if textOf can read them. textOf reads a stored file back,
 * sending office formats to TextFiles.office and treating everything else as raw text. It wraps
 * the result in a fenced block named after the file. ext drives both the MIME lookup and the
 * format choice, and isDocument recognizes imports by the docs folder segment that import creates.
 */
package com.example.myapplication.feature.tools

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import com.example.myapplication.feature.composer.TextFiles

import java.io.File
import java.util.UUID

/** Imports picked files into app storage and reads the text out of them. */
object Docs {
    /**
     * Limits are in bytes: 10 MiB is 10,485,760 and 150 MiB is 157,286,400. import reports them in
     * whole MB by dividing by 1024 twice.
     */
    const val MAX_BYTES = 10 * 1024 * 1024
    const val MAX_PDF_BYTES = 150 * 1024 * 1024
    /**
     * Caps the characters of body text that textOf keeps after trimming trailing whitespace.
     */
    private const val MAX_TEXT = 400_000
    /** MIME types by extension. */
    private val MIME = mapOf(
        "pdf" to "application/pdf",
        "srt" to "application/x-subrip", "vtt" to "text/vtt",
        "txt" to "text/plain", "md" to "text/markdown", "csv" to "text/csv",
        "json" to "application/json", "html" to "text/html", "xml" to "text/xml",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    )

    /** Whether a path is an imported document or a PDF. */
    fun isDocument(path: String): Boolean = "/docs/" in path || path.endsWith(".pdf", true)

    /**
     * Case-insensitive, so report.PDF counts as a PDF.
     */
    fun isPdf(path: String): Boolean = path.endsWith(".pdf", true)

    /** The original filename from the picker, or "file" if it has none. */
    fun displayName(context: Context, uri: Uri): String = context.contentResolver
        .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { positioned -> if (positioned.moveToFirst()) positioned.getString(0) else null }
        ?: "file"

    /**
     * Unknown or missing extensions fall back to text/plain; for example, notes.log maps to
     * text/plain.
     */
    fun mimeOf(path: String): String = MIME[ext(path)] ?: "text/plain"

    /** Copy a picked document into app storage byte-for-byte under its original name. Files over the
     * size limit, and non-PDF files whose text can't be read, are removed and fail. */
    fun import(context: Context, uri: Uri): Result<File> = runCatching {
        // Keeps only the text after the last slash, so the name adds no subfolders. A blank result
        // becomes file.txt.
        val name = displayName(context, uri).substringAfterLast('/').ifBlank { "file.txt" }
        val limit = if (isPdf(name)) MAX_PDF_BYTES else MAX_BYTES
        // Each import gets a fresh UUID folder, so two files with the same name coexist. Deleting
        // the folder on failure removes only this import.
        val dir = File(context.filesDir, "docs/${UUID.randomUUID()}").also { it.mkdirs() }
        val file = File(dir, name)
        val input = context.contentResolver.openInputStream(uri)
            ?: error("Could not open $name")
        input.use { source ->
            file.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                // Counts the bytes read so far and checks them before each write. With the 10 MiB
                // limit, a file of 10,485,760 bytes passes, but one more byte fails.
                var total = 0L
                while (true) {
                    val read = source.read(buffer)
                    if (read < 0) break
                    total += read
                    if (total > limit) {
                        // The output stream is closed before the folder is deleted. error then
                        // throws, and runCatching turns it into a failed Result.
                        output.close()
                        dir.deleteRecursively()
                        error("$name is too large (up to ${limit / 1024 / 1024} MB).")
                    }
                    output.write(buffer, 0, read)
                }
            }
        }
        // PDFs skip the text check. Any other file whose textOf is null (binary, blank or
        // unreadable) is deleted along with its folder.
        if (!isPdf(file.path) && textOf(file.path) == null) {
            dir.deleteRecursively()
            error(
                "$name is not a file I can read. Try PDF, Word, Excel, PowerPoint, " +
                    "subtitles or a text file.",
            )
        }
        file
    }

    /** The lowercase extension of the path's last segment, or empty if it has none. */
    fun ext(path: String): String = path.substringAfterLast('/').substringAfterLast('.', "").lowercase()

    /** The file's text as a fenced block headed by its name, or null if it is binary, blank or unreadable. */
    fun textOf(path: String): String? = runCatching {
        val file = File(path)
        val name = file.name
        val type = ext(path)
        // Reads the whole file into memory. Any exception here or below becomes null through
        // getOrNull.
        val bytes = file.readBytes()
        // Office files get an unlabeled fence, while others use their extension as the label; for
        // example, notes.md opens with a fence marked md.
        val body = when (type) {
            in setOf("docx", "xlsx", "pptx") -> TextFiles.office(bytes, type)
            else -> {
                // A zero byte in the first 4096 bytes marks the file as binary. The return null
                // leaves textOf itself, since runCatching is inline.
                if (bytes.take(4096).any { it == 0.toByte() }) return null
                // Decodes with the platform default charset, drops a leading byte order mark, and
                // turns CRLF line endings into plain newlines.
                String(bytes).removePrefix("\uFEFF").replace("\r\n", "\n")
            }
        }
        // Whitespace-only text, including empty office output, yields null rather than an empty
        // fenced block.
        if (body.isBlank()) return null
        "📎 $name\n```${if (type in setOf("docx", "xlsx", "pptx")) "" else type}\n" +
            body.trimEnd().take(MAX_TEXT) + "\n```"
    }.getOrNull()
}
