/*
 * Wraps calls to a JSON HTTP API as suspend functions. Each builds a request through the shared
 * request helper and runs it synchronously on the shared OkHttpClient inside the IO dispatcher. A
 * non-success response becomes a thrown errorOf result, and the body is decoded with the shared
 * Json instance. Every response sits in a use block, so it is closed even when decoding throws.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.FileOutputStream

/**
 * Both dependencies are shared by every call, so the client's settings and the Json decoding
 * options apply alike to all endpoints.
 */
class AiApi(
    val json: Json,
    val client: OkHttpClient,
) {

        // /api/teams/:name
        suspend fun deleteTeam(name: String): ApiOk = withContext(Dispatchers.IO) {
            // execute() blocks the calling thread, which is why each method runs inside
            // withContext(Dispatchers.IO).
            val req = request("/api/teams/${enc(name)}").delete().build()
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                // An empty or whitespace-only body is replaced by "{}", so a reply with no content
                // still decodes, as long as every ApiOk field has a default.
                val raw = r.body?.string().orEmpty().ifBlank { "{}" }
                json.decodeFromString(ApiOk.serializer(), raw)
            }
        }

        // /api/teams/:name/knowledge/[file]
        suspend fun deleteTeamKnowledge(name: String, file: String): ApiKnowledgeList = withContext(Dispatchers.IO) {
            val req = request("/api/teams/${enc(name)}/knowledge/${enc(file)}").delete().build()
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                val raw = r.body?.string().orEmpty().ifBlank { "{}" }
                // The reply is decoded as the team's knowledge list after the deletion.
                json.decodeFromString(ApiKnowledgeList.serializer(), raw)
            }
        }

        // /api/connect/:provider (DELETE = 'disconnect')
        suspend fun disconnect(provider: String) = withContext(Dispatchers.IO) {
            val req = request("/api/connect/${enc(provider)}").delete().build()
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                val raw = r.body?.string().orEmpty().ifBlank { "{}" }
                // Only the providers field of the decoded reply is returned to the caller.
                json.decodeFromString(ApiProviders.serializer(), raw).providers
            }
        }

        // /api/discover
        suspend fun discover(provider: String?, baseUrl: String?): String = withContext(Dispatchers.IO) {
            val payload = buildJsonObject {
                // A null argument is sent as an explicit JSON null rather than left out, so
                // discover(null, "b") posts {"provider":null,"baseUrl":"b"}.
                put("provider", provider)
                put("baseUrl", baseUrl)
            }.toString()
            val req = request("/api/discover")
                .post(payload.toRequestBody("application/json".toMediaType())).build()
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                // The body is returned as raw text without decoding, and a missing body yields "".
                r.body?.string().orEmpty()
            }
        }

        // /api/voice/donate (multipart upload of the recording with its prompt)
        suspend fun donateVoice(file: java.io.File, prompt: ApiPrompt, sha256: String) = withContext(Dispatchers.IO) {
            // The prompt is sent as a JSON string form field next to the WAV file and its sha256
            // value.
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name,
                    file.asRequestBody("audio/wav".toMediaType()))
                .addFormDataPart("prompt", json.encodeToString(ApiPrompt.serializer(), prompt))
                .addFormDataPart("sha256", sha256)
                .build()
            val req = request("/api/voice/donate")
                .post(body).build()
            // The response is closed once its status is checked, its body is never read, and the method returns Unit.
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw errorOf(r)
            }
        }

        // /api/apk/:id/file (binary download); returns the number of bytes written
        suspend fun downloadApk(id: String, dst: java.io.File): Long = withContext(Dispatchers.IO) {
            val req = request("/api/apk/$id/file").get().build()
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                // copyTo returns the byte count, which each enclosing use passes through as the
                // method's result. FileOutputStream truncates an existing dst before writing.
                r.body!!.byteStream().use { ins ->
                    FileOutputStream(dst).use { out -> ins.copyTo(out) }
                }
            }
        }

}
