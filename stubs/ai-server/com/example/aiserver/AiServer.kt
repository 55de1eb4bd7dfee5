/*
 * Stand-in for the app's AI server (AppSettings.serverUrl, https://chat-server.example) and for the
 * other outside hosts the jobs call (currency rates open.er-api.com / cdn.jsdelivr.net, Bible
 * downloads raw.githubusercontent.com, BillingManager's backend.example). No language model exists
 * here: every answer is built from its request. One HTTPS server on this machine answers them all,
 * routed by the Host header; the test run maps the host names to 127.0.0.1 (jdk.net.hosts.file) and
 * trusts the certificate made at build time (javax.net.ssl.trustStore).
 *
 * Accounts come from the bearer ID token of the sign-in stand-in. Every account starts free, not an
 * admin, with the free plan's credits; answers use them up. Only test code (setPlan, setAdmin,
 * setCredits below) may change that directly; over HTTP it changes only through an admin's grant,
 * an admin-approved claim or a referral. PayPal orders never complete.
 */
package com.example.aiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.Base64
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** One request as the routes see it. */
class Call(val ex: HttpExchange, val host: String, val method: String, val path: String,
           val query: Map<String, String>, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
    /** The JSON body, or an empty object. */
    val body: JsonObject by lazy {
        runCatching { Json.parseToJsonElement(text).jsonObject }.getOrDefault(JsonObject(emptyMap()))
    }
    val token: String = ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer").trim()
    fun str(key: String): String = body.str(key)
    var status = 0
}

/** A failed call: answered with {"error","message"} and this HTTP status. */
class Refused(val status: Int, message: String, val code: String = "") : Exception(message)

fun JsonObject.str(key: String): String = (this[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
fun JsonObject.int(key: String, def: Int = 0): Int = (this[key] as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toDoubleOrNull()?.toInt() } ?: def
fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
fun JsonObject.arr(key: String): List<JsonElement> = (this[key] as? JsonArray) ?: emptyList()

/** Builds a JSON object from pairs; values may be String, Number, Boolean, JsonElement, List, Map or null. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to el(it.second) })
fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to el(it.value) })
    is Iterable<*> -> JsonArray(v.map { el(it) })
    else -> JsonPrimitive(v.toString())
}

fun b64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

object AiServer {
    /** The host names this server answers; the hosts file and the certificate name the same. */
    val HOSTS = listOf("chat-server.example", "backend.example", "ai-server.example", "open.er-api.com",
        "cdn.jsdelivr.net", "raw.githubusercontent.com")

    private var server: HttpsServer? = null
    val state = State()

    /** Starts the server on [port] with the key in [keystore] (PKCS12); a second call does nothing. */
    @Synchronized
    fun start(port: Int, keystore: File, password: String) {
        if (server != null) return
        val ks = KeyStore.getInstance("PKCS12").apply { FileInputStream(keystore).use { load(it, password.toCharArray()) } }
        // The JDK's own TLS, whatever security provider the test host put first.
        val kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(ks, password.toCharArray()) }
        val ssl = SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress(System.getProperty("ai-server.ip", "127.0.0.1"), port), 64).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            executor = Executors.newCachedThreadPool { r -> Thread(r, "ai-server").apply { isDaemon = true } }
            createContext("/") { handle(it) }
            start()
        }
    }

    @Synchronized
    fun stop() { server?.stop(0); server = null }

    // ── Test-only controls: nothing in the app can reach these ──────────────
    fun setPlan(email: String, plan: String) { state.account(email).plan = plan }
    fun setAdmin(email: String, admin: Boolean) { state.account(email).admin = admin }
    fun setCredits(email: String, credits: Int) { state.account(email).balance = credits }
    fun setAds(email: String, on: Boolean) { state.account(email).ads = on }
    fun reset() = state.reset()

    private fun handle(ex: HttpExchange) {
        val host = ex.requestHeaders.getFirst("Host").orEmpty().substringBefore(':').lowercase()
        val uri = ex.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val call = Call(ex, host, ex.requestMethod, uri.rawPath, query, ex.requestBody.readBytes())
        try {
            val answer: Any? = when (host) {
                "open.er-api.com", "cdn.jsdelivr.net" -> Outside.rates(call)
                "raw.githubusercontent.com" -> Outside.bible(call)
                "backend.example" -> if (call.path.startsWith("/v1/")) Outside.billing(call, state) else Routes.route(call, state)
                else -> Routes.route(call, state)
            }
            when (answer) {
                Unit -> Unit // a stream already answered
                is Bytes -> send(ex, 200, answer.mime, answer.data)
                else -> send(ex, if (call.status == 0) 200 else call.status, "application/json; charset=utf-8",
                    el(answer).toString().toByteArray())
            }
        } catch (e: Refused) {
            send(ex, e.status, "application/json; charset=utf-8", obj("error" to e.code.ifEmpty { "ERROR" }, "message" to e.message.orEmpty()).toString().toByteArray())
        } catch (e: Exception) {
            runCatching { send(ex, 500, "application/json; charset=utf-8", obj("error" to "ERROR", "message" to (e.message ?: e.javaClass.simpleName)).toString().toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, mime: String, data: ByteArray) {
        ex.responseHeaders.set("Content-Type", mime)
        ex.sendResponseHeaders(status, if (data.isEmpty()) -1 else data.size.toLong())
        if (data.isNotEmpty()) ex.responseBody.write(data)
    }
}

/** A binary answer. */
class Bytes(val mime: String, val data: ByteArray)

/** Server-sent events: `event: name` / `data: json` / blank line, flushed one by one. */
class Sse(private val ex: HttpExchange) {
    init {
        ex.responseHeaders.set("Content-Type", "text/event-stream")
        ex.responseHeaders.set("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
    }
    fun send(event: String, data: JsonObject) {
        ex.responseBody.write("event: $event\ndata: $data\n\n".toByteArray())
        ex.responseBody.flush()
        Thread.sleep(5)
    }
    fun send(event: String, vararg pairs: Pair<String, Any?>) = send(event, obj(*pairs))
}
