/*
 * Wraps the backend's HTTP interface around one OkHttp client and one lenient Json setup. Requests
 * take their base URL from the current settings, run blocking on the IO dispatcher, and turn
 * non-success responses into ApiException through errorOf. Streamed chat output arrives as named
 * events with JSON data, which parseEvent maps onto StreamEvent values, returning null for
 * malformed ones. discoverByChat builds on that stream, gathering text and cited sources, then
 * pulling story objects out of the text.
 */
package com.example.myapplication.data.net

import android.util.Log
import com.example.myapplication.data.SettingsStore
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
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
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; encodeDefaults = true }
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
    private suspend fun discoverByChat(topic: String, lang: String): List<ApiStory> {
        val prompt = "Search the web for 8 recent, important stories (the last few days) about: " +
            (DISCOVER_TOPICS[topic] ?: DISCOVER_TOPICS.getValue("foryou")) + ". Answer ONLY with one " +
            "JSON object per line and nothing else, like {\"title\":\"…\",\"summary\":\"two sentences\"," +
            "\"source\":\"publisher\",\"url\":\"https://…\",\"when\":\"2 hours ago\"}. Write title and " +
            "summary in $lang. Use the real article URL."
        val text = StringBuilder()
        val sources = mutableListOf<ApiSource>()
        chat(ChatRequest(listOf(ApiMessage("user", prompt)), "fast",
            ApiContext(lang = lang, tools = ApiTools(false, false, false))))
            .collect {
                when (it) {
                    is StreamEvent.Text -> text.append(it.t)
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

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private fun errorOf(r: Response): ApiException {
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
    private fun languageCode(language: String): String = when {
        // This check runs before the hyphen rule, so any Zomi name maps to ctd; later, "en-US"
        // gives "en" and an unlisted name such as "German" gives "ge".
        language.startsWith("Zomi") || language == "ctd" -> "ctd"
        language.contains('-') -> language.substringBefore('-').lowercase()
        language == "Burmese" -> "my"
        language == "Japanese" -> "ja"
        else -> language.take(2).lowercase()
    }

    private fun parseEvent(event: String, data: String): StreamEvent? {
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

    private suspend fun post(path: String, body: String): Request =
        request(path).post(body.toRequestBody(jsonType)).build()
}
