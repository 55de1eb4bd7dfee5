/*
 * Refreshes one entry's last access time from the manager's clock, and leaves the index unchanged
 * when the id is absent.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

internal class CacheEntryTouchUpdater(private val cacheId: String, private val cacheManager: CacheManager) {
  suspend operator fun invoke(target: MutableMap<String, CacheMetadata>) {
    target[cacheId]?.let { entry -> target[cacheId] = entry.copy(lastAccessTime = cacheManager.getClock().currentTimeMillis()) }
  }
}
