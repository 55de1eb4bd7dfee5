/*
 * Wraps blocking OkHttp calls to the backend in coroutine functions. Each suspend method moves its
 * call onto Dispatchers.IO, executes it, throws whatever errorOf builds from a non-2xx response,
 * and decodes the body with the injected Json. research instead returns a cold Flow that decodes
 * each server-sent event as it arrives. No state is shared between calls besides the client and
 * Json.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Client for the backend's /api endpoints. Failures surface as [ApiException] / [IOException]
 * for the caller to handle.
 */
class AiApi(
    val json: Json,
    @JvmField val client: OkHttpClient,
) {
    // --- members ----------------------------------------------------------------------------
    suspend fun removeMember(teamId: String, memberId: String): ApiOk =
        withContext(Dispatchers.IO) {
            // Both ids pass through enc before going into the path, and use() closes the response
            // even when errorOf throws.
            client.newCall(request("/api/teams/${enc(teamId)}/members/${enc(memberId)}").delete().build())
                .execute().use { r ->
                    if (!r.isSuccessful) throw errorOf(r)
                    // A null or blank body falls back to "{}", so this decode succeeds only if
                    // every ApiOk property has a default.
                    json.decodeFromString<ApiOk>(r.body?.string().orEmpty().ifBlank { "{}" })
                }
        }

    // --- store ------------------------------------------------------------------------------
    suspend fun removeStoreGem(gemId: String): ApiOk =
        withContext(Dispatchers.IO) {
            client.newCall(request("/api/store/${enc(gemId)}").delete().build())
                .execute().use { r ->
                    if (!r.isSuccessful) throw errorOf(r)
                    json.decodeFromString<ApiOk>(r.body?.string().orEmpty().ifBlank { "{}" })
                }
        }

    // --- report -----------------------------------------------------------------------------
    suspend fun report(report: ApiReport) {
        // The response body is never read: success is judged by status alone and nothing is
        // returned.
        withContext(Dispatchers.IO) {
            client.newCall(post("/api/app/report", json.encodeToString(ApiReport.serializer(), report)))
                .execute().use { r -> if (!r.isSuccessful) throw errorOf(r) }
        }
    }

    // --- research (SSE stream) ---------------------------------------------------------------
    fun research(body: ApiResearchRequest): Flow<ResearchEvent> = flow {
        // Nothing is sent until the flow is collected, and each data payload is decoded on its
        // own. A payload that is not valid ApiResearchEvent JSON throws out of the flow and ends
        // collection.
        sse("/api/research", json.encodeToString(ApiResearchRequest.serializer(), body)).collect { data ->
            when (val e = json.decodeFromString<ApiResearchEvent>(data)) {
                is ApiResearchEvent.Status -> emit(ResearchEvent.Status(e.status, e.message))
                is ApiResearchEvent.Result -> emit(ResearchEvent.Result(e.result))
                is ApiResearchEvent.Error -> emit(ResearchEvent.Error(e.error))
                else -> Unit                                 // unknown event type — ignore
            }
        }
    }

    // --- tasks ------------------------------------------------------------------------------
    suspend fun runDueTasks(language: String): List<ApiRunResult> = withContext(Dispatchers.IO) {
        // Wrapping language in ApiLanguage makes the request body a JSON object rather than a bare
        // string.
        val req = post("/api/tasks/run-due", json.encodeToString(ApiLanguage.serializer(), ApiLanguage(language)))
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            // The same blank-body fallback applies here, and only the results list is returned to
            // the caller.
            json.decodeFromString<ApiTaskRuns>(r.body?.string().orEmpty().ifBlank { "{}" }).results
        }
    }
}
