/*
 * Bridges a picked image Uri to the LiveViewModel through a local file path, suspending the caller
 * until the copy finishes.
 */
package com.example.myapplication.feature.live

import com.example.myapplication.feature.tools.Media

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Copies the picked image to a local file on the IO dispatcher and attaches its path.
 * Best-effort: a failed copy is just skipped. */
internal suspend fun attachPickedPhoto(context: Context, uri: Uri, vm: LiveViewModel) {
    val path = withContext(Dispatchers.IO) { Media.importPhoto(context, uri)?.absolutePath }
    // This runs after withContext returns, back on the caller's dispatcher.
    if (path != null) vm.attachPhoto(path)
}
