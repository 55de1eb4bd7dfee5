/*
 * Wraps the backend's HTTP interface around one OkHttp client and one lenient Json setup. Requests
 * take their base URL from the current settings, run blocking on the IO dispatcher, and turn
 * non-success responses into ApiException through errorOf. Streamed chat output arrives as named
 * events with JSON data, which parseEvent maps onto StreamEvent values, returning null for
 * malformed ones. discoverByChat builds on that stream, gathering text and cited sources, then
 * pulling story objects out of the text. Every request but /health carries the signed-in user's
 * Firebase ID token (request, token); sse streams an endpoint's server-sent events as (event, data)
 * pairs, which chat, live and research turn into typed events through ChatEventForwarder,
 * LiveCollector and ResearchCollector. The endpoint members follow, grouped by feature.
 */
package com.example.myapplication.data.net

import android.util.Log
import com.example.myapplication.data.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class AiApi(private val settings: SettingsStore) {
    /**
     * Unknown keys are skipped so new server fields don't break decoding, nulls may be left out,
     * and defaults are still written into request bodies.
     */
    internal val json = Json { ignoreUnknownKeys = true; explicitNulls = false; encodeDefaults = true }
    val jsonType = "application/json; charset=utf-8".toMediaType()
    /**
     * The pool keeps zero idle connections, so no connection is held between calls, and the
     * two-minute read timeout leaves room for slow replies.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectionPool(ConnectionPool(0, 1, TimeUnit.MINUTES))
        .retryOnConnectionFailure(true)
        .connectTimeout(12, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Trailing slashes are stripped so that paths join cleanly, and a blank setting falls back to
     * the built-in host.
     */
    private suspend fun base(): String = settings.current().serverUrl.trim().trimEnd('/').ifBlank { "https://backend.example" }

    /**
     * T is reified so that each call site decodes the body into its own type.
     */
    private suspend inline fun <reified T> call(method: String, path: String, body: String? = null): T =
        withContext(Dispatchers.IO) {
            val req = request(path).method(method, body?.toRequestBody(jsonType)).build()
            // use closes the response even when errorOf or decoding throws.
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                json.decodeFromString<T>(r.body?.string().orEmpty())
            }
        }

    /** Asks the chat endpoint for recent stories on a topic and parses the JSON lines it answers with. */
    internal suspend fun discoverByChat(topic: String, lang: String): List<ApiStory> {
        val prompt = "Search the web for 8 recent, important stories (the last few days) about: " +
            (AiApiKt.DISCOVER_TOPICS[topic] ?: AiApiKt.DISCOVER_TOPICS.getValue("foryou")) + ". Answer ONLY with one " +
            "JSON object per line and nothing else, like {\"title\":\"…\",\"summary\":\"two sentences\"," +
            "\"source\":\"publisher\",\"url\":\"https://…\",\"when\":\"2 hours ago\"}. Write title and " +
            "summary in $lang. Use the real article URL."
        val text = StringBuilder()
        val sources = mutableListOf<ApiSource>()
        chat(ChatRequest(listOf(ApiMessage("user", prompt)), "fast",
            ApiContext(language = lang, tools = ApiTools(false, false, false))))
            .collect {
                when (it) {
                    is StreamEvent.Text -> text.append(it.text)
                    is StreamEvent.Sources -> sources.addAll(it.sources)
                    else -> Unit
                }
            }
        // The pattern only matches flat objects that contain a title key, so a reply with two
        // story lines and a sentence of prose yields two candidates, and any line that fails to
        // decode is dropped.
        val stories = Regex("\\{[^{}]*\"title\"[^{}]*\\}").findAll(text)
            .mapNotNull { m -> runCatching { json.decodeFromString<ApiStory>(m.value) }.getOrNull() }
            .toList()
            .mapIndexed { i, s ->
                // A story without a link takes the one from the cited source at the same position.
                if (s.url.startsWith("http")) s else sources.getOrNull(i)
                    ?.let { ws -> s.copy(url = ws.url, source = s.source.ifBlank { ws.title }) } ?: s
            }
        // The error is raised only when nothing decoded; if every story is filtered out below, an
        // empty list is returned instead.
        if (stories.isEmpty()) throw ApiException("No stories right now. Pull down to try again.")
        // Stories still lacking an http link or a title are removed, and at most ten are kept.
        return stories.filter { it.url.startsWith("http") && it.title.isNotBlank() }.take(10)
    }

    internal fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    internal fun errorOf(r: Response): ApiException {
        val text = r.body?.string().orEmpty()
        // A non-blank message from the server's error body wins; otherwise 404 gets its own text
        // and any other status shows its code.
        val msg = runCatching { json.decodeFromString<ApiError>(text).message }.getOrNull()?.takeIf { it.isNotBlank() }
            ?: if (r.code == 404) "This needs the newest Zolai GPT server. Please try again later."
            else "Server error (HTTP ${r.code})."
        // Only the first 300 characters of the body are logged.
        Log.e("API", "HTTP ${r.code} ${r.request.url.encodedPath}: ${text.take(300)}")
        return ApiException(msg)
    }

    /** Maps a stored language name to the short code the server takes. */
    internal fun languageCode(language: String): String = when {
        // This check runs before the hyphen rule, so any Zomi name maps to ctd; later, "en-US"
        // gives "en" and an unlisted name such as "German" gives "ge".
        language.startsWith("Zomi") || language == "ctd" -> "ctd"
        language.contains('-') -> language.substringBefore('-').lowercase()
        language == "Burmese" -> "my"
        language == "Japanese" -> "ja"
        else -> language.take(2).lowercase()
    }

    internal fun parseEvent(event: String, data: String): StreamEvent? {
        // Data that is not a JSON object yields null, as do unknown event names, so the caller can
        // skip them.
        val o = runCatching { json.decodeFromString<JsonObject>(data) }.getOrNull() ?: return null
        return when (event) {
            "text" -> StreamEvent.Text(o["t"]?.jsonPrimitive?.content ?: "")
            "thought" -> StreamEvent.Thought(o["t"]?.jsonPrimitive?.content ?: "")
            "sources" -> StreamEvent.Sources(json.decodeFromJsonElement(ListSerializer(ApiSource.serializer()), o["sources"] ?: return null))
            "file" -> StreamEvent.File(o["name"]?.jsonPrimitive?.content ?: "file",
                o["mime"]?.jsonPrimitive?.content ?: "application/octet-stream", o["data"]?.jsonPrimitive?.content ?: return null)
            "action" -> json.decodeFromString<ApiAction>(data).let { StreamEvent.Action(it) }
            "memory" -> {
                val mem = ((o["add"] as? JsonArray)?.map { i -> i.jsonPrimitive.content.trim() }?.filter { it.isNotBlank() }) ?: emptyList()
                StreamEvent.Memory(mem)
            }
            "followups" -> {
                val qs = (o["questions"] as? JsonArray)?.mapNotNull { i -> i.jsonPrimitive.content.takeIf { it.isNotBlank() } } ?: emptyList()
                StreamEvent.FollowUps(qs)
            }
            "usage" -> {
                // Going through a double accepts values like "12.0", giving 12, and a missing or
                // non-numeric value drops the event.
                val left = o["left"]?.jsonPrimitive?.content?.toDoubleOrNull()?.toInt() ?: return null
                // Low is true only when the value's content is exactly "true".
                val low = o["low"]?.jsonPrimitive?.content == "true"
                StreamEvent.Usage(left, low)
            }
            "error" -> StreamEvent.Failure(o["message"]?.jsonPrimitive?.content ?: "Something went wrong.")
            "done" -> StreamEvent.Done
            else -> null
        }
    }

    internal suspend fun post(path: String, body: String): Request =
        request(path).post(body.toRequestBody(jsonType)).build()

    // ── Request plumbing ─────────────────────────────────────────────────────────────────

    /** Every call but /health starts here and carries the signed-in user's ID token. */
    internal suspend fun request(path: String): Request.Builder =
        Request.Builder()
            .url(base() + path)
            .header("Authorization", "Bearer ${token()}")

    /**
     * Streams an SSE endpoint. Each emitted pair is (eventName, dataJson). A failed
     * request is retried once before the stream reports an error.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun sse(path: String, bodyJson: String): Flow<Pair<String, String>> = callbackFlow {
        // call is a var because the retry replaces it with a clone, and awaitClose reads it when
        // cancelling, so whichever attempt is live is the one stopped.
        var call = client.newCall(post(path, bodyJson))
        val lock = Any()
        // A plain thread runs the blocking execute and reads, which leaves the producer coroutine
        // free to suspend in awaitClose.
        Thread {
            try {
                try {
                    call.execute()
                } catch (e: IOException) {
                    // A cancelled call means the collector is gone, so the call is not retried and
                    // the outer catch sends nothing.
                    synchronized(lock) {
                        if (call.isCanceled()) throw e
                        Log.w("API", "$path: retrying after ${e.javaClass.simpleName}")
                        // An OkHttp call can run only once, so the retry needs a fresh clone of the
                        // same request.
                        call = call.clone()
                    }
                    call.execute()
                }.use { response ->
                    if (!response.isSuccessful) throw errorOf(response)
                    val reader = response.body?.source() ?: throw ApiException("Empty response.")
                    var event = "message"
                    var data = StringBuilder()
                    while (!reader.exhausted()) {
                        val line = reader.readUtf8Line() ?: break
                        when {
                            line.startsWith("event:") -> event = line.substringAfter(':').trim()
                            // Data lines of one event are trimmed and joined with no separator.
                            line.startsWith("data:") -> data.append(line.substringAfter(':').trim())
                            // A blank line ends an event: "event: delta", "data: {}", "" emits
                            // ("delta", "{}"). A blank line with no data sends nothing and keeps
                            // the event name.
                            line.isEmpty() && data.isNotEmpty() -> {
                                trySendBlocking(event to data.toString())
                                data = StringBuilder()
                                event = "message"
                            }
                        }
                    }
                }
                // At end of stream the flow closes normally, and a final event with no blank line
                // after it is never sent.
                close()
            } catch (e: Exception) {
                if (!call.isCanceled()) {
                    Log.e("API", "$path stream failed", e)
                    trySendBlocking("error" to json.encodeToString(
                        ApiError.serializer(), ApiError(message = e.message ?: "Connection lost.")
                    ))
                }
                close()
            }
        }.start()
        // Cancelling the call makes the blocked read throw, so the thread ends through the catch.
        awaitClose { synchronized(lock) { call.cancel() } }
    }.flowOn(Dispatchers.IO)

    internal suspend fun token(): String {
        val user = FirebaseAuth.getInstance().currentUser
            ?: throw ApiException("Please sign in again.")
        // Passing false lets Firebase return its cached token until it expires, and a null token
        // becomes an empty string.
        return user.getIdToken(false).await().token.orEmpty()
    }

    // Sends the JSON body with the given method on the IO dispatcher and decodes the reply;
    // a blank reply is read as "{}"
    private suspend inline fun <reified T> request(
        method: String,
        path: String,
        encodedBody: String? = null,
    ): T =
        withContext(Dispatchers.IO) {
            // Any method other than GET, PUT or DELETE falls through to POST.
            val httpRequest = request(path).let { builder ->
                when (method) {
                    "GET" -> builder.get()
                    "PUT" -> {
                        // A PUT without a body still sends "{}".
                        builder.put((encodedBody ?: "{}").toRequestBody(jsonType))
                    }
                    "DELETE" -> {
                        // A DELETE with a body carries it. Without one, it falls back to a plain
                        // delete.
                        encodedBody
                            ?.let { builder.method("DELETE", it.toRequestBody(jsonType)) }
                            ?: builder.delete()
                    }
                    else -> builder.post((encodedBody ?: "{}").toRequestBody(jsonType))
                }
            }.build()

            // The use block closes the response even when decoding throws.
            client.newCall(httpRequest).execute().use { response ->
                if (!response.isSuccessful) throw errorOf(response)
                val body = response.body?.string().orEmpty().ifBlank { "{}" }
                json.decodeFromString<T>(body)
            }
        }

    // ── Chat, live, research, agent (SSE) ───────────────────────────────────────────────

    /**
     * The flow is cold, so the request is encoded and sent only when collected; each
     * (event, data) frame becomes a StreamEvent through parseEvent.
     */
    fun chat(body: ChatRequest): Flow<StreamEvent> = flow {
        val line = json.encodeToString(ChatRequest.serializer(), body)
        sse("/api/chat", line).collect(ChatEventForwarder(this@AiApi, this))
    }

    /** Live voice turns: sentences, actions, done and error events of /api/live. */
    fun live(body: ChatRequest): Flow<LiveEvent> = flow {
        // The request is serialized once up front; the flow is cold, so each collector opens its
        // own stream.
        sse("/api/live", json.encodeToString(ChatRequest.serializer(), body))
            .collect(LiveCollector(this, this@AiApi))
    }

    fun research(body: ApiResearchRequest): Flow<ResearchEvent> = flow {
        // Nothing is sent until the flow is collected, and each data payload is decoded on its
        // own by ResearchCollector.
        sse("/api/research", json.encodeToString(ApiResearchRequest.serializer(), body))
            .collect(ResearchCollector(this, this@AiApi))
    }

    // ── Agent (SSE) ─────────────────────────────────────────────────────────
    fun agent(body: ApiAgentRequest): Flow<Pair<String, String>> = sse(
        "/api/agent",
        json.encodeToString(ApiAgentRequest.serializer(), body),
    )

    fun computer(body: ApiComputerRequest): Flow<Pair<String, String>> {
        val json = json.encodeToString(ApiComputerRequest.serializer(), body)
        return sse("/api/agent/computer", json)
    }

    // ── Knowledge base ───────────────────────────────────────────────────────────────────

    /** Server answers with the item list. */
    suspend fun addKnowledge(add: ApiKnowledgeAdd): ApiKnowledgeList {
        val body = json.encodeToString(ApiKnowledgeAdd.serializer(), add)
        return withContext(Dispatchers.IO) {
            client.newCall(request("/api/knowledge").post(body.toRequestBody(jsonType)).build())
                .execute().use { response ->
                    if (!response.isSuccessful) throw errorOf(response)
                    // A blank body is parsed as the empty object "{}" instead of an empty string,
                    // so an empty 2xx reply does not fail on empty input.
                    json.decodeFromString(
                        ApiKnowledgeList.serializer(),
                        response.body?.string().orEmpty().ifBlank { "{}" }
                    )
                }
        }
    }

    suspend fun addTeamKnowledge(teamId: String, add: ApiKnowledgeAdd): ApiKnowledgeList {
        val path = "/api/teams/${enc(teamId)}/knowledge"
        val body = json.encodeToString(ApiKnowledgeAdd.serializer(), add)
        return withContext(Dispatchers.IO) {
            client.newCall(request(path).post(body.toRequestBody(jsonType)).build())
                .execute().use { response ->
                    if (!response.isSuccessful) throw errorOf(response)
                    json.decodeFromString(
                        ApiKnowledgeList.serializer(),
                        response.body?.string().orEmpty().ifBlank { "{}" }
                    )
                }
        }
    }

    suspend fun knowledge(): ApiKnowledgeList = withContext(Dispatchers.IO) {
        val req = request("/api/knowledge").get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            val text = resp.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiKnowledgeList.serializer(), text)
        }
    }

    suspend fun deleteKnowledge(id: String): ApiKnowledgeList {
        // The id is encoded as one path segment, so "a/b" becomes "a%2Fb".
        val path = "/api/knowledge/${enc(id)}"
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.delete()
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                val text = it.body?.string() ?: ""
                json.decodeFromString(ApiKnowledgeList.serializer(), text.ifBlank { "{}" })
            }
        }
    }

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

    suspend fun adminGrant(grant: ApiGrant): ApiCredits = withContext(Dispatchers.IO) {
        // The grant is serialized to a JSON string and sent through post, and the full ApiCredits
        // response comes back rather than just its users.
        client.newCall(post("/api/app/admin/credits", json.encodeToString(ApiGrant.serializer(), grant))).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            json.decodeFromString(ApiCredits.serializer(), resp.body!!.string())
        }
    }

    suspend fun approveClaim(claimId: String, approve: Boolean): ApiOk {
        // The claim id goes through enc before it is placed in the path, so it always forms
        // exactly one path segment.
        val path = "/api/app/admin/claims/${enc(claimId)}"
        val body = json.encodeToString(ApiApprove(approve))
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.post(body.toRequestBody(jsonType))
            // The use block closes the response both after decoding and when the error is thrown.
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                // A missing or blank body becomes "{}", so decoding succeeds only if every ApiOk
                // field has a default.
                json.decodeFromString<ApiOk>(it.body?.string().orEmpty().ifBlank { "{}" })
            }
        }
    }

    suspend fun block(target: String, blocked: Boolean): ApiOk {
        val body = json.encodeToString(ApiBlock(target, blocked))
        return withContext(Dispatchers.IO) {
            val builder = request("/api/app/admin/block")
            builder.post(body.toRequestBody(jsonType))
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                json.decodeFromString<ApiOk>(it.body?.string().orEmpty().ifBlank { "{}" })
            }
        }
    }

    // ── Credits, plan, pay ──────────────────────────────────────────────────
    suspend fun credits(): ApiCredits = withContext(Dispatchers.IO) {
        val builder = request("/api/app/credits")
        builder.get()
        client.newCall(builder.build()).execute().use {
            if (!it.isSuccessful) throw errorOf(it)
            // A null body throws here. A blank body is decoded as is, with no fallback to an empty
            // object.
            json.decodeFromString(ApiCredits.serializer(), it.body!!.string())
        }
    }

    suspend fun me(): ApiMe = withContext(Dispatchers.IO) {
        val body = request("/api/app/me")
        body.get()
        client.newCall(body.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // This call has no blank-body fallback, so a missing or empty body makes it throw.
            json.decodeFromString(ApiMe.serializer(), resp.body!!.string())
        }
    }

    /**
     * Redeem a referral code. Returns the caller's credits as the server
     * reports them.
     */
    suspend fun joinReferral(code: String): ApiCredits = withContext(Dispatchers.IO) {
        // The code is trimmed first, so " AB12 " is sent as {"code":"AB12"}. Building a JsonObject
        // leaves the quoting of the code's characters to the serializer.
        val body = json.encodeToString(
            JsonObject.serializer(),
            JsonObject(mapOf("code" to JsonPrimitive(code.trim()))),
        )
        val response = client.newCall(
            request("/api/app/referral")
                .post(body.toRequestBody(jsonType))
                .build()
        ).execute()
        response.use {
            // A rejected code surfaces as the exception from errorOf, and no credits are returned.
            if (!it.isSuccessful) throw errorOf(it)
            json.decodeFromString(ApiCredits.serializer(), it.body!!.string())
        }
    }

    suspend fun claimPayment(request: ApiClaimRequest): ApiClaim = withContext(Dispatchers.IO) {
        val json = json.encodeToString(ApiClaimRequest.serializer(), request)
        val req = request("/api/pay/local/claim")
            .post(json.toRequestBody(jsonType))
            .build()
        // use closes the response even when decoding or errorOf throws.
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            // A missing or blank body is read as an empty object
            this@AiApi.json.decodeFromString(ApiClaimOne.serializer(), (r.body?.string() ?: "").ifBlank { "{}" })
        }.claim
    }

    /**
     * Returns only the claims field of the decoded ApiClaims.
     */
    suspend fun myClaims() = withContext(Dispatchers.IO) {
        val builder = request("/api/pay/local/claims")
        builder.get()
        client.newCall(builder.build()).execute().use {
            if (!it.isSuccessful) throw errorOf(it)
            val text = it.body?.string() ?: ""
            json.decodeFromString(ApiClaims.serializer(), text.ifBlank { "{}" })
        }
    }.claims

    suspend fun payPaypal(item: String): PayOrder = withContext(Dispatchers.IO) {
        // Shares the PayRequest body and PayOrder result with paySubscribe; only the endpoint
        // differs.
        client.newCall(post("/api/pay/paypal/create", json.encodeToString(PayRequest.serializer(), PayRequest(item)))).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            json.decodeFromString(PayOrder.serializer(), r.body!!.string())
        }
    }

    suspend fun paySubscribe(item: String): PayOrder = withContext(Dispatchers.IO) {
        client.newCall(post("/api/pay/paypal/subscribe", json.encodeToString(PayRequest.serializer(), PayRequest(item)))).execute().use { r ->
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

    // ── Teams ───────────────────────────────────────────────────────────────
    suspend fun teams(): List<ApiTeam> = withContext(Dispatchers.IO) {
        val builder = request("/api/teams")
        builder.get()
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val raw = response.body?.string() ?: ""
            json.decodeFromString(ApiTeams.serializer(), raw.ifBlank { "{}" })
        }
    }.teams

    suspend fun createTeam(name: String, kind: String): ApiTeam {
        val body = json.encodeToString(ApiNewTeam.serializer(), ApiNewTeam(name, kind))
        // The .team field is read after the IO block returns the decoded wrapper.
        return withContext(Dispatchers.IO) {
            val builder = request("/api/teams")
            builder.post(body.toRequestBody(jsonType))
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                val text = it.body?.string() ?: ""
                // A blank reply is decoded as an empty object.
                json.decodeFromString(ApiTeamOne.serializer(), text.ifBlank { "{}" })
            }
        }.team
    }

    /** Sets a team's instructions. The response wraps the team in {"team": ...}. */
    suspend fun editTeam(teamId: String, instructions: String): ApiTeam {
        val path = "/api/teams/${enc(teamId)}"
        val body = json.encodeToString(ApiTeamEdit.serializer(), ApiTeamEdit(instructions))
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.put(body.toRequestBody(jsonType))
            client.newCall(builder.build()).execute().use { resp ->
                if (!resp.isSuccessful) throw errorOf(resp)
                val text = resp.body?.string().orEmpty()
                // The {"team": ...} wrapper is decoded inside the IO block, and .team is read
                // after it returns.
                json.decodeFromString(ApiTeamOne.serializer(), text.ifBlank { "{}" })
            }
        }.team
    }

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

    /**
     * Sends the invite code as an ApiJoin body and unwraps the team from the ApiTeamOne reply, so
     * callers never see the wrapper.
     */
    suspend fun joinTeam(code: String): ApiTeam {
        val bodyJson = json.encodeToString(ApiJoin.serializer(), ApiJoin(code))
        val reply = withContext(Dispatchers.IO) {
            val request = request("/api/teams/join").post(bodyJson.toRequestBody(jsonType)).build()
            client.newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) throw errorOf(resp)
                // A missing or blank body is swapped for "{}" so the decoder sees an empty object
                // instead of failing on empty input.
                val text = resp.body?.string().orEmpty().ifBlank { "{}" }
                json.decodeFromString(ApiTeamOne.serializer(), text)
            }
        }
        return reply.team
    }

    /**
     * Ask the server for an invite to the given team.
     */
    suspend fun inviteTeam(teamId: String): ApiInvite {
        // The team id passes through enc before it is placed in the path.
        val path = "/api/teams/${enc(teamId)}/invite"
        return withContext(Dispatchers.IO) {
            // The invite POST carries an empty JSON object as its body.
            val response = client.newCall(
                request(path)
                    .post("{}".toRequestBody(jsonType))
                    .build()
            ).execute()
            response.use {
                if (!it.isSuccessful) throw errorOf(it)
                val text = it.body?.string() ?: ""
                json.decodeFromString(ApiInvite.serializer(), text.ifBlank { "{}" })
            }
        }
    }

    /** Gives credits to a team member. A blank response body is read as `{}`. */
    suspend fun giveCredits(teamId: String, email: String, credits: Int): ApiOk {
        val path = "/api/teams/${enc(teamId)}/give"
        val body = json.encodeToString(ApiGive.serializer(), ApiGive(email, credits))
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.post(body.toRequestBody(jsonType))
            // use closes the response even when the errorOf exception is thrown, which releases
            // the connection.
            client.newCall(builder.build()).execute().use { resp ->
                if (!resp.isSuccessful) throw errorOf(resp)
                val text = resp.body?.string().orEmpty()
                // An empty or whitespace-only body becomes "{}", so decoding relies on ApiOk's
                // defaults instead of failing on empty input.
                json.decodeFromString(ApiOk.serializer(), text.ifBlank { "{}" })
            }
        }
    }

    /** Changes a member's role and returns the updated team. */
    suspend fun setTeamRole(teamId: String, userId: String, role: String): ApiTeam {
        // Only teamId goes into the path, through enc; userId and role travel in the JSON body.
        val path = "/api/teams/${enc(teamId)}/role"
        val body = json.encodeToString(ApiTeamRole(userId, role))
        // The blocking call runs on the IO dispatcher, and .team is read from the decoded wrapper
        // after the context switch returns.
        return withContext(Dispatchers.IO) {
            val response = client.newCall(request(path).post(body.toRequestBody(jsonType)).build()).execute()
            response.use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                // A missing body becomes an empty string, so null and empty replies both end up
                // being decoded from "{}".
                val raw = r.body?.string() ?: ""
                json.decodeFromString<ApiTeamOne>(raw.ifBlank { "{}" })
            }
        }.team
    }

    suspend fun removeMember(teamId: String, memberId: String): ApiOk =
        withContext(Dispatchers.IO) {
            // Both ids pass through enc before going into the path, and use() closes the response
            // even when errorOf throws.
            client.newCall(request("/api/teams/${enc(teamId)}/members/${enc(memberId)}").delete().build())
                .execute().use { r ->
                    if (!r.isSuccessful) throw errorOf(r)
                    // A null or blank body falls back to "{}", so this decode succeeds only if
                    // every ApiOk property has a default.
                    json.decodeFromString<ApiOk>(r.body?.string().orEmpty().ifBlank { "{}" })
                }
        }

    suspend fun teamKnowledge(team: String): ApiKnowledgeList {
        // The team name goes through enc before it becomes a path segment.
        val path = "/api/teams/${enc(team)}/knowledge"
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.get()
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw errorOf(response)
                // A missing body becomes an empty string, which the blank check below then maps to
                // an empty object.
                val raw = response.body?.string() ?: ""
                json.decodeFromString(ApiKnowledgeList.serializer(), raw.ifBlank { "{}" })
            }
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

    /** The team's chat history; TeamChatViewModel polls it. */
    suspend fun teamChat(team: String): List<ApiTeamMessage> = withContext(Dispatchers.IO) {
        val builder = request("/api/teams/${enc(team)}/chat")
        builder.get()
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val raw = response.body?.string() ?: ""
            json.decodeFromString(ApiTeamMessages.serializer(), raw.ifBlank { "{}" })
        }
    }.messages

    // ── Agent teams ────────────────────────────────────────────
    suspend fun teamPost(team: String, text: String, autoPilot: Boolean): List<ApiTeamMessage> {
        val path = "/api/teams/${enc(team)}/chat"
        // The post body is serialized before the switch to the IO dispatcher.
        val body = json.encodeToString(ApiTeamPost.serializer(), ApiTeamPost(text, autoPilot))
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.post(body.toRequestBody(jsonType))
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw errorOf(response)
                val raw = response.body?.string() ?: ""
                json.decodeFromString(ApiTeamMessages.serializer(), raw.ifBlank { "{}" })
            }
        }.messages
    }

    // ── Gem store ───────────────────────────────────────────────────────────
    /** The gem store: entries with sort order, category and search. */
    suspend fun store(sort: String, category: String, q: String): ApiStore {
        // All three query parameters are always appended, each passed through enc.
        val path = "/api/store?sort=${enc(sort)}&category=${enc(category)}&q=${enc(q)}"
        return withContext(Dispatchers.IO) {
            val response = client.newCall(request(path).get().build()).execute()
            response.use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                val raw = r.body?.string() ?: ""
                json.decodeFromString<ApiStore>(raw.ifBlank { "{}" })
            }
        }
    }

    suspend fun shareGem(shareGem: ApiShareGem): ApiStoreOne {
        val body = json.encodeToString(shareGem)
        return withContext(Dispatchers.IO) {
            // Posts to the same /api/store path that store reads with GET.
            val response = client.newCall(request("/api/store").post(body.toRequestBody(jsonType)).build()).execute()
            response.use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                val raw = r.body?.string() ?: ""
                json.decodeFromString<ApiStoreOne>(raw.ifBlank { "{}" })
            }
        }
    }

    /** Records a store action ("use" and the others the store screen offers) on a gem. */
    suspend fun storeAction(gemId: String, action: String): ApiOk =
        withContext(Dispatchers.IO) {
            client.newCall(request("/api/store/${enc(gemId)}/${enc(action)}").post("{}".toRequestBody(jsonType)).build())
                .execute().use { r ->
                    if (!r.isSuccessful) throw errorOf(r)
                    json.decodeFromString<ApiOk>(r.body?.string().orEmpty().ifBlank { "{}" })
                }
        }

    suspend fun removeStoreGem(gemId: String): ApiOk =
        withContext(Dispatchers.IO) {
            client.newCall(request("/api/store/${enc(gemId)}").delete().build())
                .execute().use { r ->
                    if (!r.isSuccessful) throw errorOf(r)
                    json.decodeFromString<ApiOk>(r.body?.string().orEmpty().ifBlank { "{}" })
                }
        }

    // ── MCP servers ─────────────────────────────────────────────────────────
    /** POST /api/mcp. */
    suspend fun mcpAdd(req: ApiMcpAdd): ApiMcpServer {
        val body = json.encodeToString(req)
        return withContext(Dispatchers.IO) {
            val b = request("/api/mcp").post(body.toRequestBody(jsonType))
            val r = client.newCall(b.build()).execute()
            // A missing or blank body is decoded as {}, so decoding then succeeds only if
            // ApiMcpOne can be built from an empty object.
            r.use { if (!it.isSuccessful) throw errorOf(r); json.decodeFromString<ApiMcpOne>(r.body?.string()?.ifBlank { "{}" } ?: "{}") }
        }.server
    }

    /** POST /api/mcp/{id}/refresh. */
    suspend fun mcpRefresh(id: String): ApiMcpServer {
        val path = "/api/mcp/${enc(id)}/refresh"
        return withContext(Dispatchers.IO) {
            // Refresh sends an empty JSON object as its POST body.
            val b = request(path).post("{}".toRequestBody(jsonType))
            val r = client.newCall(b.build()).execute()
            r.use { if (!it.isSuccessful) throw errorOf(r); json.decodeFromString<ApiMcpOne>(r.body?.string()?.ifBlank { "{}" } ?: "{}") }
        }.server
    }

    /** DELETE /api/mcp/{id}. */
    suspend fun mcpRemove(id: String): ApiOk {
        val path = "/api/mcp/${enc(id)}"
        return withContext(Dispatchers.IO) {
            val b = request(path).delete()
            val r = client.newCall(b.build()).execute()
            r.use { if (!it.isSuccessful) throw errorOf(r); json.decodeFromString<ApiOk>(r.body?.string()?.ifBlank { "{}" } ?: "{}") }
        }
    }

    /** GET /api/mcp. */
    suspend fun mcpServers(): ApiMcpList = withContext(Dispatchers.IO) {
        val b = request("/api/mcp").get()
        val r = client.newCall(b.build()).execute()
        // As in the other calls, a blank body becomes {} before it is decoded into ApiMcpList.
        r.use { if (!it.isSuccessful) throw errorOf(r); json.decodeFromString<ApiMcpList>(r.body?.string()?.ifBlank { "{}" } ?: "{}") }
    }

    suspend fun mcpToggle(id: String) = withContext(Dispatchers.IO) {
        val builder = request("/api/mcp/${enc(id)}/toggle")
        // The toggle endpoint takes no input, so an empty JSON object is posted as the body.
        builder.post("{}".toRequestBody(jsonType))
        // use closes the response after the body is read, even when errorOf or decoding throws.
        client.newCall(builder.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // An empty or blank body is read as an empty JSON object.
            val text = resp.body?.string() ?: ""
            json.decodeFromString(ApiMcpOne.serializer(), text.ifBlank { "{}" })
        }
    }.server

    // ── Plugins and connectors ──────────────────────────────────────────────
    // The return value is the plugins property of the decoded ApiPlugins, read after withContext
    // returns.
    suspend fun plugins() = withContext(Dispatchers.IO) {
        client.newCall(request("/api/plugins").get().build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            // A blank reply is parsed as an empty object.
            json.decodeFromString(ApiPlugins.serializer(), r.body?.string().orEmpty().ifBlank { "{}" })
        }
    }.plugins

    suspend fun connectors(): List<ApiProvider> = withContext(Dispatchers.IO) {
        val req = request("/api/connect").get().build()
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            this@AiApi.json.decodeFromString(ApiProviders.serializer(), (r.body?.string() ?: "").ifBlank { "{}" }).providers
        }
    }

    suspend fun connectStart(provider: String): String = withContext(Dispatchers.IO) {
        val req = request("/api/connect/${enc(provider)}/start")
            .post(this@AiApi.json.encodeToString(ApiFrom.serializer(), ApiFrom()).toRequestBody(jsonType))
            .build()
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            this@AiApi.json.decodeFromString(ApiUrl.serializer(), (r.body?.string() ?: "").ifBlank { "{}" }).url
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

    // ── Scheduled tasks ─────────────────────────────────────────────────────
    suspend fun tasks(): List<ApiTask> = withContext(Dispatchers.IO) {
        val resp = client.newCall(request("/api/tasks").get().build()).execute()
        resp.use {
            if (!it.isSuccessful) throw errorOf(it)
            val raw = it.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiTasks.serializer(), raw).tasks
        }
    }

    /** Runs the given task on the backend in the given language and returns its result. */
    suspend fun runTask(taskId: String, language: String): ApiTaskResult = withContext(Dispatchers.IO) {
        // The task id is encoded so it stays a single path segment; for example, "a b/c"
        // becomes "a%20b%2Fc".
        val path = "/api/tasks/${enc(taskId)}/run"
        val body = json.encodeToString(ApiLanguage.serializer(), ApiLanguage(language))
        val resp = client.newCall(request(path).post(body.toRequestBody(jsonType)).build()).execute()
        resp.use {
            if (!it.isSuccessful) throw errorOf(it)
            // A missing or blank body becomes "{}", which decodes to an empty result.
            val raw = it.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiTaskRunOne.serializer(), raw).result
        }
    }

    /** Uploads the task list and returns the list the backend answers with. */
    suspend fun saveTasks(tasks: List<ApiTask>): List<ApiTask> = withContext(Dispatchers.IO) {
        val body = json.encodeToString(ApiTasks.serializer(), ApiTasks(tasks))
        val resp = client.newCall(request("/api/tasks")
            .put(body.toRequestBody(jsonType)).build()).execute()
        resp.use {
            if (!it.isSuccessful) throw errorOf(it)
            val raw = it.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiTasks.serializer(), raw).tasks
        }
    }

    suspend fun runDueTasks(language: String): List<ApiTaskRun> = withContext(Dispatchers.IO) {
        // Wrapping language in ApiLanguage makes the request body a JSON object rather than a bare
        // string.
        val req = post("/api/tasks/run-due", json.encodeToString(ApiLanguage.serializer(), ApiLanguage(language)))
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            // The same blank-body fallback applies here, and only the results list is returned to
            // the caller.
            json.decodeFromString<ApiTaskRuns>(r.body?.string().orEmpty().ifBlank { "{}" }).results
        }
    }

    // ── Studio ──────────────────────────────────────────────────────────────
    suspend fun canvasEdit(req: ApiCanvasRequest): String {
        val body = json.encodeToString(req)
        return withContext(Dispatchers.IO) {
            val builder = request("/api/studio/canvas")
            builder.post(body.toRequestBody(jsonType))
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                // Only the text field of the decoded result leaves this method, because .text is
                // read after withContext returns.
                json.decodeFromString<ApiCanvasResult>(it.body?.string().orEmpty().ifBlank { "{}" })
            }
        }.text
    }

    /// Ask the server to interpret the studio request.
    suspend fun interpret(
        request: ApiInterpretRequest,
    ): ApiInterpretation {
        // The body is encoded before switching to IO, so it is encoded on the caller's dispatcher.
        val body = json.encodeToString(ApiInterpretRequest.serializer(), request)
        return withContext(Dispatchers.IO) {
            // this@AiApi makes request name the class's builder rather than the parameter of the
            // same name.
            val response = client.newCall(
                this@AiApi.request("/api/studio/interpret")
                    .post(body.toRequestBody(jsonType))
                    .build()
            ).execute()
            response.use {
                if (!it.isSuccessful) throw errorOf(it)
                // A missing body becomes an empty string, and blank text is replaced by {}, so an
                // empty reply is decoded as an empty JSON object.
                val text = it.body?.string() ?: ""
                this@AiApi.json.decodeFromString(ApiInterpretation.serializer(),
                    text.ifBlank { "{}" })
            }
        }
    }

    /**
     * Returns only the spec field of the decoded ApiMusicPlan.
     */
    suspend fun musicPlan(planRequest: ApiMusicPlanRequest) = withContext(Dispatchers.IO) {
        val payload = json.encodeToString(ApiMusicPlanRequest.serializer(), planRequest)
        val builder = request("/api/studio/music/plan")
        builder.post(payload.toRequestBody(jsonType))
        client.newCall(builder.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            val text = resp.body?.string() ?: ""
            json.decodeFromString(ApiMusicPlan.serializer(), text.ifBlank { "{}" })
        }
    }.spec

    /**
     * The request is encoded when music is called, before anything collects the Flow.
     */
    fun music(body: ApiMusicRequest): Flow<Pair<String, String>> =
        sse("/api/studio/music", json.encodeToString(ApiMusicRequest.serializer(), body))

    // Not a suspend function: it only encodes the request and hands the path and body to sse.
    fun podcast(body: ApiPodcastRequest) =
        sse("/api/studio/podcast", json.encodeToString(ApiPodcastRequest.serializer(), body))

    /** POST /api/studio/video: the video job as server-sent events. */
    fun video(body: ApiVideoRequest) =
        sse("/api/studio/video", json.encodeToString(
            ApiVideoRequest.serializer(), body,
        ))

    /** POST /api/pdf/translate: the PDF translation as server-sent events. */
    fun translatePdf(body: ApiPdfTranslate) =
        sse("/api/pdf/translate", json.encodeToString(
            ApiPdfTranslate.serializer(), body,
        ))

    /// Ask the server to generate an image for the prompt.
    suspend fun image(
        prompt: String,
        photo: ApiImage?,
        aspectRatio: String?,
    ): ImageResponse = withContext(Dispatchers.IO) {
        // The prompt, photo and aspect ratio travel together as one JSON body.
        val body = json.encodeToString(ImageRequest.serializer(), ImageRequest(prompt, photo, aspectRatio))
        client.newCall(post("/api/image", body)).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            json.decodeFromString(ImageResponse.serializer(), response.body!!.string())
        }
    }

    /**
     * POST /api/tts: text to audio. The reply body is the audio itself, not JSON.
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

    suspend fun bibleStudy(req: ApiStudyRequest): ApiStudyOne {
        val body = json.encodeToString(req)
        return withContext(Dispatchers.IO) {
            val builder = request("/api/bible/study")
            builder.post(body.toRequestBody(jsonType))
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                json.decodeFromString<ApiStudyOne>(it.body?.string().orEmpty().ifBlank { "{}" })
            }
        }
    }

    // ── Answers: sources, export, corrections, APK ──────────────────────────
    suspend fun sources(urls: List<String>, query: String): ApiSourcesResult =
        withContext(Dispatchers.IO) {
            val req = client.newCall(
                post("/api/app/sources", json.encodeToString(ApiSourcesRequest(urls, query)))
            )
            req.execute().use { raw ->
                if (!raw.isSuccessful) throw errorOf(raw)
                // Here a null body throws NullPointerException, and an empty body fails JSON
                // decoding instead of becoming "{}".
                json.decodeFromString<ApiSourcesResult>(raw.body!!.string())
            }
        }

    /** Exports the text in the given format and returns the generated file. */
    suspend fun export(text: String, format: String, title: String): ApiFile = withContext(Dispatchers.IO) {
        val req = post("/api/export", json.encodeToString(ExportRequest.serializer(),
            ExportRequest(text, format, title)))
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // There is no blank-body fallback here, so the body is decoded exactly as received.
            json.decodeFromString(ApiFile.serializer(), resp.body!!.string())
        }
    }

    /** Sends a correction: the question, the answer given and the proposed correction. */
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

    /** Starts an APK build. */
    suspend fun startApk(text: String, title: String? = null): ApkStart =
        withContext(Dispatchers.IO) {
            val req = client.newCall(post("/api/apk", json.encodeToString(ApkRequest(text, title))))
            req.execute().use { raw ->
                if (!raw.isSuccessful) throw errorOf(raw)
                json.decodeFromString<ApkStart>(raw.body!!.string())
            }
        }

    /** Starts an APK build and gives the job id that apkStatus watches. */
    suspend fun buildApk(text: String, title: String? = null): String = startApk(text, title).id

    // ── APK status ──────────────────────────────────────────────────────────
    suspend fun apkStatus(id: String): ApkStatus = withContext(Dispatchers.IO) {
        // id is interpolated into the path exactly as given, without URL-encoding.
        val req = request("/api/apk/$id").get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            json.decodeFromString(ApkStatus.serializer(), resp.body!!.string())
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

    // ── App: health, update, reports, offline model ─────────────────────────
    /**
     * Check that the server answers. Names the server's fast model
     * when the health reply lists one.
     */
    suspend fun health(): String = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("${base()}/health")
            .build()
        // use closes the response, even when the status check throws.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw ApiException("Server answered HTTP ${response.code}.")
            }
            // A reply that does not parse still counts as connected.
            val fast = runCatching {
                // runCatching turns a body that is not a JSON object into null. models is kept
                // only if it is itself an object, and then the content of its fast entry is read,
                // so {"models":{"fast":"m1"}} yields m1.
                json.decodeFromString(JsonObject.serializer(), response.body!!.string())["models"] as? JsonObject
            }.getOrNull()?.get("fast")?.jsonPrimitive?.content
            // A middle dot joins the label and the model name, as in Connected · m1.
            if (fast != null) "Connected \u00b7 $fast" else "Connected"
        }
    }

    /**
     * Warms up the backend: a health request and the current user's ID token.
     * Errors are swallowed.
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

    suspend fun latestApp(): ApiLatest = withContext(Dispatchers.IO) {
        val req = request("/api/app/latest").get().build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw errorOf(resp)
            // Unlike the other GETs there is no blank fallback: a null body throws from !! and an
            // empty one fails decoding.
            json.decodeFromString(ApiLatest.serializer(), resp.body!!.string())
        }
    }

    suspend fun report(report: ApiReport) {
        // The response body is never read: success is judged by status alone and nothing is
        // returned.
        withContext(Dispatchers.IO) {
            client.newCall(post("/api/app/report", json.encodeToString(ApiReport.serializer(), report)))
                .execute().use { r -> if (!r.isSuccessful) throw errorOf(r) }
        }
    }

    suspend fun crash(crash: ApiCrash) = withContext(Dispatchers.IO) {
        val response = client.newCall(post("/api/app/crash", json.encodeToString(ApiCrash.serializer(), crash))).execute()
        // The use block closes the response even when the error is thrown.
        response.use { if (!it.isSuccessful) throw errorOf(it) }
    }

    suspend fun offlineModel(): ApiOfflineModel = withContext(Dispatchers.IO) {
        client.newCall(request("/api/app/offline-model").get().build()).execute().use { r ->
            if (!r.isSuccessful) throw errorOf(r)
            // A blank reply is parsed as an empty object.
            json.decodeFromString(ApiOfflineModel.serializer(), r.body?.string().orEmpty().ifBlank { "{}" })
        }
    }

    // ── Telegram / Viber ────────────────────────────────────────────────────
    suspend fun telegram(): ApiTelegram = withContext(Dispatchers.IO) {
        val builder = request("/api/telegram")
        builder.get()
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val raw = response.body?.string() ?: ""
            json.decodeFromString(ApiTelegram.serializer(), raw.ifBlank { "{}" })
        }
    }

    /** POST /api/telegram/link: the Telegram link code. */
    suspend fun telegramLink(): ApiTelegramLink = withContext(Dispatchers.IO) {
        val request = request("/api/telegram/link")
            .post("{}".toRequestBody(jsonType))
            .build()
        // execute blocks the calling thread, hence the surrounding withContext(Dispatchers.IO);
        // use closes the response even when errorOf's exception is thrown.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            // A missing body and an empty string both become "", which the next step turns into
            // "{}".
            val text = response.body?.string().orEmpty()
            json.decodeFromString(ApiTelegramLink.serializer(), text.ifBlank { "{}" })
        }
    }

    /** GET /api/telegram/viber: the Viber bot. */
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

    /** POST /api/telegram/viber/link: the Viber link code. */
    suspend fun viberLink(): ApiViberLink = withContext(Dispatchers.IO) {
        val request = request("/api/telegram/viber/link")
            .post("{}".toRequestBody(jsonType))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw errorOf(response)
            val text = response.body?.string().orEmpty()
            json.decodeFromString(ApiViberLink.serializer(), text.ifBlank { "{}" })
        }
    }

    // ── Push and cloud sync (/api/me) ───────────────────────────────────────
    public suspend fun pushRegister(registrationToken: String): ApiOk =
        request(
            method = "POST",
            path = "/api/me/push",
            encodedBody = json.encodeToString(ApiPushToken(registrationToken)),
        )

    /**
     * Unregistering sends the same token body as registering, carried on the DELETE request.
     */
    public suspend fun pushUnregister(registrationToken: String): ApiOk =
        request(
            method = "DELETE",
            path = "/api/me/push",
            encodedBody = json.encodeToString(ApiPushToken(registrationToken)),
        )

    /** Turns sync on or off and returns the index the backend answers with. */
    suspend fun setSync(on: Boolean): ApiSyncIndex = withContext(Dispatchers.IO) {
        // Built by hand rather than through a serializer; a Boolean prints as true or false, so
        // the body is valid JSON such as {"on":true}.
        val body = """{"on":$on}"""
        val resp = client.newCall(request("/api/me/sync")
            .put(body.toRequestBody(jsonType)).build()).execute()
        resp.use {
            if (!it.isSuccessful) throw errorOf(it)
            val raw = it.body?.string().orEmpty().ifBlank { "{}" }
            json.decodeFromString(ApiSyncIndex.serializer(), raw)
        }
    }

    // Upload a memory snapshot
    public suspend fun putMemory(items: List<String?>): JsonObject =
        request(
            method = "PUT",
            path = "/api/me/memory",
            encodedBody = json.encodeToString(
                buildJsonObject {
                    // A null entry becomes a JSON null rather than being dropped, so list
                    // positions are kept: [a, null] becomes {"items":["a",null]}.
                    put("items", JsonArray(items.map { JsonPrimitive(it) }))
                },
            ),
        )

    // Upload a synced chat under its URL-encoded id
    public suspend fun putSyncedChat(chat: ApiSyncedChat): JsonObject =
        request(
            method = "PUT",
            path = "/api/me/chats/" + enc(chat.id),
            encodedBody = json.encodeToString(chat),
        )

    /** Loads the synced chat stored for the given id. */
    suspend fun getSyncedChat(id: String): ApiSyncedChat {
        // The id is encoded as one path segment, so "a b" becomes "a%20b".
        val path = "/api/me/chats/${enc(id)}"
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.get()
            client.newCall(builder.build()).execute().use { resp ->
                if (!resp.isSuccessful) throw errorOf(resp)
                val text = resp.body?.string().orEmpty()
                json.decodeFromString(ApiSyncedChat.serializer(), text.ifBlank { "{}" })
            }
        }
    }

    /**
     * The reply is returned as raw JSON, and a blank reply becomes an empty object.
     */
    suspend fun deleteSyncedChat(id: String): JsonObject {
        val path = "/api/me/chats/${enc(id)}"
        return withContext(Dispatchers.IO) {
            val builder = request(path)
            builder.delete()
            client.newCall(builder.build()).execute().use {
                if (!it.isSuccessful) throw errorOf(it)
                val text = it.body?.string() ?: ""
                json.decodeFromString(JsonObject.serializer(), text.ifBlank { "{}" })
            }
        }
    }
}
