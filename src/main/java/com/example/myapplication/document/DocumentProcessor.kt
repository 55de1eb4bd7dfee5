/*
 * Turns a user-picked content URI into a text-only knowledge-base document entity, or into a typed
 * result explaining why it was refused. processUri runs a fixed chain on the IO dispatcher: it
 * queries name, MIME type and size; cleans the name; gates on extension, then MIME type, then
 * size; and only then reads and sanitizes the text. Each gate returns early with Unsupported,
 * Rejected or Error, so later steps may assume the earlier checks passed. saveDocument is a
 * separate step that a caller invokes with an entity from a Success result.
 */
package com.example.myapplication.document

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.example.myapplication.data.db.RagDocumentEntity
import com.example.myapplication.data.db.ZolaiDatabase
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Processes and sanitizes uploaded documents for local Tedim language knowledge base (RAG).
 *
 * Security measures:
 * - File size limit enforced (MAX_SIZE_BYTES)
 * - MIME type check
 * - Filename sanitized (path traversal prevention)
 * - Content parsed as text only — no macro or script execution
 * - HTML-like markup stripped from text-format documents
 * - No outbound network calls (fully local processing)
 */
object DocumentProcessor {

    /**
     * Compared against the size the provider reports, before any content is read.
     */
    private const val MAX_SIZE_BYTES = 2 * 1024 * 1024L // 2 MB
    /**
     * Caps the stored text in characters after sanitizing, independent of the byte limit.
     */
    private const val MAX_CONTENT_CHARS = 50_000

    /** MIME types that are allowed for document import. */
    private val SUPPORTED_MIME_TYPES = setOf(
        "text/plain",
        "text/csv",
        "text/markdown",
        "text/x-markdown",
    )

    /** Map of file extensions to MIME types. */
    private val SUPPORTED_EXTENSIONS = mapOf(
        "txt" to "text/plain",
        "csv" to "text/csv",
        "md" to "text/markdown",
        "log" to "text/plain",
    )

    /**
     * Extensions that are known-unsupported and should return a user-friendly
     * message rather than a generic error.
     */
    private val KNOWN_UNSUPPORTED = setOf(
        "pdf", "docx", "doc", "xlsx", "xls", "pptx", "ppt",
        "html", "htm", "xml", "json", "zip", "rar", "apk", "exe",
        "sh", "bat", "js", "py", "kt", "java"
    )

    /**
     * Process a document from a content URI.
     * Reads, sanitizes, and returns a [RagDocumentEntity] ready for storage.
     *
     * This method performs IO on [Dispatchers.IO] and can be safely called
     * from a coroutine scope.
     *
     * @param context Android context for ContentResolver access.
     * @param uri The content:// URI of the file to process.
     * @return [DocumentProcessingResult] containing either a success with
     *         the entity, a rejection with a reason, or a structured error.
     */
    suspend fun processUri(context: Context, uri: Uri): DocumentProcessingResult =
        withContext(Dispatchers.IO) {
            // SecurityException is caught before the general Exception branch because it is a
            // subclass; in the other order its permission message would never be produced.
            try {
                // 1. Validate URI accessibility
                val (rawName, rawMime, rawSize) = queryMetadata(context, uri)
                    ?: return@withContext DocumentProcessingResult.Error(
                        "Cannot read document metadata"
                    )

                // 2. Sanitize filename
                val fileName = sanitizeFileName(rawName)

                // 3. Check extension — early reject with friendly message for known-unsupported types
                val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
                // Known formats are checked first to give a format-specific message, e.g.
                // "notes.PDF" yields ext "pdf" and label "PDF".
                if (ext in KNOWN_UNSUPPORTED) {
                    return@withContext DocumentProcessingResult.Unsupported(
                        format = ext.uppercase(Locale.ROOT),
                        reason = "Format .$ext is not supported for on-device parsing. " +
                            "Supported: TXT, CSV, MD. Upload a plain-text version of your document."
                    )
                }
                // Anything not in the map lands here, including a name with no dot, whose empty
                // ext becomes the label "UNKNOWN"; "log" passes as plain text.
                if (ext !in SUPPORTED_EXTENSIONS) {
                    return@withContext DocumentProcessingResult.Unsupported(
                        format = ext.ifEmpty { "unknown" }.uppercase(Locale.ROOT),
                        reason = "Unknown or unsupported file format. Supported: TXT, CSV, MD."
                    )
                }

                // 4. Check MIME type (if provided)
                val mimeType = if (rawMime != null) rawMime else (SUPPORTED_EXTENSIONS[ext] ?: "text/plain")
                // A null provider type falls back to the extension map, which only holds text
                // types, so only a provider-reported type can fail here; "image/png" is rejected,
                // while application/octet-stream is let through.
                if (!mimeType.startsWith("text/") && mimeType != "application/octet-stream") {
                    return@withContext DocumentProcessingResult.Rejected(
                        "MIME type mismatch: expected text/*, got $mimeType"
                    )
                }

                // 5. Check size
                if (rawSize > MAX_SIZE_BYTES) {
                    // Sizes are shown in whole KB, e.g. 3145728 bytes gives "File too large
                    // (3072KB). Maximum: 2048KB"; a size of 0 from a missing column always passes.
                    return@withContext DocumentProcessingResult.Rejected(
                        "File too large (${rawSize / 1024}KB). Maximum: ${MAX_SIZE_BYTES / 1024}KB"
                    )
                }

                // 6. Read and sanitize content
                val rawContent = readTextContent(context, uri)
                    ?: return@withContext DocumentProcessingResult.Error(
                        "Failed to read document content"
                    )

                // Sanitizing runs on the full text before truncation; sample words are the first
                // 20 trimmed lines longer than 10 characters, and the preview gets an ellipsis
                // only when its trimmed form is still exactly 500 characters.
                val sanitized = sanitizeContent(rawContent).take(MAX_CONTENT_CHARS)

                // 7. Extract sample words (first few non-trivial lines as proxy)
                val sampleWords = sanitized.lines()
                    .map { it.trim() }
                    .filter { it.isNotBlank() && it.length > 10 }
                    .take(20)

                // 8. Build entity
                val entity = RagDocumentEntity(
                    title = fileName,
                    fileType = ext.uppercase(Locale.ROOT),
                    mimeType = mimeType,
                    sizeBytes = rawSize,
                    content = sanitized,
                    summary = sanitized.take(500).trim()
                        .let { if (it.length == 500) "$it…" else it },
                    extractedFacts = sampleWords,
                    source = "User Upload",
                    language = "TEDIM",
                    verificationStatus = "UNVERIFIED",
                    isExecuted = false,
                )

                DocumentProcessingResult.Success(entity)
            } catch (e: SecurityException) {
                // The exception message is embedded in the text and may be null, which prints as
                // "null".
                DocumentProcessingResult.Error("Permission denied reading document: ${e.message}")
            } catch (e: Exception) {
                DocumentProcessingResult.Error("Document processing error: ${e.message}")
            }
        }

