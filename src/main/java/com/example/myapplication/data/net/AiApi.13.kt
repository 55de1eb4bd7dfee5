/*
 * Wraps the server's HTTP endpoints as suspend functions that each switch to the IO dispatcher,
 * run a blocking OkHttp call and decode the JSON body with the shared Json instance. Authenticated
 * calls start from request, which reads the base URL and token from TokenStore on every call, so a
 * changed server address or login applies without rebuilding this object. Any non-2xx response is
 * turned into an ApiException by errorOf before the body is decoded. Only status and login build
 * requests without the token; every other call throws ApiException when no token is stored.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** 舊站端 HTTP 客戶端：Bearer 認證、封套錯誤、SSE 串流。 */
class AiApi(
    private val tokenStore: TokenStore,
    onAuthExpired: () -> Unit = {},
) {
    val json: Json = NetworkFactory.json
    private val client: OkHttpClient = NetworkFactory.client(tokenStore, onAuthExpired)

    private val base: String get() = tokenStore.baseUrl.trimEnd('/')

    private suspend fun request(path: String): Request.Builder {
        // Throws before any network work when no token is stored.
        val token = tokenStore.token ?: throw ApiException("未登入")
        return Request.Builder()
            .url("$base$path")
            .header("Authorization", "Bearer $token")
    }

    // Every POST body is sent with the JSON media type, including the empty string body used by
    // the pairing calls.
    private suspend fun post(path: String, body: String): Request =
        request(path).post(body.toRequestBody(Net.MEDIA_JSON)).build()

    /** 非 2xx 時將錯誤封套轉為 ApiException（在執行緒內呼叫）。 */
    private fun errorOf(resp: Response): ApiException {
        // The body is read at most once; a null body becomes an empty string, which fails parsing
        // and falls to the generic message.
        val raw = resp.body?.string().orEmpty()
        return try {
            // Uses the envelope's message field when present, e.g. {"message":"bad"} with status
            // 403 gives ApiException(403, "bad"); a missing field gives "HTTP 403".
            ApiException(resp.code, json.parseToJsonElement(raw).jsonObject["message"]?.jsonPrimitive?.content ?: "HTTP ${resp.code}")
        } catch (_: Exception) {
            ApiException(resp.code, "HTTP ${resp.code}")
        }
    }

    // ---- Auth ----
    suspend fun status(): AuthStatus = withContext(Dispatchers.IO) {
        // Built directly rather than through request, so it works before a token exists. The use
        // block closes the response once the body string is read; decoding runs after it.
        json.decodeFromString(AuthStatus.serializer(), client.newCall(Request.Builder().url("$base/api/auth/status").get().build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            r.body!!.string()
        })
    }

    suspend fun login(username: String, password: String, totp: String? = null): ApiLoginResponse = withContext(Dispatchers.IO) {
        // Also sent without the Bearer header; credentials and the optional TOTP code are
        // serialized by the private infix helper at the end of the file.
        json.decodeFromString(ApiLoginResponse.serializer(), client.newCall(Request.Builder().url("$base/api/auth/login").post(BuiltinLoginRequest(username, password, totp).encodeToString(json).toRequestBody(Net.MEDIA_JSON)).build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            r.body!!.string()
        })
    }

    // Subnet pairing：區網免密配對與管理。
    suspend fun requestPairing(): PairingRequestResult = withContext(Dispatchers.IO) {
        // Goes through post, so a stored token is required even though the body is empty.
        json.decodeFromString(PairingRequestResult.serializer(), client.newCall(post("/api/auth/pair", "")).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            r.body!!.string()
        })
    }

    suspend fun listPairingPending(): PairingPendingList = withContext(Dispatchers.IO) {
        json.decodeFromString(PairingPendingList.serializer(), client.newCall(request("/api/auth/pair/pending").get().build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            r.body!!.string()
        })
    }

    // The token argument is a pairing token placed in the path, separate from the Bearer token in
    // the header.
    suspend fun approvePairing(token: String): PairingApproveResult = withContext(Dispatchers.IO) {
        json.decodeFromString(PairingApproveResult.serializer(), client.newCall(post("/api/auth/pair/$token/approve", "")).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            r.body!!.string()
        })
    }

    // Only the status is checked; any response body is discarded.
    suspend fun denyPairing(token: String): Unit = withContext(Dispatchers.IO) {
        client.newCall(request("/api/auth/pair/$token/deny").delete().build()).execute().use { r -> if (!r.isSuccessful) throw errorOf(r) }
    }

    suspend fun listPairedDevices(): PairingDeviceList = withContext(Dispatchers.IO) {
        json.decodeFromString(PairingDeviceList.serializer(), client.newCall(request("/api/auth/devices").get().build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            r.body!!.string()
        })
    }

    suspend fun revokePairedDevice(deviceId: String): Unit = withContext(Dispatchers.IO) {
        client.newCall(request("/api/auth/devices/$deviceId").delete().build()).execute().use { r -> if (!r.isSuccessful) throw errorOf(r) }
    }

    suspend fun me(): AiUser = withContext(Dispatchers.IO) {
        json.decodeFromString(AiUser.serializer(), client.newCall(request("/api/auth/me").get().build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            r.body!!.string()
        })
    }

    suspend fun offlineModel(): ApiOfflineModel = withContext(Dispatchers.IO) {
        client.newCall(request("/api/app/offline-model").get().build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            // 空白回應當作空物件解析
            json.decodeFromString(ApiOfflineModel.serializer(), r.body?.string().orEmpty().ifBlank { "{}" })
        }
    }

    // ---- Pay ----
    suspend fun payPaypal(item: String): PayOrder = withContext(Dispatchers.IO) {
        // Shares the PayRequest body and PayOrder result with paySubscribe; only the endpoint
        // differs.
        client.newCall(post("/api/pay/paypal/create", PayRequest(item).encodeToString(json))).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            json.decodeFromString(PayOrder.serializer(), r.body!!.string())
        }
    }

    suspend fun paySubscribe(item: String): PayOrder = withContext(Dispatchers.IO) {
        client.newCall(post("/api/pay/paypal/subscribe", PayRequest(item).encodeToString(json))).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            json.decodeFromString(PayOrder.serializer(), r.body!!.string())
        }
    }

    suspend fun payUnsubscribe(): PayResult = withContext(Dispatchers.IO) {
        // Sends a literal empty JSON object rather than an empty string.
        client.newCall(post("/api/pay/paypal/unsubscribe", "{}")).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            json.decodeFromString(PayResult.serializer(), r.body!!.string())
        }
    }

    // The return value is the plugins property of the decoded ApiPlugins, read after withContext
    // returns.
    suspend fun plugins() = withContext(Dispatchers.IO) {
        client.newCall(request("/api/plugins").get().build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            // 空白回應當作空物件解析
            json.decodeFromString(ApiPlugins.serializer(), r.body?.string().orEmpty().ifBlank { "{}" })
        }
    }.plugins

    // Not a suspend function: it only encodes the request and hands the path and body to sse.
    fun podcast(body: ApiPodcastRequest) =
        sse("/api/studio/podcast", json.encodeToString(ApiPodcastRequest.serializer(), body))
}

/**
 * Infix form lets callers write request encodeToString json; visible only within this file.
 */
private infix fun BuiltinLoginRequest.encodeToString(json: Json): String = json.encodeToString(BuiltinLoginRequest.serializer(), this)
private infix fun PayRequest.encodeToString(json: Json): String = json.encodeToString(PayRequest.serializer(), this)
