/*
 * Wraps HTTP calls to an AI server: a health probe, image generation, studio interpretation, team
 * invites and referral redemption. Each suspend method runs its blocking OkHttp call on
 * Dispatchers.IO and closes the response with use. A non-2xx status is thrown as the value of
 * errorOf, except in health, which throws ApiException itself. Replies are decoded with the shared
 * Json instance into serializable types. The class keeps no state of its own beyond the injected
 * Json and client, so the calls need no particular order.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client for the app's AI server.
 *
 * Every byte crosses the wire on Dispatchers.IO so a slow link cannot stall
 * the UI thread.
 */
class AiApi(
    val json: Json,
    private val client: OkHttpClient,
) {

    /**
     * Check that the server answers. Names the server's fast model
     * when the health reply lists one.
     */
    suspend fun health(): String = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("${base()}/health")
            .build()
        // use closes the response, even when the status check throws.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw ApiException("Server answered HTTP ${response.code}.")
            }
            // A reply that does not parse still counts as connected.
            val fast = runCatching {
                // runCatching turns a body that is not a JSON object into null. models is kept
                // only if it is itself an object, and then the content of its fast entry is read,
                // so {"models":{"fast":"m1"}} yields m1.
                json.decodeFromString(JsonObject.serializer(), response.body!!.string())["models"] as? JsonObject
            }.getOrNull()?.get("fast")?.jsonPrimitive?.content
            // A middle dot joins the label and the model name, as in Connected · m1.
            if (fast != null) "Connected \u00b7 $fast" else "Connected"
        }
    }

    /// Ask the server to generate an image for the prompt.
    suspend fun image(
        prompt: String,
        photo: ApiImage,
        aspectRatio: String,
    ): ImageResponse = withContext(Dispatchers.IO) {
        // The prompt, photo and aspect ratio travel together as one JSON body.
        val body = json.encodeToString(ImageRequest.serializer(), ImageRequest(prompt, photo, aspectRatio))
        client.newCall(post("/api/image", body)).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            json.decodeFromString(ImageResponse.serializer(), response.body!!.string())
        }
    }

    /// Ask the server to interpret the studio request.
    suspend fun interpret(
        request: ApiInterpretRequest,
    ): ApiInterpretation {
        // The body is encoded before switching to IO, so it is encoded on the caller's dispatcher.
        val body = json.encodeToString(ApiInterpretRequest.serializer(), request)
        return withContext(Dispatchers.IO) {
            // this@AiApi makes request name the class's builder rather than the parameter of the
            // same name.
            val response = client.newCall(
                this@AiApi.request("/api/studio/interpret")
                    .post(body.toRequestBody("application/json".toMediaType()))
                    .build()
            ).execute()
            response.use {
                if (!it.isSuccessful) throw errorOf(it)
                // A missing body becomes an empty string, and blank text is replaced by {}, so an
                // empty reply is decoded as an empty JSON object.
                val text = it.body?.string() ?: ""
                this@AiApi.json.decodeFromString(ApiInterpretation.serializer(),
                    text.ifBlank { "{}" })
            }
        }
    }

    /**
     * Ask the server for an invite to the given team.
     */
    suspend fun inviteTeam(teamId: String): ApiInvite {
        // The team id passes through enc before it is placed in the path.
        val path = "/api/teams/${enc(teamId)}/invite"
        return withContext(Dispatchers.IO) {
            // The invite POST carries an empty JSON object as its body.
            val response = client.newCall(
                request(path)
                    .post("{}".toRequestBody("application/json".toMediaType()))
                    .build()
            ).execute()
            response.use {
                if (!it.isSuccessful) throw errorOf(it)
                val text = it.body?.string() ?: ""
                json.decodeFromString(ApiInvite.serializer(), text.ifBlank { "{}" })
            }
        }
    }

    /**
     * Redeem a referral code. Returns the caller's credits as the server
     * reports them.
     */
    suspend fun joinReferral(code: String): ApiCredits = withContext(Dispatchers.IO) {
        // The code is trimmed first, so " AB12 " is sent as {"code":"AB12"}. Building a JsonObject
        // leaves the quoting of the code's characters to the serializer.
        val body = json.encodeToString(
            kotlinx.serialization.json.JsonObject.serializer(),
            kotlinx.serialization.json.JsonObject(
                mapOf("code" to kotlinx.serialization.json.JsonPrimitive(code.trim())),
            ),
        )
        val response = client.newCall(
            request("/api/app/referral")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()
        ).execute()
        response.use {
            // A rejected code surfaces as the exception from errorOf, and no credits are returned.
            if (!it.isSuccessful) throw errorOf(it)
            json.decodeFromString(ApiCredits.serializer(), it.body!!.string())
        }
    }

}
