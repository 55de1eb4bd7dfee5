/*
 * Wraps server endpoints as suspend functions. Each method encodes a request body with the shared
 * Json instance, then switches to Dispatchers.IO because OkHttp's execute() blocks the thread. A
 * response with a non-success status throws the exception built by errorOf, and any other response
 * is decoded into a serializable model. All calls share one Json and one OkHttpClient.
 */
package com.example.myapplication.data.net

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

/** Client for the server's team, chat and export endpoints. */
class AiApi(
    private val base: () -> String,
    private val token: () -> String?,
) {
    /**
     * ignoreUnknownKeys lets extra server fields pass without failing. explicitNulls = false
     * leaves null properties, such as a null name in ApiTeamEdit, out of the request JSON, and
     * decodes missing nullable fields as null.
     */
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false; isLenient = true }
    /**
     * A single client is shared so its connection pool is reused across calls.
     */
    val client = OkHttpClient()

    /** Gives credits to a team. A blank response body is read as `{}`. */
    suspend fun giveCredits(teamId: String, note: String, amount: Int): ApiOk {
        val path = "/api/teams/${enc(teamId)}/give"
        val body = json.encodeToString(ApiGive.serializer(), ApiGive(note, amount))
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.post(body.toRequestBody("application/json".toMediaType()))
            // use closes the response even when the errorOf exception is thrown, which releases
            // the connection.
            client.newCall(builder.build()).execute().use { resp ->
                if (!resp.isSuccessful) throw errorOf(resp)
                val text = resp.body?.string().orEmpty()
                // An empty or whitespace-only body becomes "{}", so decoding relies on ApiOk's
                // defaults instead of failing on empty input.
                json.decodeFromString(ApiOk.serializer(), text.ifBlank { "{}" })
            }
        }
    }

    /** Renames a team. The response wraps the team in {"team": ...}. */
    suspend fun editTeam(teamId: String, name: String?): ApiTeam {
        val path = "/api/teams/${enc(teamId)}"
        val body = json.encodeToString(ApiTeamEdit.serializer(), ApiTeamEdit(name))
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.put(body.toRequestBody("application/json".toMediaType()))
            client.newCall(builder.build()).execute().use { resp ->
                if (!resp.isSuccessful) throw errorOf(resp)
                val text = resp.body?.string().orEmpty()
                // The {"team": ...} wrapper is decoded inside the IO block, and .team is read
                // after it returns.
                json.decodeFromString(ApiTeamOne.serializer(), text.ifBlank { "{}" })
            }
        }.team
    }

    /** Loads the synced chat stored for the given id. */
    suspend fun getSyncedChat(teamId: String): ApiSyncedChat {
        // The id is encoded with URLEncoder directly, so "a b" becomes "a+b".
        val path = "/api/me/chats/${URLEncoder.encode(teamId, "UTF-8")}"
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.get()
            client.newCall(builder.build()).execute().use { resp ->
                if (!resp.isSuccessful) throw errorOf(resp)
                val text = resp.body?.string().orEmpty()
                json.decodeFromString(ApiSyncedChat.serializer(), text.ifBlank { "{}" })
            }
        }
    }

    /** Exports the text in the given format and returns the generated file. */
    suspend fun export(text: String, format: String, title: String): ApiFile = withContext(Dispatchers.IO) {
        val req = post("/api/export", json.encodeToString(ExportRequest.serializer(),
            ExportRequest(text, format, title)))
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // There is no blank-body fallback here, so the body is decoded exactly as received.
            json.decodeFromString(ApiFile.serializer(), resp.body!!.string())
        }
    }
}
