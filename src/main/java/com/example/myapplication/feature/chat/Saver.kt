/*
 * Puts chat files where the user keeps them: copies into Downloads or Pictures through MediaStore,
 * opens a saved copy, and shares or copies an image through the app's FileProvider.
 */
package com.example.myapplication.feature.chat

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.tools.Docs
import java.io.File

object Saver {
    /** Copies the file at [path] into Downloads; the saved copy's Uri, or null when it failed. */
    fun saveToDownloads(ctx: Context, path: String, mime: String): Uri? =
        copyInto(ctx, path, mime, MediaStore.Downloads.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_DOWNLOADS)

    /** Opens a saved copy in a viewer app. */
    fun openUri(ctx: Context, uri: Uri, mime: String) {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime.ifBlank { "*/*" })
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(ctx, tr("No app can open this file"), Toast.LENGTH_SHORT).show()
        }
    }

    /** Shares the image at [path]. */
    fun shareImage(ctx: Context, path: String) {
        val uri = uriOf(ctx, path) ?: return
        val intent = Intent(Intent.ACTION_SEND).setType(mimeOf(path))
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ctx.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Puts the image at [path] on the clipboard. */
    fun copyImage(ctx: Context, path: String) {
        val uri = uriOf(ctx, path) ?: return
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newUri(ctx.contentResolver, "Image", uri))
        Toast.makeText(ctx, tr("Copied"), Toast.LENGTH_SHORT).show()
    }

    /** Saves the image at [path] into Pictures. */
    fun saveImage(ctx: Context, path: String) {
        val saved = copyInto(ctx, path, mimeOf(path), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES)
        Toast.makeText(ctx, if (saved != null) tr("Saved to Pictures") else tr("Could not save the image"), Toast.LENGTH_SHORT).show()
    }

    private fun copyInto(ctx: Context, path: String, mime: String, collection: Uri, folder: String): Uri? = runCatching {
        val file = File(path)
        if (!file.exists()) return null
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime.ifBlank { Docs.mimeOf(path) })
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        }
        val resolver = ctx.contentResolver
        val uri = resolver.insert(collection, values) ?: return null
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: return null
        uri
    }.getOrNull()

    private fun uriOf(ctx: Context, path: String): Uri? {
        val file = File(path)
        if (!file.exists()) return null
        return runCatching { FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file) }.getOrNull()
    }

    private fun mimeOf(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "webp" -> "image/webp"
        "gif" -> "image/gif"
        else -> "image/jpeg"
    }
}
