/*
 * Each suspend call here runs a blocking OkHttp request on the IO dispatcher and throws the result
 * of errorOf when the status is not successful. Otherwise it decodes the JSON body with a kotlinx
 * serializer, and most calls then return a single field of the decoded object. music differs: it
 * hands its encoded body to sse and returns a Flow of stream events.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

class AiApi(
    val json: Json,
    val client: OkHttpClient,
) {
    companion object {
        /**
         * Content type for every POST body sent from this class.
         */
        private val JSON = "application/json".toMediaType()
    }

    suspend fun mcpToggle(id: String) = withContext(Dispatchers.IO) {
        val builder = request("/api/mcp/${enc(id)}/toggle")
        // The toggle endpoint takes no input, so an empty JSON object is posted as the body.
        builder.post("{}".toRequestBody(JSON))
        // use closes the response after the body is read, even when errorOf or decoding throws.
        client.newCall(builder.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // An empty or blank body is read as an empty JSON object.
            val text = resp.body?.string() ?: ""
            json.decodeFromString(ApiMcpOne.serializer(), text.ifBlank { "{}" })
        }
    }.server

    /**
     * Returns only the claims field of the decoded ApiClaims.
     */
    suspend fun myClaims() = withContext(Dispatchers.IO) {
        val builder = request("/api/pay/local/claims")
        builder.get()
        client.newCall(builder.build()).execute().use {
            if (!it.isSuccessful) throw errorOf(it)
            val text = it.body?.string() ?: ""
            json.decodeFromString(ApiClaims.serializer(), text.ifBlank { "{}" })
        }
    }.claims

    suspend fun me(): ApiMe = withContext(Dispatchers.IO) {
        val body = request("/api/app/me")
        body.get()
        client.newCall(body.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // This call has no blank-body fallback, so a missing or empty body makes it throw.
            json.decodeFromString(ApiMe.serializer(), resp.body!!.string())
        }
    }

    /**
     * The request is encoded when music is called, before anything collects the Flow.
     */
    fun music(body: ApiMusicRequest): Flow<ApiStreamEvent> =
        sse("/api/studio/music", json.encodeToString(ApiMusicRequest.serializer(), body))

    /**
     * Returns only the spec field of the decoded ApiMusicPlan.
     */
    suspend fun musicPlan(planRequest: ApiMusicPlanRequest) = withContext(Dispatchers.IO) {
        val payload = json.encodeToString(ApiMusicPlanRequest.serializer(), planRequest)
        val builder = request("/api/studio/music/plan")
        builder.post(payload.toRequestBody(JSON))
        client.newCall(builder.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            val text = resp.body?.string() ?: ""
            json.decodeFromString(ApiMusicPlan.serializer(), text.ifBlank { "{}" })
        }
    }.spec

}
