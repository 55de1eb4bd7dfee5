/*
 * Reads a file the user attaches (picker, camera or share) into a ChatAttachment: name, size, MIME
 * type, kind and, for documents, the text inside. Text comes from plain-text files, PDFs (through
 * PdfPages' PDFBox) and Word .docx files; images and audio carry no text here. Files over
 * ContentRules.MAX_BYTES are refused.
 */
package com.example.myapplication.document

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.example.myapplication.data.models.AttachmentType
import com.example.myapplication.data.models.ChatAttachment
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.util.Locale
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileAttachmentManager {
    /** Types offered by the document picker. */
    val MIME_TYPE_FILTER = arrayOf(
        "application/pdf",
        "text/*",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "image/*",
        "audio/*",
    )

    suspend fun processUri(context: Context, uri: Uri): Result<ChatAttachment> = withContext(Dispatchers.IO) {
        runCatching {
            val resolver = context.contentResolver
            var name: String? = null
            var size = -1L
            runCatching {
                resolver.query(uri, null, null, null, null)?.use { c ->
                    if (c.moveToFirst()) {
                        val n = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val s = c.getColumnIndex(OpenableColumns.SIZE)
                        if (n >= 0) name = c.getString(n)
                        if (s >= 0 && !c.isNull(s)) size = c.getLong(s)
                    }
                }
            }
            val fileName = name ?: uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
            val bytes = resolver.openInputStream(uri)?.use(ContentRules::readBounded)
                ?: throw ContentReadException("Unable to open the file.")
            val ext = extension(fileName, resolver.getType(uri))
            val mime = resolver.getType(uri)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                ?: "application/octet-stream"
            val type = when {
                mime.startsWith("image/") -> AttachmentType.IMAGE
                mime.startsWith("audio/") -> AttachmentType.AUDIO
                else -> AttachmentType.DOCUMENT
            }
            val bytesCount = if (size >= 0) size else bytes.size.toLong()
            ChatAttachment(
                fileName = fileName,
                fileSizeFormatted = formatSize(bytesCount),
                fileSizeBytes = bytesCount,
                mimeType = mime,
                fileExtension = ext,
                attachmentType = type,
                uriString = uri.toString(),
                extractedText = if (type == AttachmentType.DOCUMENT) extractBytes(context, bytes, ext) else null,
            )
        }
    }

    /** The lower-case extension from the name, else from the MIME type ("" when neither says). */
    fun extension(name: String, mime: String?): String {
        val fromName = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (fromName.isNotEmpty() && fromName.length <= 5) return fromName
        val type = mime?.substringBefore(';')?.trim()?.lowercase(Locale.ROOT) ?: return ""
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
            ?: if (type.startsWith("text/")) "txt" else ""
    }

    /** The readable text of a file's bytes, checked by ContentRules. */
    fun extractBytes(context: Context, bytes: ByteArray, extension: String): String {
        val text = when (extension.lowercase(Locale.ROOT)) {
            "pdf" -> {
                PDFBoxResourceLoader.init(context.applicationContext)
                PDDocument.load(bytes).use { PDFTextStripper().apply { setSortByPosition(true) }.getText(it) }
            }
            "docx" -> docxText(bytes)
            "txt", "md", "csv", "tsv", "json", "srt", "vtt", "log", "html", "htm", "xml" ->
                String(bytes, Charsets.UTF_8)
            else -> throw ContentReadException("This file type can't be read as text: .$extension")
        }
        return ContentRules.checkedText(text)
    }

    /** A content:// address for the camera app to write a new photo into, or null. */
    fun createCameraCaptureUri(context: Context): Uri? = runCatching {
        val dir = File(context.cacheDir, "camera_images").apply { mkdirs() }
        val file = File(dir, "photo_${System.currentTimeMillis()}.jpg")
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }.getOrNull()

    private fun docxText(bytes: ByteArray): String {
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (entry.name == "word/document.xml") {
                    val xml = zip.readBytes().toString(Charsets.UTF_8)
                    return xml.replace("</w:p>", "\n").replace(Regex("<[^>]+>"), "")
                        .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                        .replace("&apos;", "'").replace("&amp;", "&")
                }
            }
        }
        throw ContentReadException("This Word file holds no text.")
    }

    private fun formatSize(bytes: Long): String = when {
        bytes >= 1024 * 1024 -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
        bytes >= 1024 -> "${bytes / 1024} KB"
        else -> "$bytes B"
    }
}
