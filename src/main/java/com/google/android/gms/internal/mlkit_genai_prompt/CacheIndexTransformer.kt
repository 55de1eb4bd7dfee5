/*
 * Combines any index action with persistence and returns the action's own result.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context

// Action class for a generic transaction: runs the action, then saves the index.
internal class CacheIndexTransformer<T>(private val action: suspend (MutableMap<String, CacheMetadata>) -> T, private val cacheManager: CacheManager, private val context: Context) {
  suspend operator fun invoke(index: MutableMap<String, CacheMetadata>): T {
    val result = action(index)
    // If the action throws, this save is skipped and the changed map is not persisted.
    cacheManager.writeMap(context, index)
    return result
  }
}
