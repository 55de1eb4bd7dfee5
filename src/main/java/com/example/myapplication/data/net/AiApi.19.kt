/*
 * Wraps backend HTTP endpoints for messenger linking, speech synthesis, transcription and two
 * streaming jobs. Each suspend call moves blocking OkHttp work onto Dispatchers.IO, builds its
 * request through the request or post helpers, executes it synchronously and closes the response
 * via use. JSON endpoints throw errorOf on a non-success status, then decode the body with the
 * injected Json. The PDF and video jobs instead pass an encoded body to sse and return what it
 * yields.
 */
package com.example.myapplication.data.net

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * REST-клиент к бэкенду приложения: обычные запросы, SSE-потоки и загрузка файлов.
 */
class AiApi(
    @JvmField val client: OkHttpClient,
    val json: Json,
) {

    // ---- Telegram / Viber ----

    /** POST /api/telegram/link — ссылка привязки Telegram. */
    suspend fun telegramLink(): ApiTelegramLink = withContext(Dispatchers.IO) {
        val request = request("/api/telegram/link")
            .post("{}".toRequestBody(jsonMediaType))
            .build()
        // execute blocks the calling thread, hence the surrounding withContext(Dispatchers.IO);
        // use closes the response even when errorOf's exception is thrown.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            // A missing body and an empty string both become "", which the next step turns into
            // "{}".
            val text = response.body?.string().orEmpty()
            // Пустое тело разбирается как пустой JSON-объект
            json.decodeFromString(ApiTelegramLink.serializer(), text.ifBlank { "{}" })
        }
    }

    /** GET /api/telegram/viber — данные Viber. */
    suspend fun viber(): ApiViber = withContext(Dispatchers.IO) {
        val request = request("/api/telegram/viber")
            .get()
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val text = response.body?.string().orEmpty()
            json.decodeFromString(ApiViber.serializer(), text.ifBlank { "{}" })
        }
    }

    /** POST /api/telegram/viber/link — ссылка привязки Viber. */
    suspend fun viberLink(): ApiViberLink = withContext(Dispatchers.IO) {
        val request = request("/api/telegram/viber/link")
            .post("{}".toRequestBody(jsonMediaType))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val text = response.body?.string().orEmpty()
            json.decodeFromString(ApiViberLink.serializer(), text.ifBlank { "{}" })
        }
    }

    // ---- TTS ----

    /**
     * POST /api/tts — текст → аудио. Тело ответа — бинарные данные аудио, не JSON.
     */
    suspend fun tts(text: String, voice: String, readAloud: Boolean): ByteArray =
        withContext(Dispatchers.IO) {
            // The three arguments are serialized into a single JSON body through TtsRequest, and
            // post supplies the path.
            val body = json.encodeToString(TtsRequest.serializer(), TtsRequest(text, voice, readAloud))
            client.newCall(post("/api/tts", body)).execute().use { response ->
                if (!response.isSuccessful) throw errorOf(response)
                // The whole audio reply is read into one byte array, so memory use grows with clip
                // length.
                response.body!!.bytes()
            }
        }

    // ---- Speech-to-Text ----

    /**
     * POST /api/transcribe — multipart-аудио → текст.
     * [name] — имя файла с расширением.
     */
    suspend fun transcribe(
        file: File,
        name: String,
        language: String,
    ): ApiTranscription = withContext(Dispatchers.IO) {
        // The content type comes from the file's own extension, not from name: "clip.M4A"
        // lowercases to "m4a" and is sent as audio/mp4, while any unlisted or missing extension
        // falls back to audio/mpeg.
        val mediaType = when (file.extension.lowercase()) {
            "wav" -> "audio/wav"
            "ogg" -> "audio/ogg"
            "flac" -> "audio/flac"
            "m4a" -> "audio/mp4"
            else -> "audio/mpeg"
        }
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("file", name, file.asRequestBody(mediaType.toMediaType()))
            // A blank language leaves the form with only the file part.
            val lang = language.takeIf { it.isNotBlank() }
            if (lang != null) addFormDataPart("language", lang)
        }.build()
        client.newCall(
            request("/api/transcribe").post(form).build(),
        ).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            json.decodeFromString(
                ApiTranscription.serializer(),
                response.body?.string().orEmpty().ifBlank { "{}" },
            )
        }
    }

    // ---- PDF-переводчик ----

    /** POST /api/pdf/translate — SSE перевода PDF. */
    fun translatePdf(body: ApiPdfTranslate) =
        sse("/api/pdf/translate", json.encodeToString(
            ApiPdfTranslate.serializer(), body,
        ))

    // ---- Видео-генерация ----

    /** POST /api/studio/video — SSE генерации видео. */
    fun video(body: ApiVideoRequest) =
        sse("/api/studio/video", json.encodeToString(
            ApiVideoRequest.serializer(), body,
        ))

    // ---- Warm-up ----

    /**
     * Прогрев бэкенда: запрос health и получение ID-токена текущего пользователя.
     * Ошибки проглатываются.
     */
    suspend fun warmUp() {
        // health runs first; any exception it throws is caught, and only a successful result is
        // logged.
        runCatching { health() }.onSuccess { Log.i("API", "warm-up: $it") }
        runCatching {
            // With no signed-in user the chain stops at null. Otherwise getIdToken(false) does not
            // force a refresh, and await suspends until the task ends, with any failure swallowed
            // by runCatching.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.await()
        }
    }

}
