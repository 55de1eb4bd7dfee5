/*
 * Loads Explore stories from the discover endpoint and, when it answers 404, rebuilds them from
 * one streamed chat round (AiApi.discoverByChat).
 */
package com.example.myapplication.data.net

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The Explore feed; falls back to one streamed chat round when the endpoint answers 404. */
internal suspend fun AiApi.discover(category: String, language: String): List<ApiStory> = withContext(Dispatchers.IO) {
    val path = "/api/discover?category=${URLEncoder.encode(category, "UTF-8")}&lang=${URLEncoder.encode(language, "UTF-8")}"
    val request = request(path).get().build()
    val stories = client.newCall(request).execute().use { response ->
        // 404: no stories from this endpoint, use the chat fallback.
        if (response.code == 404) return@use null
        if (!response.isSuccessful) throw errorOf(response)
        json.decodeFromString(ApiStories.serializer(), response.body!!.string()).stories
    }
    stories ?: discoverByChat(category, language)
}
