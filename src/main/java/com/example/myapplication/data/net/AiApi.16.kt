/*
 * Wraps several backend endpoints in suspend functions that each run on the IO dispatcher. Every
 * call follows the same path: it encodes a request as JSON, either from a serializable class or
 * from a literal string, and sends it with the injected OkHttpClient. A reply with a
 * non-successful status is thrown as an error, and a successful reply body is decoded into a
 * serializable class. The Json instance and the client are shared by all calls.
 */
package com.example.myapplication.data.net

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

@Serializable data class ApiTask(
    val id: String, val title: String, val steps: String, val language: String,
)

/**
 * This is the reply shape of the run endpoint. Only result reaches callers, and the echoed task is
 * decoded but then dropped.
 */
@Serializable internal data class ApiTaskRunOne(val task: ApiTask, val result: String)

@Serializable internal data class ApiTasks(val tasks: List<ApiTask>)

@Serializable data class ApiSyncIndex(val sync: Boolean)

@Serializable internal data class ApiLanguage(val language: String)

@Serializable
private data class CorrectionRequest(
    val question: String,
    val answer: String,
    val correction: String,
)

/** Cliente de la API. El JSON se vuelca en data classes @Serializable y las
 *  llamadas de red se despachan al hilo IO. */
class AiApi(
    val json: Json,
    val client: OkHttpClient
) {

    /** Ejecuta en el backend la tarea indicada en el idioma dado y devuelve
     *  su resultado. */
    suspend fun runTask(taskId: String, language: String): String = withContext(Dispatchers.IO) {
        // The task id is form-encoded so it stays a single path segment; for example, "a b/c"
        // becomes "a%20b%2Fc".
        val path = "/api/tasks/${URLEncoder.encode(taskId, "UTF-8").replace("+", "%20")}/run"
        val body = json.encodeToString(ApiLanguage.serializer(), ApiLanguage(language))
        val resp = client.newCall(request(path).post(body.toRequestBody(JSON_TYPE)).build()).execute()
        resp.use {
            if (!it.isSuccessful) throw errorOf(it)
            // A missing or blank body becomes "{}", but task and result have no defaults, so
            // decoding "{}" throws instead of giving an empty result.
            val raw = it.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiTaskRunOne.serializer(), raw).result
        }
    }

    /** Sube la lista de tareas y devuelve la lista con la que responde el
     *  backend. */
    suspend fun saveTasks(tasks: List<ApiTask>): List<ApiTask> = withContext(Dispatchers.IO) {
        val body = json.encodeToString(ApiTasks.serializer(), ApiTasks(tasks))
        val resp = client.newCall(request("/api/tasks")
            .put(body.toRequestBody(JSON_TYPE)).build()).execute()
        resp.use {
            if (!it.isSuccessful) throw errorOf(it)
            val raw = it.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiTasks.serializer(), raw).tasks
        }
    }

    /** Envía una corrección: la pregunta, la respuesta dada y la corrección
     *  propuesta. */
    suspend fun sendCorrection(question: String, answer: String, correction: String) {
        withContext(Dispatchers.IO) {
            val body = json.encodeToString(
                CorrectionRequest.serializer(),
                CorrectionRequest(question = question, answer = answer, correction = correction),
            )
            val resp = client.newCall(post("/api/dataset/correction", body)).execute()
            // Nothing is read from a successful reply, and use closes the response whether or not
            // it throws.
            resp.use { if (!it.isSuccessful) throw errorOf(it) }
        }
    }

    /** Activa o desactiva la sincronización y devuelve el índice con el que
     *  responde el backend. */
    suspend fun setSync(on: Boolean): ApiSyncIndex = withContext(Dispatchers.IO) {
        // Built by hand rather than through a serializer; a Boolean prints as true or false, so
        // the body is valid JSON such as {"on":true}.
        val body = """{"on":$on}"""
        val resp = client.newCall(request("/api/me/sync")
            .put(body.toRequestBody(JSON_TYPE)).build()).execute()
        resp.use {
            if (!it.isSuccessful) throw errorOf(it)
            val raw = it.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiSyncIndex.serializer(), raw)
        }
    }

    companion object {
        /**
         * One media type is shared by every request body sent from this class.
         */
        private val JSON_TYPE = "application/json".toMediaType()
    }
}
