/*
 * Writes caption text to a user-chosen Uri on the IO dispatcher and reports the result through
 * status or error.
 */
package com.example.myapplication.ui.components

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveSocialCaptionFile(context: Context, uri: Uri, snapshot: String, status: MutableState<String>, error: MutableState<String?>) {
    // The status is set only after the write returns; cancellation is rethrown and any other
    // exception is replaced by a fixed message.
    try { withContext(Dispatchers.IO) { writeSocialCaptionSnapshot(context, uri, snapshot) }; status.value = "Caption text saved." }
    catch (e: CancellationException) { throw e }
    catch (e: Exception) { error.value = "Could not save the caption file." }
}
