/*
 * Reads the JSON index file into a map keyed by cache id, where each array element holds id, path
 * and last_access_time. A missing or blank file gives an empty map, and so does any read or parse
 * failure.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException

internal class CacheIndexLoader(private val cacheManager: CacheManager, private val context: Context) {
  suspend operator fun invoke(): Map<String, CacheMetadata> {
    val indexFile = cacheManager.getIndexFile(context)
    if (!indexFile.exists()) return emptyMap()

    try {
      val jsonString = indexFile.readText()
      if (jsonString.isBlank()) return emptyMap()

      val jsonArray = JSONArray(jsonString)
      val index = LinkedHashMap<String, CacheMetadata>()
      // One element missing a field throws JSONException, which discards the whole index.
      for (i in 0 until jsonArray.length()) {
        val obj = jsonArray.getJSONObject(i)
        val metadata =
            CacheMetadata(
                cacheId = obj.getString("id"),
                path = obj.getString("path"),
                lastAccessTime = obj.getLong("last_access_time"))
        if (index.containsKey(metadata.cacheId)) {
          // Always use the last entry.
          Log.w("CacheManager", "Duplicate cache id: ${metadata.cacheId}. Overwriting.")
        }
        // A repeated id replaces the value but keeps its first position in the LinkedHashMap.
        index[metadata.cacheId] = metadata
      }

      return index
    } catch (e: IOException) {
      Log.e("CacheManager", "Failed to read cache index file.", e)
      return emptyMap()
    } catch (e: JSONException) {
      Log.e("CacheManager", "Cache index file is corrupted.", e)
      // Only parse errors delete the file; read errors leave it in place.
      indexFile.delete() // Self-heal by deleting the bad index.
      return emptyMap()
    }
  }
}
