/*
 * The scope parameter is never used; all work depends on the uri, callback and context captured at
 * construction.
 */
package com.example.myapplication.feature.composer

import android.content.Context
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the composer's file picker: hands the picked [uri] to [onDocument]
 * and shows the returned message, if any, as a long toast.
 */
private class ComposerPickFileLambda(
    val onDocument: suspend (Uri) -> String?,
    val uri: Uri,
    val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The toast waits for onDocument to finish, and Toast needs a Looper thread, so this must
        // resume on one, such as the main thread.
        val msg = onDocument(uri)
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
