/*
 * Wraps four JSON POST endpoints as suspend calls that share one pattern: the request object is
 * encoded with the shared json instance on the caller's context, then the blocking OkHttp execute
 * runs on Dispatchers.IO. A response without a success status throws whatever errorOf builds from
 * it. Otherwise the body is decoded into the method's result type. The calls share only the json
 * instance and the request, client and jsonMedia members, and need no particular order.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.RequestBody.Companion.toRequestBody

class AiApi(val json: Json) {

    suspend fun approveClaim(claimId: String, approve: Boolean): ApiOk {
        // The claim id goes through enc before it is placed in the path, so it always forms
        // exactly one path segment.
        val path = "/api/app/admin/claims/${enc(claimId)}"
        val body = json.encodeToString(ApiApprove(approve))
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.post(body.toRequestBody(jsonMedia))
            // The use block closes the response both after decoding and when the error is thrown.
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                // A missing or blank body becomes "{}", so decoding succeeds only if every ApiOk
                // field has a default.
                json.decodeFromString<ApiOk>(it.body?.string().orEmpty().ifBlank { "{}" })
            }
        }
    }

    suspend fun bibleStudy(req: ApiStudyRequest): ApiStudyOne {
        val body = json.encodeToString(req)
        return withContext(Dispatchers.IO) {
            val builder = request("/api/bible/study")
            builder.post(body.toRequestBody(jsonMedia))
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                json.decodeFromString<ApiStudyOne>(it.body?.string().orEmpty().ifBlank { "{}" })
            }
        }
    }

    suspend fun block(target: String, blocked: Boolean): ApiOk {
        val body = json.encodeToString(ApiBlock(target, blocked))
        return withContext(Dispatchers.IO) {
            val builder = request("/api/app/admin/block")
            builder.post(body.toRequestBody(jsonMedia))
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                json.decodeFromString<ApiOk>(it.body?.string().orEmpty().ifBlank { "{}" })
            }
        }
    }

    suspend fun canvasEdit(req: ApiCanvasRequest): String {
        val body = json.encodeToString(req)
        return withContext(Dispatchers.IO) {
            val builder = request("/api/studio/canvas")
            builder.post(body.toRequestBody(jsonMedia))
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                // Only the text field of the decoded result leaves this method, because .text is
                // read after withContext returns.
                json.decodeFromString<ApiCanvasResult>(it.body?.string().orEmpty().ifBlank { "{}" })
            }
        }.text
    }

}
