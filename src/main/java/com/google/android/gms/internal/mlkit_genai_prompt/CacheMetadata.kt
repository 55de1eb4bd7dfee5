/*
 * Holds one cache entry's id, file path and last access time, and serializes them to JSON under
 * snake_case keys.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import org.json.JSONObject

data class CacheMetadata(
    val id: String,
    val path: String,
    val lastAccessTime: Long,
) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("id", id)
        json.put("path", path)
        json.put("last_access_time", lastAccessTime)
        return json
    }
}