    /**
     * Store a processed document to the local Room database.
     *
     * @param context Android context for database access.
     * @param entity The [RagDocumentEntity] to persist.
     * @return The id of the stored document.
     */
    suspend fun saveDocument(context: Context, entity: RagDocumentEntity) =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher so the database insert stays off the caller's thread.
            ZolaiDatabase.getInstance(context)
                .documentDao()
                .insert(entity)
            // The value returned is the id field of the entity passed in, not a value taken from
            // the insert call.
            entity.id
        }

    // ─── Internal helpers ────────────────────────────────────────────────────

    private fun queryMetadata(context: Context, uri: Uri): Triple<String, String?, Long>? {
        // Returns null when the query yields no cursor or no first row, or when anything throws,
        // which processUri reports as a metadata error.
        return try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                // getColumnIndex gives -1 for a missing column, so each lookup falls back instead
                // of throwing.
                val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)

                // A missing or null display name becomes "document.txt", which then passes the
                // extension checks as plain text.
                val name = if (nameIdx >= 0) cursor.getString(nameIdx) ?: "document.txt" else "document.txt"
                val size = if (sizeIdx >= 0) cursor.getLong(sizeIdx) else 0L
                // May be null; processUri then derives the type from the extension.
                val mime = context.contentResolver.getType(uri)

                Triple(name, mime, size)
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Decodes the stream as UTF-8 into memory, up to MAX_SIZE_BYTES bytes; a longer stream,
     * a null stream or any exception yields null, which processUri turns into a read error.
     */
    private fun readTextContent(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                String(ContentRules.readBounded(stream, MAX_SIZE_BYTES.toInt()), Charsets.UTF_8)
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Strip HTML/script tags and dangerous content patterns.
     * Applied to every supported format, since md files may contain
     * links or embedded tags.
     */
    private fun sanitizeContent(input: String): String {
        // Script and style blocks go first so that the generic tag strip cannot leave their inner
        // text behind; the lazy .*? ends each block at its first closing tag. The scheme patterns
        // match anywhere in the text, so "Metadata:" becomes "Meta[removed]".
        return input
            // Remove script/style blocks completely
            .replace(Regex("<script[^>]*>.*?</script>", RegexOption.DOT_MATCHES_ALL), "")
            .replace(Regex("<style[^>]*>.*?</style>", RegexOption.DOT_MATCHES_ALL), "")
            // Strip all HTML tags
            .replace(Regex("<[^>]+>"), "")
            // Decode common HTML entities
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .replace("&quot;", "\"")
            // Remove javascript: and data: URI schemes
            .replace(Regex("javascript:", RegexOption.IGNORE_CASE), "[removed]")
            .replace(Regex("data:", RegexOption.IGNORE_CASE), "[removed]")
    }

    /** Sanitize a filename to prevent path traversal attacks. */
    private fun sanitizeFileName(name: String): String {
        return name
            .substringAfterLast('/') // strip any path components
            .substringAfterLast('\\') // strip Windows path components
            .replace("..", "") // remove traversal attempts
            .replace('\u0000', '_')
            .filter { it.isLetterOrDigit() || it in "._- " } // keep only safe characters
            .trim()
            .ifBlank { "document.txt" }
    }
}
