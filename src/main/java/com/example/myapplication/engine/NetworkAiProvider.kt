/*
 * Sends chat, translation, image and video-source requests to a fixed backend as JSON POSTs and
 * reports each outcome through readable state fields. Every call follows the same path. It builds
 * the versioned base URL and checks the endpoint against the HTTPS and host rules. It then obtains
 * a session token, cached per Firebase user, and opens a POST connection with bearer and client
 * headers. Finally it writes the JSON body, reads the status and body, and maps the status to a
 * result or a typed provider exception. Each connection is disconnected in a finally block,
 * whatever the outcome.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.document.TranslationPolicy
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Implements AiProvider over HTTPS. isDebugBuild relaxes endpoint checks, allowing any HTTPS host
 * and port and plain HTTP to loopback or emulator hosts.
 */
class NetworkAiProvider(
    private val gson: Gson = Gson(),
    private val isDebugBuild: Boolean = false
) : AiProvider {
    /**
     * Fixed for the lifetime of this instance. It is sent as the anonymous deviceId, as the chat
     * sessionId and in the X-Client-Session-Id header, so the backend sees all requests from one
     * instance as one client.
     */
    val clientSessionId = "zolai-session-${UUID.randomUUID()}"

    /**
     * Starts as LOCAL_FALLBACK and returns to it on resetState. Chat and translation set it to
     * AI_CONNECTED or AI_ERROR. Fields are volatile because they are written on IO dispatcher
     * threads and may be read from others.
     */
    @Volatile var currentState: NetworkProviderState = NetworkProviderState.LOCAL_FALLBACK
        private set

    @Volatile var lastErrorMessage: String? = null; private set
    /**
     * Holds the status of the most recent HTTP response, or 0 when none has been read since reset.
     * The session request does not update it.
     */
    @Volatile var lastHttpCode: Int = 0; private set
    @Volatile var lastProviderName: String? = null; private set

    /**
     * Cached session token and the Firebase uid it was issued for. Both are cleared together on
     * reset, and the token alone is cleared on a 401 or 403.
     */
    @Volatile private var activeSessionToken: String? = null
    @Volatile private var activeFirebaseUid: String? = null

    suspend fun generateImage(
        prompt: String,
        negativePrompt: String? = null,
        aspectRatio: String = "1:1"
    ): ImageApiResponse {
        // The network work runs on the IO dispatcher, so callers may suspend from the main thread.
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            require(prompt.isNotBlank()) { "Image prompt is required." }
            val baseUrl = backendBaseUrl()
            val endpoint = "$baseUrl/ai/image"
            validateEndpointSecurity(endpoint)
            
            // A token failure here is not retried, unlike in the chat call, and propagates
            // straight to the caller.
            val token = acquireSessionToken(baseUrl)
            val connection = openPostConnection(endpoint, token)
            try {
                val requestBody = gson.toJson(
                    ImageApiRequest(
                        prompt = prompt.trim(),
                        negativePrompt = negativePrompt?.trim(),
                        aspectRatio = aspectRatio
                    )
                )
                writeJson(connection, requestBody)
                lastHttpCode = connection.responseCode
                val responseBody = readBody(connection, lastHttpCode)
                
                when {
                    lastHttpCode == 200 || lastHttpCode == 201 -> {
                        gson.fromJson(responseBody, ImageApiResponse::class.java)
                    }
                    // Dropping the cached token makes the next call request a fresh session
                    // instead of reusing the rejected one.
                    lastHttpCode == 401 || lastHttpCode == 403 -> {
                        activeSessionToken = null
                        throw ProviderAuthException("Authentication failed.")
                    }
                    // Both 402 and 429 surface as ProviderQuotaExhaustedException, so callers
                    // cannot tell them apart by type.
                    lastHttpCode == 402 -> {
                        throw ProviderQuotaExhaustedException("Insufficient credits for image generation.")
                    }
                    lastHttpCode == 429 -> {
                        throw ProviderQuotaExhaustedException("Insufficient credits for image generation.")
                    }
                    lastHttpCode == 501 -> {
                        throw ProviderServerException("Image generation provider is not configured yet.")
                    }
                    else -> {
                        throw ProviderServerException("Image generation failed (HTTP $lastHttpCode).")
                    }
                }
            } finally {
                connection.disconnect()
            }
        }
    }

    /**
     * Uses default UserSettings. Whether this call is allowed therefore depends on the default
     * value of isLocalMode.
     */
    override suspend fun generate(prompt: String): String? {
        return generateTedimResponse(prompt, UserSettings())
    }
    
    override suspend fun generateTedimResponse(
        prompt: String,
        settings: UserSettings
    ): String? = generateTedimResponseWithContext(prompt, emptyList(), settings)

    suspend fun generateTedimResponseWithContext(
        prompt: String,
        priorMessages: List<String>,
        settings: UserSettings
    ): String? {
        // Local Mode is rejected before any network work, and the state is still recorded as
        // AI_ERROR so the UI can show why.
        if (settings.isLocalMode) {
            currentState = NetworkProviderState.AI_ERROR
            lastErrorMessage = "Cloud AI is required for chat."
            lastProviderName = null
            throw ProviderServerException("Cloud AI is required for chat. Turn off Local Mode and try again.")
        }
        val response = try {
            executeHttpsChatCall(prompt, priorMessages, settings)
        } catch (e: Exception) {
            currentState = NetworkProviderState.AI_ERROR
            lastErrorMessage = e.message ?: "Cloud AI request failed."
            lastProviderName = null
            // Normalises the reported code by error type: auth failures read as 401 and quota
            // failures as 429. Other errors keep the last real status. If no response was ever
            // read, for example a network failure with lastHttpCode still 0, it reads as 502.
            lastHttpCode = when (e) {
                is ProviderAuthException -> 401
                is ProviderQuotaExhaustedException -> 429
                else -> if (lastHttpCode == 0) 502 else lastHttpCode
            }
            throw e
        }
        currentState = NetworkProviderState.AI_CONNECTED
        lastErrorMessage = null
        lastProviderName = "ZOLAI Cloud AI"
        return response.text
    }

    /**
     * Asks the backend to extract text from the video at the given URL. It makes a single attempt
     * with no retry.
     */
    suspend fun readVideoSource(url: String, settings: UserSettings): String? = withContext(Dispatchers.IO) {
        if (settings.isLocalMode) throw ProviderServerException("Video reading requires Online AI.")
        val baseUrl = backendBaseUrl()
        val endpoint = "$baseUrl/sources/video"
        validateEndpointSecurity(endpoint)
        val token = acquireSessionToken(baseUrl)
        val connection = openPostConnection(endpoint, token)
        try {
            writeJson(connection, gson.toJson(mapOf("url" to url)))
            lastHttpCode = connection.responseCode
            val body = readBody(connection, lastHttpCode)
            if (lastHttpCode !in 200..201) {
                if (lastHttpCode == 401 || lastHttpCode == 403) activeSessionToken = null
                // Error bodies are parsed leniently. If the body is not JSON or has no "message"
                // key, the generic HTTP message is used instead.
                val message = runCatching {
                    @Suppress("UNCHECKED_CAST")
                    (gson.fromJson(body, Map::class.java) as Map<String, Any?>)["message"]?.toString()
                }.getOrNull()
                throw ProviderServerException(message ?: "Video source unavailable (HTTP $lastHttpCode).")
            }
            val response = gson.fromJson(body, ChatApiResponse::class.java)
            // A 2xx answer still counts as failure unless provider_state is exactly "ACTIVE" and
            // the text is non-blank.
            if (response.provider_state != "ACTIVE" || response.text.isBlank()) throw ProviderServerException("Video source is empty.")
            return@withContext response.text
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Clears the session cache as well as the status fields, so the next request must negotiate a
     * new session.
     */
    fun resetState() {
        currentState = NetworkProviderState.LOCAL_FALLBACK
        activeSessionToken = null
        activeFirebaseUid = null
        lastErrorMessage = null
        lastHttpCode = 0
        lastProviderName = null
    }

    private fun backendBaseUrl(): String {
        // Guarantees the base ends in /v1 with no trailing slash, so that appended paths such as
        // /chat form /v1/chat and pass the /v1/ path check.
        val raw = "https://service-primary.example/v1".trim().trimEnd('/')
        return if (raw.endsWith("/v1")) raw else "$raw/v1"
    }

    /**
     * Anything not recognised falls back to "tedim". For example, "Burmese " becomes "myanmar",
     * "EN" becomes "english" and "French" becomes "tedim".
     */
    private fun normalizeLanguage(language: String): String {
        return when (language.trim().lowercase()) {
            "myanmar", "burmese" -> "myanmar"
            "english", "en" -> "english"
            else -> "tedim"
        }
    }

    private suspend fun acquireSessionToken(baseUrl: String): String {
        val currentAuth = FirebaseAuth.getInstance()
        val firebaseUser = currentAuth.currentUser
        // Null when nobody is signed in. Because activeFirebaseUid also starts null, an anonymous
        // session is cached just like a signed-in one.
        val currentUid = firebaseUser?.uid

        // A different signed-in user invalidates the cached session
        if (currentUid != activeFirebaseUid) {
            activeSessionToken = null
            activeFirebaseUid = currentUid
        }

        // A cached, non-blank token for the same user short-circuits the network call.
        activeSessionToken?.let { token ->
            if (token.isNotBlank()) return token
        }

        // Signed-in users exchange a Firebase ID token for a session. Anonymous clients identify
        // themselves by clientSessionId.
        val endpoint = if (firebaseUser != null) {
            "$baseUrl/auth/firebase-session"
        } else {
            "$baseUrl/auth/session"
        }
        validateEndpointSecurity(endpoint)
        
        // The session request itself carries no bearer token.
        val connection = openPostConnection(endpoint, null)
        try {
            val payload = if (firebaseUser == null) {
                mapOf("deviceId" to clientSessionId)
            } else {
                // Passing false lets Firebase return its cached ID token rather than forcing a
                // refresh.
                val idTokenResult = firebaseUser.getIdToken(false).await()
                val idToken = idTokenResult.token
                if (idToken == null) {
                    throw ProviderAuthException("Unable to obtain Firebase identity token.")
                }
                mapOf("idToken" to idToken)
            }

            writeJson(connection, gson.toJson(payload))
            val code = connection.responseCode
            val responseBody = readBody(connection, code)
            
            // Any non-2xx status becomes an auth error, with the response body in the message.
            if (code !in 200..201) {
                throw ProviderAuthException("HTTP $code: Unable to start a secure session: $responseBody")
            }
            
            val response = gson.fromJson(responseBody, SessionAuthResponse::class.java)
            // Accepts either token field name. token wins when both are present.
            val token = response.token ?: response.session_token
            // Tokens without the expected prefix are rejected and nothing is cached.
            if (token.isNullOrBlank() || !token.startsWith("zmt.")) {
                throw ProviderAuthException("Backend returned an invalid session token.")
            }
            
            activeSessionToken = token
            // The uid is stored again with the token, so the cache stays tied to the user who was
            // signed in when the request started.
            activeFirebaseUid = currentUid
            return token
        } finally {
            connection.disconnect()
        }
    }

    private fun validateEndpointSecurity(endpoint: String) {
        // Runs before any connection is opened. Each failure throws IllegalArgumentException, and
        // embedded user:password credentials are refused under every build type.
        val parsed = try { URL(endpoint) } catch (_: Exception) { throw IllegalArgumentException("Security violation: malformed backend URL.") }
        val protocol = parsed.protocol.lowercase()
        val host = parsed.host.lowercase()
        val port = parsed.port
        val encodedPath = parsed.path.lowercase()
        if (!parsed.userInfo.isNullOrBlank()) throw IllegalArgumentException("Security violation: embedded URL credentials are prohibited.")
        if (protocol == "https") {
            // Every HTTPS endpoint must sit under /v1/. In release builds the host must also be on
            // the fixed list, using the default port (-1) or 443.
            if (!encodedPath.startsWith("/v1/")) throw IllegalArgumentException("Security violation: backend path must begin with /v1/.")

            if (!isDebugBuild) {
                val isAllowed = host in setOf(
                    "gateway.example",
                    "service-primary.example",
                    "service-secondary.example"
                )
                require(isAllowed) { "Security violation: backend host is not allowlisted." }
                require(port == -1 || port == 443) { "Security violation: production HTTPS must use port 443." }
            }
        } else if (!(
            isDebugBuild &&
            protocol == "http" &&
            host in setOf("127.0.0.1", "localhost", "10.0.2.2") &&
            encodedPath.startsWith("/v1/")
        )) {
            // Any scheme other than HTTPS passes only in debug builds, and only as http to
            // loopback or emulator hosts under /v1/.
            throw IllegalArgumentException("Security violation: backend must use approved HTTPS.")
        }
    }

    private fun readBody(connection: HttpURLConnection, code: Int): String {
        // HttpURLConnection exposes error bodies only via errorStream, which can be null. In that
        // case the result is an empty string rather than null.
        val stream = if (code in 200..299) connection.inputStream else connection.errorStream
        return stream?.bufferedReader()?.use { it.readText() }.orEmpty()
    }

    private fun openPostConnection(endpoint: String, token: String?): HttpURLConnection {
        // openConnection does not contact the server. The request is sent once the body is written
        // and responseCode is read.
        return (URL(endpoint).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15_000
            // Reads may take up to two minutes to allow for slow AI generation. Connecting is
            // limited to 15 seconds.
            readTimeout = 120_000
            doOutput = true
            // Redirects are not followed. A 3xx arrives as its own code and lands in each caller's
            // generic error branch.
            instanceFollowRedirects = false
            setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            setRequestProperty("Accept", "application/json")
            if (!token.isNullOrBlank()) setRequestProperty("Authorization", "Bearer $token")
            applyClientMetadataHeaders(this)
        }
    }

    private fun applyClientMetadataHeaders(connection: HttpURLConnection) {
        val timestamp = System.currentTimeMillis()
        val nonce = UUID.randomUUID().toString().take(8)
        // Regenerated for every connection as milliseconds plus eight UUID characters, for example
        // "1700000000000-1a2b3c4d", so no two requests share a nonce.
        val instanceNonce = "$timestamp-$nonce"

        connection.setRequestProperty("X-Client-Session-Id", clientSessionId)
        connection.setRequestProperty("X-Client-Instance-Nonce", instanceNonce)
    }

    private fun writeJson(connection: HttpURLConnection, body: String) {
        // Closing the writer closes the request stream. This must happen before responseCode is
        // read, or the body would not be complete.
        OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use {
            it.write(body)
            it.flush()
        }
    }

    suspend fun executeHttpsChatCall(
        prompt: String,
        priorMessages: List<String>,
        settings: UserSettings
    ): ChatApiResponse = withContext(Dispatchers.IO) {
        // Blank prompts fail fast, before any token or network work.
        require(prompt.isNotBlank()) { "Please enter a message." }
        val baseUrl = backendBaseUrl()
        val endpoint = "$baseUrl/chat"
        validateEndpointSecurity(endpoint)
        var attempt = 1
        val maxAttempts = 3
        var lastError: Exception? = null
        
        // Retries transient server and network failures with a growing delay
        while (attempt <= maxAttempts) {
            // A failed session request is retried after a flat 500 ms. On the last attempt the
            // original exception is rethrown.
            val token = try {
                acquireSessionToken(baseUrl)
            } catch (e: Exception) {
                if (attempt == maxAttempts) throw e
                delay(500)
                attempt++
                continue
            }
            // The request is rebuilt on every attempt, and only the last 12 prior messages are
            // sent.
            val request = ChatApiRequest(
                message = TranslationPolicy.chatPrompt(prompt.trim(), settings.defaultAiLanguage),
                language = normalizeLanguage(settings.defaultAiLanguage),
                conversation_id = clientSessionId,
                history = priorMessages.takeLast(12)
            )
            val connection = openPostConnection(endpoint, token)
            try {
                val requestBody = gson.toJson(request)
                writeJson(connection, requestBody)
                lastHttpCode = connection.responseCode
                val responseBody = readBody(connection, lastHttpCode)
                
                when {
                    lastHttpCode == 200 || lastHttpCode == 201 -> {
                        val response = gson.fromJson(responseBody, ChatApiResponse::class.java)
                        // A 2xx response is accepted only with non-blank text and either no
                        // provider_state or state ACTIVE (case-insensitive). For example, state
                        // "DEGRADED" is rejected. No state with is_fallback true is rejected,
                        // while no state with is_fallback false is returned unchanged.
                        if (response.text.isNullOrBlank()) {
                            throw ProviderServerException("Cloud AI returned an empty response.")
                        }
                        val state = response.provider_state?.uppercase()
                        if (state != null && state != "ACTIVE") {
                            throw ProviderServerException("AI provider is unavailable ($state).")
                        }
                        if (response.is_fallback && state != "ACTIVE") {
                            throw ProviderServerException("Real AI output is unavailable.")
                        }
                        // An ACTIVE answer is always returned with is_fallback cleared.
                        return@withContext if (state == "ACTIVE") response.copy(is_fallback = false) else response
                    }
                    lastHttpCode == 401 || lastHttpCode == 403 -> {
                        activeSessionToken = null
                        throw ProviderAuthException("Authentication failed. Please re-authenticate.")
                    }
                    // Quota and credit statuses are not retried, since waiting a few seconds would
                    // not restore credit.
                    lastHttpCode == 402 || lastHttpCode == 429 -> {
                        throw ProviderQuotaExhaustedException("Service quota temporarily unavailable. Please try again shortly.")
                    }
                    lastHttpCode == 400 -> {
                        throw IllegalArgumentException("Bad Request: Invalid format or input.")
                    }
                    // Only these gateway and server statuses are retried. The waits are 500 ms
                    // after attempt 1 and 1500 ms after attempt 2, and the third failure is
                    // thrown.
                    lastHttpCode == 500 || lastHttpCode == 502 || lastHttpCode == 503 || lastHttpCode == 504 -> {
                        val error = ProviderServerException("Server temporary error (HTTP $lastHttpCode).")
                        if (attempt >= maxAttempts) {
                            throw error
                        }
                        delay(if (attempt == 1) 500L else 1500L)
                        lastError = error
                        attempt++
                    }
                    else -> {
                        throw ProviderServerException("Cloud AI service error (HTTP $lastHttpCode).")
                    }
                }
            } catch (e: IOException) {
                if (attempt >= maxAttempts) {
                    throw ProviderServerException("Network connection timeout. Please check your network connection.")
                }
                delay(if (attempt == 1) 500L else 1500L)
                lastError = e
                attempt++
            } finally {
                connection.disconnect()
            }
        }
        throw lastError ?: ProviderServerException("Unable to connect to Cloud AI service.")
    }

    override suspend fun translate(sourceText: String, sourceLanguage: String, targetLanguage: String, settings: UserSettings): String? {
        // Unlike chat, a Local Mode refusal here leaves the state fields untouched.
        if (settings.isLocalMode) throw ProviderServerException("Translation requires Online AI. Turn off Local Mode.")
        val response = try {
            executeHttpsTranslateCall(sourceText, sourceLanguage, targetLanguage, settings)
        } catch (e: Exception) {
            // Errors update state and message but keep lastProviderName and lastHttpCode as the
            // failing call left them.
            currentState = NetworkProviderState.AI_ERROR
            lastErrorMessage = e.message ?: "Translation endpoint error."
            throw e
        }
        currentState = NetworkProviderState.AI_CONNECTED
        lastErrorMessage = null
        lastProviderName = "ZOLAI Cloud Translation"
        return response.text
    }

    suspend fun executeHttpsTranslateCall(
        sourceText: String,
        sourceLanguage: String,
        targetLanguage: String,
        settings: UserSettings
    ): ChatApiResponse = withContext(Dispatchers.IO) {
        require(sourceText.isNotBlank()) { "Please enter text to translate." }
        // Input above 60,000 characters is refused outright. Input above 2,400 characters is
        // split.
        require(sourceText.length <= 60_000) { "Split text into sections below 60,000 characters." }
        if (sourceText.length > 2_400) {
            // Long input is translated in chunks, one request per chunk
            val parts = buildList {
                var start = 0
                while (start < sourceText.length) {
                    // Each chunk holds at most 2,400 characters and ends after the last paragraph
                    // break, else the last sentence end, else the last whitespace in its second
                    // half. With none of these it ends at 2,400 characters, or one early if the
                    // last is a high surrogate.
                    var end = minOf(start + 2_400, sourceText.length)
                    if (end < sourceText.length) {
                        val cut = sourceText.lastIndexOf("\n\n", end - 2).takeIf { it >= start + 1_200 }
                            ?: sourceText.lastIndexOf(". ", end - 2).takeIf { it >= start + 1_200 }
                            ?: (end - 1 downTo start + 1_200).firstOrNull { sourceText[it].isWhitespace() }
                        if (cut != null) end = cut + 1
                    }
                    // Keep surrogate pairs together at chunk boundaries
                    if (end < sourceText.length && sourceText[end - 1].isHighSurrogate()) end--
                    add(sourceText.substring(start, end))
                    start = end
                }
            }
            // Chunks are translated in order, one request at a time, through the single-request
            // path below. Each result gets back the whitespace its chunk was trimmed of, so the
            // pieces join as they were split, and a failure in any chunk aborts the whole
            // translation.
            val translated = parts.map {
                it.takeWhile(Char::isWhitespace) + executeHttpsTranslateCall(it, sourceLanguage, targetLanguage, settings).text + it.takeLastWhile(Char::isWhitespace)
            }.joinToString("").trim()
            // The combined result carries the normalised target language and the TRANSLATED state.
            return@withContext ChatApiResponse(translated, normalizeLanguage(targetLanguage), "TRANSLATED")
        }
        val baseUrl = backendBaseUrl()
        val endpoint = "$baseUrl/translate"
        validateEndpointSecurity(endpoint)
        val token = acquireSessionToken(baseUrl)
        val request = TranslateApiRequest(
            text = sourceText.trim(),
            source_language = sourceLanguage.lowercase(),
            target_language = normalizeLanguage(targetLanguage)
        )
        val connection = openPostConnection(endpoint, token)
        try {
            val requestBody = gson.toJson(request)
            writeJson(connection, requestBody)
            lastHttpCode = connection.responseCode
            val responseBody = readBody(connection, lastHttpCode)
            
            when {
                lastHttpCode == 200 || lastHttpCode == 201 -> {
                    val parsed = gson.fromJson(responseBody, TranslateApiResponse::class.java)
                    val translatedText = parsed.translated_text
                    // A 2xx response without translated text counts as a server error.
                    if (translatedText.isNullOrBlank()) {
                        throw ProviderServerException("HTTP $lastHttpCode: Translation was empty.")
                    }
                    // The translation is wrapped in ChatApiResponse, so both endpoints return one
                    // type. The language and verified flag are taken from the backend reply.
                    ChatApiResponse(
                        text = translatedText,
                        language = parsed.target_language,
                        provider_state = "TRANSLATED",
                        verified = parsed.verified
                    )
                }
                lastHttpCode == 401 || lastHttpCode == 403 -> {
                    activeSessionToken = null
                    // Unlike chat, translation errors include the raw response body in their
                    // messages.
                    throw ProviderAuthException("HTTP $lastHttpCode Authentication failed: $responseBody")
                }
                lastHttpCode == 402 || lastHttpCode == 429 -> {
                    throw ProviderQuotaExhaustedException("HTTP $lastHttpCode Credits or quota unavailable: $responseBody")
                }
                lastHttpCode == 400 -> {
                    throw IllegalArgumentException("HTTP 400 Bad Request: $responseBody")
                }
                else -> {
                    throw ProviderServerException("HTTP $lastHttpCode Translation error: $responseBody")
                }
            }
        } finally {
            connection.disconnect()
        }
    }
}
