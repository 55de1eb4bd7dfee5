/*
 * Turns a freshly captured camera photo into the chat attachment, or shows the failure in a
 * snackbar. Whatever happens, it then clears the camera Uri and file state and the processing
 * flag. The temporary photo file is kept only when it became the attachment.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.net.Uri

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.document.FileAttachmentManager

import java.io.File
import java.util.concurrent.CancellationException

private class CameraCaptureAction(
    private val context: Context,
    private val uri: Uri,
    private val snackbarHostState: SnackbarHostState,
    private val tempFile: File?,
    private val attachment: MutableState<ChatAttachment?>,
    private val cameraImageUri: MutableState<Uri?>,
    private val cameraImageFile: MutableState<File?>,
    private val processing: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Set only inside onSuccess. The finally block reads it to decide whether the temp file
        // gets deleted.
        var attached = false
        try {
            FileAttachmentManager.processUri(context, uri)
                .onSuccess {
                    attachment.value = it
                    attached = true
                }
                .onFailure {
                    // showSnackbar suspends until the snackbar is dismissed, so the cleanup in
                    // finally waits for it.
                    snackbarHostState.showSnackbar(it.message ?: "Unable to read captured photo.")
                }
        } catch (cause: CancellationException) {
            // Rethrown so that coroutine cancellation propagates. The finally block still runs, so
            // a cancelled capture before success also loses its file.
            throw cause
        } catch (cause: Exception) {
            snackbarHostState.showSnackbar(cause.message ?: "Unable to read captured photo.")
        } finally {
            // The captured file is only kept when it became the attachment.
            if (!attached) {
                tempFile?.takeIf(File::exists)?.delete()
            }
            cameraImageUri.value = null
            cameraImageFile.value = null
            processing.value = false
        }
    }
}
