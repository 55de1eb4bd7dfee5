/*
 * Exposes four server endpoints (team knowledge, team chat, team list, Telegram) as suspend
 * functions that run blocking OkHttp calls on the IO dispatcher and decode the JSON replies with
 * the injected Json. Every method follows the same order: build the path, take a builder from
 * request, set the HTTP method, execute, and close the response through use. A non-success status
 * throws whatever errorOf builds from the response, so decoding only runs on success.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.RequestBody.Companion.toRequestBody

class AiApi(val json: Json) {

    suspend fun teamKnowledge(team: String): ApiKnowledgeList {
        // The team name goes through enc before it becomes a path segment.
        val path = "/api/teams/${enc(team)}/knowledge"
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.get()
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw errorOf(response)
                // A missing body becomes an empty string, which the blank check below then maps to
                // an empty object.
                val raw = response.body?.string() ?: ""
                // A blank body decodes as an empty object.
                json.decodeFromString(ApiKnowledgeList.serializer(), raw.ifBlank { "{}" })
            }
        }
    }

    // ── Agent teams ────────────────────────────────────────────
    suspend fun teamPost(team: String, text: String, autoPilot: Boolean): List<ApiTeamMessage> {
        val path = "/api/teams/${enc(team)}/chat"
        // The post body is serialized before the switch to the IO dispatcher.
        val body = json.encodeToString(ApiTeamPost.serializer(), ApiTeamPost(text, autoPilot))
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.post(body.toRequestBody(jsonMediaType))
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw errorOf(response)
                val raw = response.body?.string() ?: ""
                json.decodeFromString(ApiTeamMessages.serializer(), raw.ifBlank { "{}" })
            }
        }.messages
    }

    suspend fun teams(): List<ApiTeamRef> = withContext(Dispatchers.IO) {
        val builder = request("/api/teams")
        builder.get()
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val raw = response.body?.string() ?: ""
            json.decodeFromString(ApiTeams.serializer(), raw.ifBlank { "{}" })
        }
    }.teams

    // ── Telegram overview ─────────────────────────
    suspend fun telegram(): ApiTelegram = withContext(Dispatchers.IO) {
        val builder = request("/api/telegram")
        builder.get()
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val raw = response.body?.string() ?: ""
            json.decodeFromString(ApiTelegram.serializer(), raw.ifBlank { "{}" })
        }
    }
}
