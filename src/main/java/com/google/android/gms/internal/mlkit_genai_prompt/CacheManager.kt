/*
 * Keeps an in-memory map of cache entries keyed by cacheId, backed by an index file in a hidden
 * directory under the app's files directory. Each public read or write first makes sure the index
 * has been loaded once, by a single job launched on the executor-backed scope. It then touches the
 * map only while holding mutex. Mutations go through loadAndWriteMap, which rewrites or deletes
 * the index file before releasing the lock. Cache files live alongside the index and are deleted
 * separately.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CacheManager(private val executor: ExecutorService) {

    private val clock: Clock = SystemClock

    /**
     * Guards cacheMap, and every map access happens inside it; it is not reentrant, so code
     * already holding it must not call anything that takes it again.
     */
    private val mutex = Mutex()
    private val cacheMap = mutableMapOf<String, CacheMetadata>()
    /**
     * Lets concurrent first callers launch only one load.
     */
    private val initMutex = Mutex()
    private val scope = CoroutineScope(executor.asCoroutineDispatcher())
    /**
     * Set on first use and never reset, so later callers join a job that has already finished.
     */
    private var initJob: Job? = null
    private val cacheDirName = ".mlkit_prefix_cache"

    internal fun getIndexFile(context: Context): File {
        return File(getCacheDirectory(context), "index")
    }

    /**
     * Creates the directory on demand, so callers always get a path under which the index and
     * cache files can be placed.
     */
    private fun getCacheDirectory(context: Context): File {
        val dir = File(context.applicationContext.filesDir, cacheDirName)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /** Starts loading the index once and waits until that load has finished. */
    private suspend fun ensureIndexLoaded(context: Context) {
        initMutex.withLock {
            if (initJob == null) {
                initJob =
                    scope.launch {
                        reloadIndex(context)
                    }
            }
        }
        initJob?.join()
    }

    /**
     * Public readers use this. reloadIndex uses withMapLock alone because it runs inside initJob
     * and would wait on itself if it called ensureIndexLoaded.
     */
    private suspend fun <T> withLoadedMap(
        context: Context,
        block: suspend MutableMap<String, CacheMetadata>.() -> T,
    ): T {
        ensureIndexLoaded(context)
        return mutex.withLock { cacheMap.block() }
    }

    private suspend fun <T> withMapLock(
        block: suspend MutableMap<String, CacheMetadata>.() -> T,
    ): T {
        return mutex.withLock { cacheMap.block() }
    }

    private suspend fun reloadIndex(context: Context) {
        val newMap =
            withContext(scope.coroutineContext) {
                val indexFile = getIndexFile(context)
                val entries = mutableMapOf<String, CacheMetadata>()
                if (indexFile.exists()) {
                    val bytes = indexFile.readBytes()
                    var index = 0
                    // Each record is six bytes followed by a newline. With 14 bytes and newlines
                    // at 6 and 13, two entries are read and index ends at 14. A trailing run of
                    // six or fewer bytes is never read.
                    while (index + 6 < bytes.size) {
                        if (bytes[index + 6] == '\n'.code.toByte()) {
                            val data = bytes.copyOfRange(index, index + 6)
                            val entry = data.decodeCacheMetadata()
                            // A later record with the same cacheId replaces the earlier one.
                            entries[entry.cacheId] = entry
                            index += 7
                        } else {
                            Log.w(
                                "CacheManager",
                                "Found invalid entry during index read. Ignoring.",
                            )
                            // If the newline is missing, these six bytes are skipped and scanning
                            // resumes right after them.
                            index += 6
                        }
                    }
                }
                entries
            }
        // The parsed map is swapped in under the lock only after the whole file has been read.
        withMapLock {
            clear()
            putAll(newMap)
        }
    }

    internal suspend fun writeMap(context: Context, map: Map<String, CacheMetadata>) {
        withContext(scope.coroutineContext) {
            val indexFile = getIndexFile(context)
            // An empty map is stored as the absence of the index file rather than as an empty
            // file.
            if (map.isEmpty()) {
                if (indexFile.exists()) {
                    if (!indexFile.delete()) {
                        Log.w("CacheManager", "Failed to delete index file.")
                    }
                }
            } else {
                val buffer = ByteArrayOutputStream()
                for (value in map.values) {
                    val data = value.toByteArray()
                    buffer.write(data)
                    buffer.write('\n'.code)
                }
                indexFile.writeBytes(buffer.toByteArray())
            }
        }
    }

    suspend fun getEntry(context: Context, cacheId: String): CacheMetadata? {
        // An empty id is answered without loading the index.
        if (cacheId.isEmpty()) return null

        return withLoadedMap(context) { cacheMap[cacheId] }
    }

    suspend fun writeEntry(context: Context, entry: CacheMetadata) {
        loadAndWriteMap(context) { put(entry.cacheId, entry) }
    }

    /**
     * Loads the index, executes the given write operation — which has complete exclusive ownership
     * of the [cacheMap] — and persists the index.
     */
    private suspend fun <T> loadAndWriteMap(
        context: Context,
        block: suspend MutableMap<String, CacheMetadata>.() -> T,
    ): T {
        ensureIndexLoaded(context)
        // The index is written while the lock is still held, so two mutations cannot be persisted
        // out of order.
        return withMapLock {
            val result = this.block()
            writeMap(context, this)
            result
        }
    }

    private suspend fun writeNamedEntry(context: Context, cacheId: String) {
        withContext(scope.coroutineContext) {
            loadAndWriteMap(context) { remove(cacheId) }
        }
    }

    suspend fun clear(context: Context): Unit {
        withContext(scope.coroutineContext) {
            loadAndWriteMap(context) {
                // This removes every file in the cache directory, the index included. The writeMap
                // that follows then sees an empty map and finds no index left to delete.
                val mutator = this@CacheManager.getCacheDirectory(context).listFiles()
                if (mutator != null) {
                    for (file in mutator) {
                        val deleted = file.delete()
                        if (!deleted) {
                            Log.w("CacheManager", "Failed to delete cache file: ${file.name}.")
                        }
                    }
                }
                this.clear()
            }
        }
    }

    suspend fun removeEntry(context: Context, entry: CacheMetadata): CacheMetadata? {
        return withContext(scope.coroutineContext) {
            removeEntryByKey(context, entry.cacheId)
        }
    }

    /**
     * Returns the removed entry, or null if the id was absent, after persisting the index.
     */
    suspend fun removeEntryByKey(context: Context, cacheId: String): CacheMetadata? {
        return withContext(scope.coroutineContext) {
            loadAndWriteMap(context) { remove(cacheId) }
        }
    }

    /**
     * Touches only the file, not the map or the index; entry.path is resolved relative to the
     * cache directory.
     */
    fun deleteFile(context: Context, entry: CacheMetadata) {
        val file = File(getCacheDirectory(context), entry.path)
        if (file.exists()) {
            val deleted = file.delete()
            if (!deleted) {
                Log.w("CacheManager", "Failed to delete cache file: ${entry.path}.")
            }
        }
    }

    fun generateCacheName(): String {
        // Produces names such as cache_12345_ab12cd34: the clock's current millis plus the first
        // eight characters of a random UUID.
        return "cache_${clock.currentTimeMillis()}_${UUID.randomUUID().toString().substring(0, 8)}"
    }

    companion object {

        @Volatile
        private var sInstance: CacheManager? = null

        fun getInstance(): CacheManager? {
            return sInstance
        }
    }
}
