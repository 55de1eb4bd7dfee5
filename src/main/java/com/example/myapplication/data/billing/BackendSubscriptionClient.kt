/*
 * Connects the signed-in Firebase user to a subscription backend over HTTPS, then reads
 * subscription status and submits Google Play purchases for verification. getSessionToken trades a
 * Firebase ID token for a backend session token and caches it in two volatile fields keyed by the
 * Firebase uid. Each public suspend call first gets that token, then sends its own
 * bearer-authenticated request on the IO dispatcher. Any 401 response clears the cached token, so
 * the next call does a fresh exchange. clearSession resets both fields.
 */
package com.example.myapplication.data.billing

import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class BackendSubscriptionClient(
    private val gson: Gson = Gson(),
) {
    @Volatile
    private var sessionFirebaseUid: String? = null

    /**
     * Null until an exchange succeeds. It only ever holds a non-blank token that passed the check
     * below.
     */
    @Volatile
    private var sessionToken: String? = null

    // Exchanges the Firebase ID token for a backend session token, reusing the cached one for the same user.
    private suspend fun getSessionToken(forceRefresh: Boolean = false): String {
        val user = FirebaseAuth.getInstance().currentUser
            ?: throw IllegalStateException("Please sign in before managing a subscription.")
        // A cached token is reused only for the same uid. For example, if "a" is cached and "b" is
        // now signed in, the cache is cleared and a new exchange runs.
        if (user.uid != sessionFirebaseUid) {
            clearSession()
        }
        // forceRefresh skips the cache and also makes Firebase issue a new ID token below, instead
        // of possibly returning its cached one.
        if (!forceRefresh) {
            sessionToken?.takeIf { it.isNotBlank() }?.let { return it }
        }
        val firebaseToken = user.getIdToken(forceRefresh).await().token
            ?: throw IllegalStateException("Unable to obtain a Firebase identity token.")
        // The trims leave exactly one slash between base and path, so "…/v1/" plus "/auth/…" still
        // gives "…/v1/auth/…".
        val sessionUrl = URL("https://backend.example/v1".trim().trimEnd('/') + "/" + "auth/firebase-session".trimStart('/'))
        // This check throws before any connection is opened, so a non-HTTPS URL never sends the ID
        // token.
        if (!sessionUrl.protocol.equals("https", ignoreCase = true)) {
            throw IllegalArgumentException("Subscription API requires HTTPS.")
        }
        val sessionConnection = (sessionUrl.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            // Timeouts are in milliseconds: 15 s to connect and 45 s to read.
            connectTimeout = 15_000
            readTimeout = 45_000
            setRequestProperty("Accept", "application/json")
            doOutput = true
            setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        }
        return try {
            // The body must be written before responseCode is read, because reading the code sends
            // the request.
            OutputStreamWriter(sessionConnection.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(gson.toJson(mapOf("idToken" to firebaseToken)))
            }
            val code = sessionConnection.responseCode
            // errorStream can be null for some failures. The null-safe chain then yields "", and
            // the error message is still built.
            val body = (if (code in 200..299) sessionConnection.inputStream else sessionConnection.errorStream)
                ?.bufferedReader(Charsets.UTF_8)
                ?.use { it.readText() }
                .orEmpty()
            if (code !in 200..299) {
                // Only the token is dropped and the uid stays. The next call sees the same uid
                // with a null token and exchanges again.
                if (code == 401) sessionToken = null
                throw IllegalStateException("Subscription service error ($code): $body")
            }
            val session = gson.fromJson(body, FirebaseSessionResponse::class.java)
            // A blank token is rejected here, so it is never cached or returned.
            if (session.session_token.isBlank()) {
                throw IllegalStateException("Backend returned an invalid account session.")
            }
            // The cache is updated only after validation, so a failed exchange leaves no partial
            // state.
            sessionToken = session.session_token
            sessionFirebaseUid = user.uid
            session.session_token
        } finally {
            // Runs on both success and exception, so each connection is released exactly once.
            sessionConnection.disconnect()
        }
    }

    /**
     * A generic JSON call that takes its token as an argument and does not fetch one. Because T is
     * reified, it can pass T's class to Gson.
     */
    private inline fun <reified T> request(
        path: String,
        method: String,
        token: String? = null,
        body: Any? = null,
    ): T {
        val url = URL("https://backend.example/v1".trim().trimEnd('/') + "/" + path.trimStart('/'))
        if (!url.protocol.equals("https", ignoreCase = true)) throw IllegalArgumentException("Subscription API requires HTTPS.")
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 15_000
            readTimeout = 45_000
            setRequestProperty("Accept", "application/json")
            if (!token.isNullOrBlank()) setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            }
        }
        return try {
            if (body != null) OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { it.write(gson.toJson(body)) }
            val code = connection.responseCode
            val response = (if (code in 200..299) connection.inputStream else connection.errorStream)?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            if (code !in 200..299) {
                if (code == 401) sessionToken = null
                throw IllegalStateException("Subscription service error ($code): $response")
            }
            // Only T's raw class reaches Gson, so type arguments of a generic T are not applied
            // when parsing.
            gson.fromJson(response, T::class.java)
        } finally {
            connection.disconnect()
        }
    }

    /**
     * The next getSessionToken call will always do a full exchange.
     */
    fun clearSession() {
        sessionToken = null
        sessionFirebaseUid = null
    }

    /**
     * HttpURLConnection blocks, so the whole call runs on Dispatchers.IO. The session token is
     * fetched first, and its exceptions propagate to the caller.
     */
    suspend fun fetchSubscription(): BackendSubscriptionResponse = withContext(Dispatchers.IO) {
        val token = getSessionToken()
        val url = URL("https://backend.example/v1".trim().trimEnd('/') + "/" + "subscription".trimStart('/'))
        if (!url.protocol.equals("https", ignoreCase = true)) throw IllegalArgumentException("Subscription API requires HTTPS.")
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 15_000
            readTimeout = 45_000
            setRequestProperty("Accept", "application/json")
            // getSessionToken never returns a blank token, so this header is always sent here.
            if (token.isNotBlank()) setRequestProperty("Authorization", "Bearer $token")
        }
        return@withContext try {
            val code = connection.responseCode
            val response = (if (code in 200..299) connection.inputStream else connection.errorStream)?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            if (code !in 200..299) {
                // A 401 here usually means the cached session expired. Clearing it lets the caller
                // retry with a new exchange.
                if (code == 401) sessionToken = null
                throw IllegalStateException("Subscription service error ($code): $response")
            }
            gson.fromJson(response, BackendSubscriptionResponse::class.java)
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Posts the Play product id and purchase token, then returns the backend's verdict parsed from
     * JSON.
     */
    suspend fun verifySubscriptionPurchase(productId: String, purchaseToken: String): VerifyPurchaseResponse = withContext(Dispatchers.IO) {
        val token = getSessionToken()
        // The body is serialized before the connection opens, so a serialization error never
        // leaves a connection open.
        val body = gson.toJson(VerifyPurchaseRequest(productId, purchaseToken))
        val url = URL("https://backend.example/v1".trim().trimEnd('/') + "/" + "billing/google-play/verify".trimStart('/'))
        if (!url.protocol.equals("https", ignoreCase = true)) throw IllegalArgumentException("Subscription API requires HTTPS.")
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15_000
            readTimeout = 45_000
            setRequestProperty("Accept", "application/json")
            if (token.isNotBlank()) setRequestProperty("Authorization", "Bearer $token")
            doOutput = true
            setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        }
        return@withContext try {
            // As in the exchange, the body is written before responseCode triggers the request.
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(body)
            }
            val code = connection.responseCode
            val response = (if (code in 200..299) connection.inputStream else connection.errorStream)?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            if (code !in 200..299) {
                if (code == 401) sessionToken = null
                throw IllegalStateException("Subscription service error ($code): $response")
            }
            gson.fromJson(response, VerifyPurchaseResponse::class.java)
        } finally {
            connection.disconnect()
        }
    }

}
