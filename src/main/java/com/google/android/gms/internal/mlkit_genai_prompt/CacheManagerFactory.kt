/*
 * Returns the shared CacheManager, creating and registering one on first use with the given
 * executor, or a new MlKitThreadPool when that is null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.common.sdkinternal.MlKitThreadPool
import java.util.concurrent.ExecutorService

object CacheManagerFactory {
    fun getInstance(executor: ExecutorService?): CacheManager {
        return CacheManager.getInstance() ?: run {
            synchronized(this) {
                // Checked again under the lock so that callers racing past the first check still
                // create only one manager.
                return CacheManager.getInstance() ?: run {
                    val executorService = executor ?: MlKitThreadPool()
                    val newCacheManager = CacheManager(executorService)
                    CacheManager.setInstance(newCacheManager)
                    newCacheManager
                }
            }
        }
    }
}
