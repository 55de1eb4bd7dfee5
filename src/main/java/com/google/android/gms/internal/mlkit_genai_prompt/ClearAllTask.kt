/*
 * Clears the cache by walking all metadata entries inside the manager's locked mutator and
 * deleting each entry's file, using an iterator so entries can be removed during the walk.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log
import java.io.IOException

internal class ClearAllTask(private val cacheManager: CacheManager, private val context: Context) {
    suspend fun run() {
        cacheManager.runLocked(
            context,
            mutator = { metadata ->
                val iterator = metadata.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    try {
                        cacheManager.deleteFile(context, entry.value)
                        // The entry is removed only after its file is deleted, so entries whose
                        // deletion fails stay in the metadata.
                        iterator.remove()
                    } catch (e: IOException) {
                        Log.e("CacheManager", "Failed to delete cache file: ${entry.value.path}", e)
                    }
                }
            }
        )
    }
}
