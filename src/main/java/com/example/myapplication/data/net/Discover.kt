/*
 * Loads Explore stories from the discover endpoint and, when it answers 404, rebuilds them from
 * one streamed chat round. The fallback gathers streamed text and sources, strips code fences,
 * parses the span between the outermost braces as ApiStories and gives unsourced stories a
 * streamed source.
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

/** The Explore feed's fallback: one streamed chat round assembled into stories. */
private suspend fun AiApi.discoverByChat(category: String, language: String): List<ApiStory> {
    val text = StringBuilder()
    val sources = mutableListOf<ApiSource>()
    chat(category, language, null, emptyList()).collect(DiscoverChatCollector(text, sources))
    val body = text.toString().trim()
        .removePrefix("```json").removePrefix("```").removeSuffix("```").trim()
    val start = body.indexOf('{')
    val end = body.lastIndexOf('}')
    // If there is no brace pair, or the last closing brace comes before the first opening one,
    // nothing can be parsed and the feed is empty.
    if (start == -1 || end <= start) return emptyList()
    val parsed = runCatching { json.decodeFromString(ApiStories.serializer(), body.substring(start, end + 1)) }
        .getOrElse { return emptyList() }
    return parsed.stories.map { story ->
        // Stories without sources get one of the streamed sources.
        if (story.sources.isEmpty() && sources.isNotEmpty()) {
            // Sources are picked by story id modulo their count: id 7 with 3 sources takes
            // sources[1].
            story.copy(sources = listOf(sources[story.id % sources.size]))
        } else {
            story
        }
    }
}
