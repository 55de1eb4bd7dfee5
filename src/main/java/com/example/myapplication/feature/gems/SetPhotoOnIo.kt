/*
 * Saves a photo URI for a gem by switching to the IO dispatcher, suspending the caller until the
 * write returns.
 */
package com.example.myapplication.feature.gems

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the picked photo for the gem whose id is held in [idState], off the main thread. */
internal suspend fun setPhotoOnIo(context: Context, uri: Uri, idState: MutableState<String>) {
    withContext(Dispatchers.IO) {
        // The id is read inside the IO block, so whatever value the state holds at that moment is
        // the one used.
        GemAvatars.setPhoto(context, idState.value, uri)
    }
}
