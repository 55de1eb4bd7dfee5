/*
 * Checks whether a chat-completions provider answers by sending one small POST and turning the
 * outcome into a ConnectionTestResult. testConnection first validates the endpoint and builds the
 * full URL with normalizeCompletionsUrl. It then sends a five-token "Hello" request on the IO
 * dispatcher and maps the HTTP status, or the exception thrown, to a category and a message for
 * the user. Calls share nothing except the Gson instance, and each call opens and disconnects its
 * own connection.
 */
package com.example.myapplication.engine

import com.google.gson.Gson
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProviderConnectionService {
    private val gson = Gson()

    internal fun normalizeCompletionsUrl(url: String): String {
        var fullUrl = url.trim().trimEnd('/')
        if (!fullUrl.startsWith("http://") && !fullUrl.startsWith("https://")) {
            fullUrl = "https://$fullUrl"
        }
        if (!fullUrl.endsWith("/chat/completions")) {
            fullUrl = "$fullUrl/chat/completions"
        }
        return fullUrl
    }

    /**
     * Runs on Dispatchers.IO because connecting, writing and reading the status all block.
     * Failures come back inside the returned result: a bad endpoint, a non-2xx status or a caught
     * exception each produce isSuccess = false.
     */
    suspend fun testConnection(
        @Suppress("UNUSED_PARAMETER") provider: String,
        endpoint: String,
        model: String,
        apiKey: String
    ): ConnectionTestResult = withContext(Dispatchers.IO) {
        val startTime = System.currentTimeMillis()
        // A blank model falls back to "default-model", so the payload and the result always carry
        // a model name.
        val modelName = model.trim().ifBlank { "default-model" }
        val normalizedEndpoint = endpoint.trim()

        if (normalizedEndpoint.isBlank() || (!normalizedEndpoint.startsWith("http://") && !normalizedEndpoint.startsWith("https://"))) {
            return@withContext ConnectionTestResult(
                isSuccess = false,
                status = "Connection Failed",
                model = modelName,
                latencyMs = 0L,
                errorReason = "Invalid Endpoint",
                message = "✗ Connection Failed: Invalid Endpoint (must start with https:// or http://)"
            )
        }

        val fullUrl = normalizeCompletionsUrl(normalizedEndpoint)

        // Declared outside try so that finally can disconnect it; it stays null if building the
        // URL or opening the connection throws.
        var connection: HttpURLConnection? = null
        try {
            connection = URL(fullUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            connection.setRequestProperty("Accept", "application/json")

            // An empty key, or one starting with YOUR_, is treated as absent, and no Authorization
            // header is sent.
            if (apiKey.isNotBlank() && !apiKey.startsWith("YOUR_")) {
                connection.setRequestProperty("Authorization", "Bearer $apiKey")
            }

            // A minimal chat request with one user message and max_tokens 5, so a reply proves the
            // model answers while staying small.
            val jsonPayload = gson.toJson(
                mapOf(
                    "model" to modelName,
                    "messages" to listOf(
                        mapOf("role" to "user", "content" to "Hello")
                    ),
                    "max_tokens" to 5
                )
            )

            // use closes the writer and the body stream, so the request is fully sent before the
            // status is read.
            OutputStreamWriter(connection.outputStream, "UTF-8").use { writer ->
                writer.write(jsonPayload)
                writer.flush()
            }

            // Reading the status waits for the server's reply; HttpURLConnection returns error
            // codes here instead of throwing, which lets the when below classify them.
            val responseCode = connection.responseCode
            // Counts connecting, sending and waiting together; for example, a start at 1000 ms and
            // a status at 1350 ms give 350.
            val latencyMs = System.currentTimeMillis() - startTime

            val result = when (responseCode) {
                in 200..299 -> {
                    ConnectionTestResult(
                        isSuccess = true,
                        status = "Connected",
                        model = modelName,
                        latencyMs = latencyMs,
                        errorReason = null,
                        message = "✓ Connected ($latencyMs" + "ms) — Model '$modelName' is active"
                    )
                }
                401, 403 -> {
                    ConnectionTestResult(
                        isSuccess = false,
                        status = "Connection Failed",
                        model = modelName,
                        latencyMs = latencyMs,
                        errorReason = "Invalid API Key",
                        message = "✗ Connection Failed: Invalid API Key (HTTP $responseCode)"
                    )
                }
                404 -> {
                    ConnectionTestResult(
                        isSuccess = false,
                        status = "Connection Failed",
                        model = modelName,
                        latencyMs = latencyMs,
                        errorReason = "Invalid Endpoint",
                        message = "✗ Connection Failed: Invalid Endpoint or Model not found (HTTP 404)"
                    )
                }
                429 -> {
                    ConnectionTestResult(
                        isSuccess = false,
                        status = "Connection Failed",
                        model = modelName,
                        latencyMs = latencyMs,
                        errorReason = "Model unavailable",
                        message = "✗ Connection Failed: Model unavailable or rate limit exceeded (HTTP 429)"
                    )
                }
                else -> {
                    // Any other status, including 3xx and 5xx, shares the 429 category but keeps
                    // its own code in the message.
                    ConnectionTestResult(
                        isSuccess = false,
                        status = "Connection Failed",
                        model = modelName,
                        latencyMs = latencyMs,
                        errorReason = "Model unavailable",
                        message = "✗ Connection Failed: Model unavailable (HTTP $responseCode)"
                    )
                }
            }
            return@withContext result
        } catch (e: SocketTimeoutException) {
            // Catch clauses are tried in order, so these specific exceptions must stay above the
            // general Exception handler to be reached; a timeout reports the time elapsed until it
            // fired.
            val latencyMs = System.currentTimeMillis() - startTime
            return@withContext ConnectionTestResult(
                isSuccess = false,
                status = "Connection Failed",
                model = modelName,
                latencyMs = latencyMs,
                errorReason = "Network error",
                message = "✗ Connection Failed: Network error (Request timed out after $latencyMs" + "ms)"
            )
        } catch (e: UnknownHostException) {
            // An unresolvable host is classed as a wrong endpoint, not a network fault.
            val latencyMs = System.currentTimeMillis() - startTime
            return@withContext ConnectionTestResult(
                isSuccess = false,
                status = "Connection Failed",
                model = modelName,
                latencyMs = latencyMs,
                errorReason = "Invalid Endpoint",
                message = "✗ Connection Failed: Invalid Endpoint (Host '${e.message}' could not be resolved)"
            )
        } catch (e: ConnectException) {
            val latencyMs = System.currentTimeMillis() - startTime
            return@withContext ConnectionTestResult(
                isSuccess = false,
                status = "Connection Failed",
                model = modelName,
                latencyMs = latencyMs,
                errorReason = "Network error",
                message = "✗ Connection Failed: Network error (Unable to connect to server)"
            )
        } catch (e: Exception) {
            // Catches anything else, such as a malformed URL or a write error; a null exception
            // message shows as "Unknown error".
            val latencyMs = System.currentTimeMillis() - startTime
            return@withContext ConnectionTestResult(
                isSuccess = false,
                status = "Connection Failed",
                model = modelName,
                latencyMs = latencyMs,
                errorReason = "Network error",
                message = "✗ Connection Failed: Network error (${e.message ?: "Unknown error"})"
            )
        } finally {
            // Runs after every return inside try and catch; the ?. skips it when opening never
            // succeeded.
            connection?.disconnect()
        }
    }
}
