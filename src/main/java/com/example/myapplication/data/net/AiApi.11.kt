/*
 * Calls the /api/mcp endpoints to list, add, refresh and delete MCP server entries, and decodes
 * the JSON replies with kotlinx.serialization. Each suspend method runs the blocking OkHttp
 * execute on Dispatchers.IO and closes the response with use. A non-success status throws whatever
 * errorOf builds, and add and refresh unwrap the server from an ApiMcpOne reply.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

class AiApi(private val client: OkHttpClient, private val baseUrl: String) {

    /**
     * ignoreUnknownKeys lets replies carry fields the Api classes do not declare, and isLenient
     * accepts relaxed JSON such as unquoted strings.
     */
    val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /** POST /api/mcp. */
    suspend fun mcpAdd(req: ApiMcpAdd): ApiMcpServer {
        val body = json.encodeToString(req)
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            val b = request("/api/mcp").post(body.toRequestBody("application/json".toMediaType()))
            val r = client.newCall(b.build()).execute()
            // A missing or blank body is decoded as {}, so decoding then succeeds only if
            // ApiMcpOne can be built from an empty object.
            r.use { if (!it.isSuccessful) throw errorOf(r); json.decodeFromString<ApiMcpOne>(r.body?.string()?.ifBlank { "{}" } ?: "{}") }
        }.server
    }

    /** POST /api/mcp/{id}/refresh. */
    suspend fun mcpRefresh(id: String): ApiMcpServer {
        val path = "/api/mcp/${enc(id)}/refresh"
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            // Refresh sends an empty JSON object as its POST body.
            val b = request(path).post("{}".toRequestBody("application/json".toMediaType()))
            val r = client.newCall(b.build()).execute()
            r.use { if (!it.isSuccessful) throw errorOf(r); json.decodeFromString<ApiMcpOne>(r.body?.string()?.ifBlank { "{}" } ?: "{}") }
        }.server
    }

    /** DELETE /api/mcp/{id}. */
    suspend fun mcpRemove(id: String): ApiOk {
        val path = "/api/mcp/${enc(id)}"
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            val b = request(path).delete()
            val r = client.newCall(b.build()).execute()
            r.use { if (!it.isSuccessful) throw errorOf(r); json.decodeFromString<ApiOk>(r.body?.string()?.ifBlank { "{}" } ?: "{}") }
        }
    }

    /** GET /api/mcp. */
    suspend fun mcpServers(): ApiMcpList = kotlinx.coroutines.withContext(Dispatchers.IO) {
        val b = request("/api/mcp").get()
        val r = client.newCall(b.build()).execute()
        // As in the other calls, a blank body becomes {} before it is decoded into ApiMcpList.
        r.use { if (!it.isSuccessful) throw errorOf(r); json.decodeFromString<ApiMcpList>(r.body?.string()?.ifBlank { "{}" } ?: "{}") }
    }

}
