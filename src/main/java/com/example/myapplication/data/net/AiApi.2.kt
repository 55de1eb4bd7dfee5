/*
 * Sends authenticated calls to the AI server. request() builds every call and attaches a Firebase
 * ID token from token(), so each call suspends until a token is ready and fails with ApiException
 * when no user is signed in. The knowledge calls run a blocking OkHttp call on the IO dispatcher,
 * throw errorOf(response) on a non-2xx status, and decode the reply. sse() feeds a callbackFlow
 * from a background thread that parses SSE lines, and cancelling the collector cancels the live
 * call.
 */
package com.example.myapplication.data.net

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Client for the AI server. Every request carries the signed-in user's Firebase ID token
 * as a bearer token.
 *
 * Streaming calls POST JSON and read the answer as Server-Sent Events, exposed as a Flow of
 * (eventName, dataJson) pairs. Errors on the stream arrive as a single `error` event
 * carrying [ApiError].
 */
class AiApi(
    val json: Json,
    private val client: OkHttpClient,
) {
    // ── Knowledge base ───────────────────────────────────────────────────────────────────

    /** Server answers with the item list. */
    suspend fun addKnowledge(add: ApiKnowledgeAdd): ApiKnowledgeList {
        val body = json.encodeToString(ApiKnowledgeAdd.serializer(), add)
        return withContext(Dispatchers.IO) {
            client.newCall(request("/api/knowledge").post(body.toRequestBody(JSON)).build())
                .execute().use { response ->
                    if (!response.isSuccessful) throw errorOf(response)
                    // A blank body is parsed as the empty object "{}" instead of an empty string,
                    // so an empty 2xx reply does not fail on empty input.
                    json.decodeFromString(
                        ApiKnowledgeList.serializer(),
                        response.body?.string().orEmpty().ifBlank { "{}" }
                    )
                }
        }
    }

    suspend fun addTeamKnowledge(teamId: String, add: ApiKnowledgeAdd): ApiKnowledgeList {
        val path = "/api/teams/${enc(teamId)}/knowledge"
        val body = json.encodeToString(ApiKnowledgeAdd.serializer(), add)
        return withContext(Dispatchers.IO) {
            client.newCall(request(path).post(body.toRequestBody(JSON)).build())
                .execute().use { response ->
                    if (!response.isSuccessful) throw errorOf(response)
                    json.decodeFromString(
                        ApiKnowledgeList.serializer(),
                        response.body?.string().orEmpty().ifBlank { "{}" }
                    )
                }
        }
    }

    // ── Request plumbing ─────────────────────────────────────────────────────────────────

    private suspend fun request(path: String): Request.Builder =
        Request.Builder()
            .url(base() + path)
            .header("Authorization", "Bearer ${token()}")

    /**
     * Streams an SSE endpoint. Each emitted pair is (eventName, dataJson). A failed
     * request is retried once before the stream reports an error.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun sse(path: String, bodyJson: String): Flow<Pair<String, String>> = callbackFlow {
        // call is a var because the retry replaces it with a clone, and awaitClose reads it when
        // cancelling, so whichever attempt is live is the one stopped.
        var call = client.newCall(post(path, bodyJson))
        // A plain thread runs the blocking execute and reads, which leaves the producer coroutine
        // free to suspend in awaitClose.
        Thread {
            try {
                try {
                    call.execute()
                } catch (e: IOException) {
                    // A cancelled call means the collector is gone, so the call is not retried and
                    // the outer catch sends nothing.
                    if (call.isCanceled()) throw e
                    Log.w("API", "$path: retrying after ${e.javaClass.simpleName}")
                    // An OkHttp call can run only once, so the retry needs a fresh clone of the
                    // same request.
                    call = call.clone()
                    call.execute()
                }.use { response ->
                    if (!response.isSuccessful) throw errorOf(response)
                    val reader = response.body?.source() ?: throw ApiException("Empty response.")
                    var event = "message"
                    var data = StringBuilder()
                    while (!reader.exhausted()) {
                        val line = reader.readUtf8Line() ?: break
                        when {
                            line.startsWith("event:") -> event = line.substringAfter(':').trim()
                            // Data lines of one event are trimmed and joined with no separator.
                            line.startsWith("data:") -> data.append(line.substringAfter(':').trim())
                            // A blank line ends an event: "event: delta", "data: {}", "" emits
                            // ("delta", "{}"). A blank line with no data sends nothing and keeps
                            // the event name.
                            line.isEmpty() && data.isNotEmpty() -> {
                                trySend(event to data.toString())
                                data = StringBuilder()
                                event = "message"
                            }
                        }
                    }
                }
                // At end of stream the flow closes normally, and a final event with no blank line
                // after it is never sent.
                close()
            } catch (e: Exception) {
                if (!call.isCanceled()) {
                    Log.e("API", "$path stream failed", e)
                    trySend("error" to json.encodeToString(
                        ApiError.serializer(), ApiError(message = e.message ?: "Connection lost.")
                    ))
                }
                close()
            }
        }.start()
        // Cancelling the call makes the blocked read throw, so the thread ends through the catch.
        awaitClose { call.cancel() }
    }.flowOn(Dispatchers.IO)

    private suspend fun token(): String {
        val user = FirebaseAuth.getInstance().currentUser
            ?: throw ApiException("Please sign in again.")
        // Passing false lets Firebase return its cached token until it expires, and a null token
        // becomes an empty string.
        return user.getIdToken(false).await().token.orEmpty()
    }
}
