/*
 * Reads a content URI on the IO dispatcher into memory, rejects anything over 200,000 bytes and
 * decodes the rest as UTF-8; importSubtitles calls it to get subtitle text before parsing.
 */
package com.example.myapplication.ui.components

import android.content.Context
import android.net.Uri
import java.io.ByteArrayOutputStream
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val MAX_SUBTITLE_FILE_BYTES = 200_000

internal suspend fun Context.readSubtitleFile(uri: Uri): String = withContext(Dispatchers.IO) {
    val stream = contentResolver.openInputStream(uri)
        ?: throw IllegalStateException("Cannot read this file.")
    stream.use { input ->
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        // Stop reading once the limit is passed; the size check below rejects the file.
        while (output.size() <= MAX_SUBTITLE_FILE_BYTES) {
            val read = input.read(buffer).takeIf { it >= 0 } ?: break
            output.write(buffer, 0, read)
        }
        val bytes = output.toByteArray()
        require(bytes.size <= MAX_SUBTITLE_FILE_BYTES) { "Use a subtitle file smaller than 200 KB." }
        bytes.toString(Charsets.UTF_8)
    }
}
