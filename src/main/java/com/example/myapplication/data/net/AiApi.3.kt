/*
 * Wraps blocking OkHttp calls to the admin, credits and APK-status endpoints in suspend functions
 * that run on Dispatchers.IO and decode JSON with the shared Json instance. Each call builds a
 * request, executes it synchronously, throws the result of errorOf for any non-success status, and
 * closes the response through use once the body is decoded. The agent endpoint instead returns a
 * Flow built by sse, without switching dispatchers.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** Client for the app's HTTP API. */
class AiApi(
    val client: OkHttpClient,
    val json: Json,
) {
    // ── Admin ───────────────────────────────────────────────────────────────
    suspend fun adminClaims(): List<ApiClaim> = withContext(Dispatchers.IO) {
        // Only pending claims are requested, and the ApiClaims wrapper is reduced to its claims
        // list after withContext returns.
        val req = request("/api/app/admin/claims?status=pending").get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // An empty or blank body is read as an empty object
            json.decodeFromString(ApiClaims.serializer(), resp.body?.string().orEmpty().ifBlank { "{}" })
        }
    }.claims

    suspend fun adminStats(fresh: Boolean = false): ApiStats = withContext(Dispatchers.IO) {
        // With fresh = true the path becomes /api/app/admin/stats?fresh=1, while the default false
        // sends the bare path.
        val path = "/api/app/admin/stats" + if (fresh) "?fresh=1" else ""
        val req = request(path).get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            json.decodeFromString(ApiStats.serializer(), resp.body!!.string())
        }
    }

    suspend fun adminUsage(): ApiUsage = withContext(Dispatchers.IO) {
        val req = request("/api/app/admin/usage").get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // An empty or blank body is read as an empty object
            json.decodeFromString(ApiUsage.serializer(), resp.body?.string().orEmpty().ifBlank { "{}" })
        }
    }

    // ── Credits admin ───────────────────────────────────────────────────────
    suspend fun adminCredits(q: String): List<ApiUser> = withContext(Dispatchers.IO) {
        // A blank query sends no q parameter at all; otherwise q is URL-encoded as UTF-8, so "a b"
        // becomes ?q=a+b.
        val path = "/api/app/admin/credits" + if (q.isBlank()) "" else "?q=" + java.net.URLEncoder.encode(q, "UTF-8")
        val req = request(path).get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // Only the users list of the ApiCredits response is returned to the caller.
            json.decodeFromString(ApiCredits.serializer(), resp.body!!.string()).users
        }
    }
    suspend fun adminGrant(grant: ApiGrant): ApiCredits = withContext(Dispatchers.IO) {
        // The grant is serialized to a JSON string and sent through post, and the full ApiCredits
        // response comes back rather than just its users.
        client.newCall(post("/api/app/admin/credits", json.encodeToString(ApiGrant.serializer(), grant))).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            json.decodeFromString(ApiCredits.serializer(), resp.body!!.string())
        }
    }

    // ── Agent (SSE) ─────────────────────────────────────────────────────────
    fun agent(body: ApiAgentRequest): Flow<Any> = sse(
        "/api/agent",
        json.encodeToString(ApiAgentRequest.serializer(), body),
    )

    // ── APK status ──────────────────────────────────────────────────────────
    suspend fun apkStatus(id: String): ApkStatus = withContext(Dispatchers.IO) {
        // id is interpolated into the path exactly as given, without URL-encoding.
        val req = request("/api/apk/$id").get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            json.decodeFromString(ApkStatus.serializer(), resp.body!!.string())
        }
    }
}
