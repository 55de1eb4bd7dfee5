/*
 * Wraps HTTP calls to the backend: two JSON GET endpoints, a JSON POST for joining a team, and a
 * server-sent event stream turned into typed events. Blocking OkHttp calls run on Dispatchers.IO
 * inside withContext, and each response is closed by use after decoding. A non-success status is
 * thrown as the exception built by errorOf. The shared Json instance both encodes request bodies
 * and decodes replies, and live parses each string collected from sse as one JSON event.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

class AiApi(
    val json: Json,
    val client: OkHttpClient,
) {

    /**
     * Sends the invite code as an ApiJoin body and unwraps the team from the ApiTeamOne reply, so
     * callers never see the wrapper.
     */
    suspend fun joinTeam(code: String): ApiTeam {
        val bodyJson = json.encodeToString(ApiJoin.serializer(), ApiJoin(code))
        val reply = withContext(Dispatchers.IO) {
            val request = request("/api/teams/join").post(bodyJson.toRequestBody(json_media)).build()
            client.newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) throw errorOf(resp)
                // A missing or blank body is swapped for "{}" so the decoder sees an empty object
                // instead of failing on empty input.
                val text = resp.body?.string().orEmpty().ifBlank { "{}" }
                json.decodeFromString(ApiTeamOne.serializer(), text)
            }
        }
        return reply.team
    }

    suspend fun knowledge(): ApiKnowledgeList = withContext(Dispatchers.IO) {
        val req = request("/api/knowledge").get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            val text = resp.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiKnowledgeList.serializer(), text)
        }
    }

    suspend fun latestApp(): ApiLatest = withContext(Dispatchers.IO) {
        val req = request("/api/app/latest").get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // Unlike the other GETs there is no blank fallback: a null body throws from !! and an
            // empty one fails decoding.
            json.decodeFromString(ApiLatest.serializer(), resp.body!!.string())
        }
    }

    // 将 /api/live 的 SSE 数据逐条解析为流事件。
    fun live(body: ChatRequest): Flow<AiStreamEvent> = flow {
        // The request is serialized once up front; the flow is cold, so each collector opens its
        // own stream.
        sse("/api/live", json.encodeToString(ChatRequest.serializer(), body))
            .collect { data ->
                val root = runCatching { json.parseToJsonElement(data) as? JsonObject }.getOrNull() ?: return@collect
                // Unrecognized event names fall through the when and emit nothing.
                when (plusStr(root["event"]?.jsonPrimitive?.contentOrNull)) {
                    "header" -> emit(AiStreamEvent.Header(
                        model = plusStr(root["model"]?.jsonPrimitive?.contentOrNull),
                        historyCommitUsed = intFld(root, "history_commit_used"),
                        historyTotal = intFld(root, "history_total"),
                        voiceFormat = plusStr(root["voice_format"]?.jsonPrimitive?.contentOrNull),
                        playbackSampleRateHz = intFld(root, "playback_sample_rate_hz"),
                    ))
                    "chunk" -> {
                        // Malformed base64 yields an empty audio array, so a chunk's text still
                        // arrives.
                        val audio = runCatching { plusB64(plusStr(root["audio_b64"]?.jsonPrimitive?.contentOrNull)) }
                            .getOrDefault(ByteArray(0))
                        emit(AiStreamEvent.Chunk(
                            index = intFld(root, "index"),
                            text = plusStr(root["text"]?.jsonPrimitive?.contentOrNull),
                            audio = audio,
                            durationMs = intFld(root, "duration_ms"),
                        ))
                    }
                    "turn" -> emit(AiStreamEvent.Turn(
                        content = plusStr(root["content"]?.jsonPrimitive?.contentOrNull),
                        moves = (plusArr(root["moves"]) ?: JsonArray(emptyList())).flatMap { e ->
                            val o = e as? JsonObject ?: return@flatMap emptyList<AiMove>()
                            // Moves with blank move_text are dropped, as are non-object entries.
                            // Target name tries target_name, then target, then null; character id
                            // prefers a non-blank target_character_id and otherwise uses
                            // target_team_id.
                            val t = plusStr(o["move_text"]?.jsonPrimitive?.contentOrNull)
                            if (t.isBlank()) emptyList() else listOf(AiMove(
                                moveText = t,
                                targetName = plusStr(o["target_name"]?.jsonPrimitive?.contentOrNull)
                                    .ifBlank { plusStr(o["target"]?.jsonPrimitive?.contentOrNull).ifBlank { null } },
                                reason = plusStr(o["reason"]?.jsonPrimitive?.contentOrNull).ifBlank { null },
                                targetCharacterId = o["target_character_id"]?.jsonPrimitive?.contentOrNull
                                    ?.takeIf { it.isNotBlank() } ?: plusStr(o["target_team_id"]?.jsonPrimitive?.contentOrNull),
                            ))
                        },
                    ))
                    "meta" -> emit(AiStreamEvent.Meta(
                        energy = plusStr(root["energy"]?.jsonPrimitive?.contentOrNull),
                        paceMs = intFld(root, "pace_ms"),
                        commitJumpProbHot = floatFld(root, "commit_jump_prob_hot"),
                        commitJumpProbCold = floatFld(root, "commit_jump_prob_cold"),
                    ))
                    "done" -> emit(AiStreamEvent.Done)
                }
            }
    }
}
