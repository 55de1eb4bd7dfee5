/*
 * Adds or replaces one entry in the cache index. It then evicts the least recently accessed
 * entries beyond the limit and deletes their files through the manager.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log

// Maximum number of entries kept in the cache index.
private const val MAX_ENTRIES = 10

internal class CacheIndexInserter(
  private val cacheId: String,
  private val cacheManager: CacheManager,
  private val context: Context,
  private val entry: CacheMetadata
) {
  suspend operator fun invoke(index: MutableMap<String, CacheMetadata>) {

    // Check for overwrite
    val existingEntry = index[cacheId]
    if (existingEntry != null) {
      Log.w("CacheManager", "Overwriting cache with id '$cacheId'.")
      cacheManager.deleteFile(context, existingEntry)
    }
    index[cacheId] = entry

    // Enforce limit
    if (index.size > MAX_ENTRIES) {
      // Example: 10 entries plus a new id gives 11, so the one entry with the oldest
      // lastAccessTime is removed. The sort is stable, so entries with equal times are taken in
      // map order.
      val entriesToRemoveCount = index.size - MAX_ENTRIES
      val lruEntries =
          index.values
              .sortedWith(
                  kotlin.comparisons.compareBy { it.lastAccessTime })
              .take(entriesToRemoveCount)
      for (oldEntry in lruEntries) {
        Log.i("CacheManager", "Cache limit reached. Remove least used cache with id ${oldEntry.cacheId}")
        cacheManager.deleteFile(context, oldEntry)
        index.remove(oldEntry.cacheId)
      }
    }
  }
}
