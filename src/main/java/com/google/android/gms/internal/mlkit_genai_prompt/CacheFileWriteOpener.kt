/*
 * Registers a new cache entry under a freshly generated storage name, then opens that file for
 * writing and creates it if needed.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.IOException

internal class CacheFileWriteOpener(
  private val cacheManager: CacheManager, private val cacheId: String, private val context: Context
) {
  suspend operator fun invoke(): ParcelFileDescriptor? {
    val storageName = cacheManager.generateCacheName()
    val file = File(cacheManager.getCacheDir(context), storageName)

    // Create metadata and add to index
    val entry = CacheMetadata(cacheId, storageName, cacheManager.getClock().currentTimeMillis())
    // The index is updated before the file is opened, which is why the catch below calls
    // writeNamedEntry. The inserter also deletes any older file stored under the same id.
    cacheManager.runLocked(context, CacheIndexInserter(cacheId, cacheManager, context, entry)::invoke)

    return try {
      // Return write-only descriptor for writing
      ParcelFileDescriptor.open(
          file,
          ParcelFileDescriptor.MODE_WRITE_ONLY or
              ParcelFileDescriptor.MODE_CREATE)
    } catch (e: IOException) {
      Log.e("CacheManager", "Failed to open cache for writing", e)
      cacheManager.writeNamedEntry(context, cacheId) // Rollback
      null
    }
  }
}
