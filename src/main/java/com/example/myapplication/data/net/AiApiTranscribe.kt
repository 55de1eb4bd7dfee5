/*
 * Uploads a WAV recording as a multipart form to the transcription endpoint and returns the
 * recognized text. The work runs on the IO dispatcher because execute() blocks.
 */
package com.example.myapplication.data.net

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun AiApi.transcribe(
    wav: File,
    language: String,
    context: String = "",
): String = withContext(Dispatchers.IO) {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart(
            "file", "speech.wav",
            wav.asRequestBody("audio/wav".toMediaType())
        )
        .addFormDataPart("language", languageCode(language))
        .apply {
            // Context is sent only if it is not blank, and it is cut to its first 300 characters.
            if (context.isNotBlank()) {
                addFormDataPart("context", context.take(300))
            }
        }
        .build()
    // A non-success status is thrown as the exception built by errorOf. use closes the response on
    // every path.
    client.newCall(request("/api/transcribe").post(body).build())
        .execute()
        .use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // A missing "text" field gives an empty string instead of failing.
            json.decodeFromString<JsonObject>(resp.body!!.string())["text"]
                ?.jsonPrimitive?.content.orEmpty()
        }
}
