/*
 * Uploads a voice donation as a multipart form POST on the IO dispatcher. The WAV is sent under
 * the field file with the file name voice.wav, alongside promptId, the spoken text and a fixed
 * consent value.
 */
package com.example.myapplication.data.net

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Uploads a recorded WAV together with its prompt id and the spoken text. */
internal suspend fun AiApi.donateVoice(wav: File, prompt: ApiPrompt, spoken: String) = withContext(Dispatchers.IO) {
    val type = "audio/wav".toMediaType()
    val multipart = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addPart(MultipartBody.Part.createFormData("file", "voice.wav", wav.asRequestBody(type)))
        .addFormDataPart("promptId", prompt.id)
        .addFormDataPart("text", spoken)
        .addFormDataPart("consent", "yes")
        .build()
    val request = request("/api/dataset/voice").post(multipart).build()
    // Any non-2xx response raises errorOf's exception, and a successful body is closed without
    // being read.
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw errorOf(response)
    }
}
