/*
 * Requests the next dataset prompt with a GET on the IO dispatcher, passing recent prompt ids as
 * one comma-joined, URL-encoded skip value.
 */
package com.example.myapplication.data.net

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches a prompt to record, skipping the last 400 of the given prompt ids. */
internal suspend fun AiApi.datasetPrompt(skip: Collection<String>): PromptResponse = withContext(Dispatchers.IO) {
    // Only the last 400 in iteration order are kept, so 450 ids send ids 51 to 450, and an empty
    // collection sends an empty value.
    val avoid = skip.toList().takeLast(400).joinToString(",")
    val path = "/api/dataset/prompt?skip=${URLEncoder.encode(avoid, "UTF-8")}"
    val request = request(path).get().build()
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw errorOf(response)
        json.decodeFromString(PromptResponse.serializer(), response.body!!.string())
    }
}
