/*
 * Writes a string to a content Uri as UTF-8 text.
 */
package com.example.myapplication.ui.components

import android.content.Context
import android.net.Uri
import kotlin.text.Charsets

internal suspend fun writeSocialCaptionSnapshot(context: Context, uri: Uri, snapshot: String) {
    // use closes the writer after writing; if no stream can be opened, this throws instead.
    context.contentResolver.openOutputStream(uri)?.bufferedWriter(Charsets.UTF_8)?.use { it.write(snapshot) }
        ?: throw IllegalStateException("Cannot open the selected file.")
}
