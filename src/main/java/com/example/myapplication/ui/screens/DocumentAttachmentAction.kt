/*
 * Turns a picked document Uri into the current chat attachment, or shows the error message in a
 * snackbar. It then clears the processing flag however the call ends. Unlike the camera path, it
 * holds no temporary file, so there is nothing to delete.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.net.Uri

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.document.FileAttachmentManager

import java.util.concurrent.CancellationException

private class DocumentAttachmentAction(
    private val context: Context,
    private val uri: Uri,
    private val snackbarHostState: SnackbarHostState,
    private val attachment: MutableState<ChatAttachment?>,
    private val processing: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            FileAttachmentManager.processUri(context, uri)
                .onSuccess { attachment.value = it }
                .onFailure { snackbarHostState.showSnackbar(it.message ?: "Unable to read attachment.") }
        } catch (cause: CancellationException) {
            // Rethrown so that cancellation reaches the caller, while finally still resets the
            // flag.
            throw cause
        } catch (cause: Exception) {
            snackbarHostState.showSnackbar(cause.message ?: "Unable to read attachment.")
        } finally {
            processing.value = false
        }
    }
}
