/*
 * loadPhotoAttachment turns an image URI into the chat attachment through
 * FileAttachmentManager.processUri. On success it stores the result in attachment; a failed Result
 * or a thrown exception is shown as a snackbar. processing is always reset to false when it
 * finishes, whatever the outcome.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.document.FileAttachmentManager
import java.util.concurrent.CancellationException

private suspend fun loadPhotoAttachment(
    context: Context,
    uri: Uri,
    snackbarHostState: SnackbarHostState,
    attachment: MutableState<ChatAttachment?>,
    processing: MutableState<Boolean>
) {
    try {
        FileAttachmentManager.processUri(context, uri)
            .onSuccess { attachment.value = it }
            .onFailure { snackbarHostState.showSnackbar(it.message ?: "Unable to read attachment.") }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        // An exception with no message falls back to the same generic text used for a failed
        // Result.
        snackbarHostState.showSnackbar(error.message ?: "Unable to read attachment.")
    } finally {
        processing.value = false
    }
}
