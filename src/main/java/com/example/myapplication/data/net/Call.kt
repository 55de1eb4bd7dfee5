/*
 * Generic JSON call helper: it builds a request from the path, chooses the HTTP verb from method,
 * runs the call on the IO dispatcher and decodes the response into the reified type T.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends a JSON request with the given method (GET, PUT, DELETE, else POST) and parses the response body. */
internal suspend inline fun <reified T> AiApi.call(path: String, method: String, body: String?): T =
    withContext(Dispatchers.IO) {
        val builder = request(path)
        // Any method string other than exactly GET, PUT or DELETE, including lowercase spellings,
        // becomes a POST, and a null body on PUT or POST is sent as {}.
        when (method) {
            "GET" -> builder.get()
            "PUT" -> builder.put((body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaType()))
            "DELETE" -> if (body != null) {
                // builder.method is used here so that the JSON body is sent with the DELETE.
                builder.method("DELETE", body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            } else {
                builder.delete()
            }
            else -> builder.post((body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val text = response.body?.string()
            // An empty body is parsed as an empty JSON object.
            if (text.isNullOrBlank()) json.decodeFromString<T>("{}") else json.decodeFromString<T>(text)
        }
    }
