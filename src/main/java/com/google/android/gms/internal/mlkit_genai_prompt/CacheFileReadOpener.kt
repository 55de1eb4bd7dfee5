/*
 * Opens a cached file read-only for one index entry, resolving its path under the manager's cache
 * directory. If the file is missing, it calls writeNamedEntry and fails. Otherwise it passes
 * CacheEntryTouchUpdater to runLocked to refresh the entry's access time, then opens the file.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

internal class CacheFileReadOpener(
  private val entry: CacheMetadata,
  private val cacheManager: CacheManager,
  private val context: Context
) {
  suspend operator fun invoke(): ParcelFileDescriptor? {
    val cacheId = entry.cacheId
    val file = File(cacheManager.getCacheDir(context), entry.path)
    return try {
      if (!file.exists()) {
        Log.w("CacheManager", "Cache file not found for id: " + cacheId + ". Cleaning up index.")
        cacheManager.writeNamedEntry(context, cacheId)
        // FileNotFoundException is an IOException, so this throw also lands in the catch below and
        // the method returns null.
        throw FileNotFoundException("Cache file not found for id: " + cacheId)
      }
      val opener = CacheEntryTouchUpdater(cacheId, cacheManager)
      cacheManager.runLocked(context, opener::invoke)

      // Return read-only descriptor for reading
      ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    } catch (e: IOException) {
      Log.e("CacheManager", "Failed to open cache for reading", e)
      null
    }
  }
}
