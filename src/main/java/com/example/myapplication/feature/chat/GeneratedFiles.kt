/*
 * Stores generated content as flat files under filesDir/generated/<chatId>, picking a name that
 * doesn't collide with an existing file. Other apps get those files through FileProvider content
 * URIs with read permission granted. save decodes base64 and delegates to saveBytes, and open
 * falls back to share when no viewer exists.
 */
package com.example.myapplication.feature.chat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

/**
 * Generated files are saved per chat on the phone and opened or shared
 * through whatever app the system offers for them.
 */
object GeneratedFiles {

    /** `dir/name`, then `dir/name (2)`, ... so an existing file is never overwritten. */
    private fun uniqueFile(dir: File, name: String): File {
        var candidate = File(dir, name)
        var n = 2
        while (candidate.exists()) {
            // The suffix goes before the last dot, so report.pdf becomes report (2).pdf. A leading
            // dot, as in .env, gives dot 0, so the suffix is appended instead: .env (2).
            val dot = name.lastIndexOf('.')
            candidate = if (dot > 0) File(dir, "${name.substring(0, dot)} ($n)${name.substring(dot)}")
            else File(dir, "$name ($n)")
            n++
        }
        return candidate
    }

    /** Decodes base64 content and saves it under the chat's folder. */
    fun save(context: Context, chatId: String, name: String, base64: String): File =
        saveBytes(context, chatId, name, Base64.decode(base64, Base64.DEFAULT))

    /** Same landing spot, for content that is already raw bytes. */
    fun saveBytes(context: Context, chatId: String, name: String, bytes: ByteArray): File {
        val dir = File(context.filesDir, "generated/$chatId").apply { mkdirs() }
        // Strip any path components, keep it a flat file.
        val safe = name.substringAfterLast('/').substringAfterLast('\\').ifBlank { "file" }
        return uniqueFile(dir, safe).apply { writeBytes(bytes) }
    }

    /**
     * The authority is the package name plus .fileprovider, which must match the provider declared
     * for the app.
     */
    private fun uri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    /** Opens the file in a system viewer, falling back to sharing it. */
    fun open(context: Context, path: String, mime: String) {
        val file = File(path)
        if (!file.exists()) {
            Toast.makeText(context, "This file is no longer on the phone", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri(context, file), mime)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Nothing on the phone handles this mime - hand it off instead of failing silently.
            share(context, path, mime)
        }
    }

    fun share(context: Context, path: String, mime: String) {
        val file = File(path)
        // A missing file is ignored silently here, unlike open, which shows a toast.
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_SEND).setType(mime)
            .putExtra(Intent.EXTRA_STREAM, uri(context, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK is set on the chooser because the given context may not be an activity.
        context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun sizeLabel(path: String): String {
        val bytes = File(path).length()
        return when {
            // 1,572,864 bytes gives 1.5 MB, and 1,536 bytes gives 1 KB because integer division
            // truncates. A missing file has length 0 and shows 0 B.
            bytes >= 1_048_576 -> "%.1f MB".format(bytes / 1_048_576.0)
            bytes >= 1024 -> "${bytes / 1024} KB"
            else -> "$bytes B"
        }
    }
}
