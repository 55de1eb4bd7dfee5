/*
 * Wraps a few authenticated REST endpoints as suspend functions that send JSON and decode JSON
 * replies. Each public call serialises its argument with the shared json instance and hands the
 * method, path and body to the private request helper. The helper builds the call on the IO
 * dispatcher, runs it synchronously and throws on an unsuccessful status. Otherwise it decodes the
 * body into the caller's reified return type.
 */
package com.example.myapplication.data.net

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

class AiApi(
    private val client: OkHttpClient,
    private val baseUrlProvider: () -> String,
) {
    /**
     * Unknown keys in replies are ignored, so extra server fields don't break decoding. Encoding
     * omits null properties and properties left at their defaults.
     */
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = false
    }

    public suspend fun pushRegister(registrationToken: String): ApiOk =
        request(
            method = "POST",
            path = "/api/me/push",
            encodedBody = json.encodeToString(ApiPushToken(registrationToken)),
        )

    /**
     * Unregistering sends the same token body as registering, carried on the DELETE request.
     */
    public suspend fun pushUnregister(registrationToken: String): ApiOk =
        request(
            method = "DELETE",
            path = "/api/me/push",
            encodedBody = json.encodeToString(ApiPushToken(registrationToken)),
        )

    // Upload a memory snapshot
    public suspend fun putMemory(items: List<String?>): JsonObject =
        request(
            method = "PUT",
            path = "/api/me/memory",
            encodedBody = json.encodeToString(
                buildJsonObject {
                    // A null entry becomes a JSON null rather than being dropped, so list
                    // positions are kept: [a, null] becomes {"items":["a",null]}.
                    put("items", JsonArray(items.map { JsonPrimitive(it) }))
                },
            ),
        )

    // Upload a synced chat under its URL-encoded id
    public suspend fun putSyncedChat(chat: ApiSyncedChat): JsonObject =
        request(
            method = "PUT",
            path = "/api/me/chats/" + URLEncoder.encode(chat.id, "UTF-8"),
            encodedBody = json.encodeToString(chat),
        )

    // Sends the JSON body with the given method on the IO dispatcher and decodes the reply;
    // a blank reply is read as "{}"
    private suspend inline fun <reified T> request(
        method: String,
        path: String,
        encodedBody: String? = null,
    ): T =
        withContext(Dispatchers.IO) {
            // Any method other than GET, PUT or DELETE falls through to POST.
            val httpRequest = request(path).let { builder ->
                when (method) {
                    "GET" -> builder.get()
                    "PUT" -> {
                        // A PUT without a body still sends "{}".
                        builder.put((encodedBody ?: "{}").toRequestBody(jsonMediaType))
                    }
                    "DELETE" -> {
                        // A DELETE with a body carries it. Without one, it falls back to a plain
                        // delete.
                        encodedBody
                            ?.let { builder.method("DELETE", it.toRequestBody(jsonMediaType)) }
                            ?: builder.delete()
                    }
                    else -> builder.post((encodedBody ?: "{}").toRequestBody(jsonMediaType))
                }
            }.build()

            // The use block closes the response even when decoding throws.
            client.newCall(httpRequest).execute().use { response ->
                if (!response.isSuccessful) throw errorOf(response)
                val body = response.body?.string().orEmpty().ifBlank { "{}" }
                json.decodeFromString<T>(body)
            }
        }
}
