/*
 * Wraps calls to an HTTP backend. Each suspend method builds a request with the request or post
 * helpers, runs the blocking OkHttp call on the IO dispatcher, and throws what errorOf builds from
 * any non-success response. Successful bodies are decoded with the shared lenient Json instance.
 */
package com.example.myapplication.data.net

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

class AiApi(private val store: SessionStore, private val onUnauthorized: suspend () -> Unit) {

    /**
     * Unknown response fields are ignored. With coerceInputValues, a null or unknown enum value
     * for a non-null property that has a default falls back to that default.
     */
    val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    /**
     * One client per AiApi, so all calls share its connection pool.
     */
    val client: OkHttpClient = OkHttpClient()

    suspend fun crash(crash: ApiCrash) = withContext(Dispatchers.IO) {
        val response = client.newCall(post("/api/app/crash", json.encodeToString(ApiCrash.serializer(), crash))).execute()
        // The use block closes the response even when the error is thrown.
        response.use { if (!it.isSuccessful) throw errorOf(it) }
    }

    /**
     * The dispatcher switch keeps any blocking work in buildDatasetPrompt off the caller's thread.
     */
    suspend fun datasetPrompt(sources: Collection<String>): String =
        withContext(Dispatchers.IO) { val s = buildDatasetPrompt(sources); s }

    suspend fun createTeam(name: String, description: String): ApiTeam {
        val body = json.encodeToString(ApiNewTeam.serializer(), ApiNewTeam(name, description))
        // The .team field is read after the IO block returns the decoded wrapper.
        return withContext(Dispatchers.IO) {
            val builder = request("/api/teams")
            builder.post(body.toRequestBody("application/json".toMediaType()))
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                val text = it.body?.string() ?: ""
                // A blank reply is decoded as an empty object.
                json.decodeFromString(ApiTeamOne.serializer(), text.ifBlank { "{}" })
            }
        }.team
    }

    suspend fun credits(): ApiCredits = withContext(Dispatchers.IO) {
        val builder = request("/api/app/credits")
        builder.get()
        client.newCall(builder.build()).execute().use {
            if (!it.isSuccessful) throw errorOf(it)
            // A null body throws here. A blank body is decoded as is, with no fallback to an empty
            // object.
            json.decodeFromString(ApiCredits.serializer(), it.body!!.string())
        }
    }

    suspend fun deleteKnowledge(id: String): ApiKnowledgeList {
        // The id is encoded as one path segment, so "a/b" becomes "a%2Fb".
        val path = "/api/knowledge/${URLEncoder.encode(id, "UTF-8").replace("+", "%20")}"
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.delete()
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                val text = it.body?.string() ?: ""
                json.decodeFromString(ApiKnowledgeList.serializer(), text.ifBlank { "{}" })
            }
        }
    }

    /**
     * The reply is returned as raw JSON, and a blank reply becomes an empty object.
     */
    suspend fun deleteSyncedChat(id: String): JsonObject {
        val path = "/api/me/chats/${URLEncoder.encode(id, "UTF-8").replace("+", "%20")}"
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.delete()
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                val text = it.body?.string() ?: ""
                json.decodeFromString(JsonObject.serializer(), text.ifBlank { "{}" })
            }
        }
    }
}
