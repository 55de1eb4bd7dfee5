/*
 * Asks the cache manager to reload its index for the given context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context

internal class InitCacheTask(private val cacheManager: CacheManager, private val context: Context) {
    suspend fun run() {
        cacheManager.reloadIndex(context)
    }
}
