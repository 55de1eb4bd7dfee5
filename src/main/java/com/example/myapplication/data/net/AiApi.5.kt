/*
 * Wraps the backend HTTP API around one shared Json instance. Streaming endpoints serialize their
 * request and hand it to sse, returning a Flow of StreamEvent. One-shot calls run a blocking
 * OkHttp call on Dispatchers.IO, throw the exception errorOf builds for any non-success status,
 * and decode the response body.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AiApi {

    /**
     * ignoreUnknownKeys lets responses carry fields the data classes lack, and encodeDefaults
     * sends default-valued properties too.
     */
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * The flow is cold, so the request is encoded and sent only when collected, whereas computer
     * encodes at call time.
     */
    fun chat(body: ChatRequest): Flow<StreamEvent> = flow {
        val line = json.encodeToString(ChatRequest.serializer(), body)
        sse("/api/chat", line).collect { emit(it) }
    }

    suspend fun claimPayment(request: ApiClaimRequest): ApiPaidClaim? = withContext(Dispatchers.IO) {
        val json = json.encodeToString(ApiClaimRequest.serializer(), request)
        val req = request("/api/pay/local/claim")
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response even when decoding or errorOf throws.
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            // A missing or blank body is read as an empty object
            this@AiApi.json.decodeFromString(ApiClaimOne.serializer(), (r.body?.string() ?: "").ifBlank { "{}" })
        }.claim
    }

    fun computer(body: ApiComputerRequest): Flow<StreamEvent> {
        val json = json.encodeToString(ApiComputerRequest.serializer(), body)
        return sse("/api/agent/computer", json)
    }

    suspend fun connectStart(provider: String): String = withContext(Dispatchers.IO) {
        val req = request("/api/connect/${enc(provider)}/start")
            .post(this@AiApi.json.encodeToString(ApiFrom.serializer(), ApiFrom()).toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            this@AiApi.json.decodeFromString(ApiUrl.serializer(), (r.body?.string() ?: "").ifBlank { "{}" }).url
        }
    }

    suspend fun connectors(): List<ApiProvider> = withContext(Dispatchers.IO) {
        val req = request("/api/connect").get().build()
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            this@AiApi.json.decodeFromString(ApiProviders.serializer(), (r.body?.string() ?: "").ifBlank { "{}" }).providers
        }
    }

}
