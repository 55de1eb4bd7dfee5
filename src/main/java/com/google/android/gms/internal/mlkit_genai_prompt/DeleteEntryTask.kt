/*
 * Removes the entry for one key from the metadata under the manager's lock, then deletes its file;
 * an unknown key does nothing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log
import java.io.IOException

internal class DeleteEntryTask(private val cacheManager: CacheManager, private val context: Context, private val key: String) {
    suspend fun run() {
        cacheManager.runLocked(
            context,
            mutator = { metadata ->
                val entryMetadata = metadata.remove(key)
                if (entryMetadata != null) {
                    try {
                        // The entry has already left the metadata, so it stays removed even if
                        // this deletion fails and is only logged.
                        cacheManager.deleteFile(context, entryMetadata)
                    } catch (e: IOException) {
                        Log.e("CacheManager", "Failed to delete cache", e)
                    }
                }
            }
        )
    }
}
