/*
 * Looks up one account's credits by e-mail with a GET on the IO dispatcher, raising errorOf's
 * exception on any non-2xx status and decoding the body as ApiCredits.
 */
package com.example.myapplication.data.net

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches the credits of the account with the given e-mail (admin endpoint). */
internal suspend fun AiApi.adminCredits(email: String): ApiCredits = withContext(Dispatchers.IO) {
    // The e-mail is trimmed before URL-encoding, so surrounding spaces never reach the query.
    val request = request("/api/app/admin/credits?email=${URLEncoder.encode(email.trim(), "UTF-8")}").get().build()
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw errorOf(response)
        json.decodeFromString(ApiCredits.serializer(), response.body!!.string())
    }
}
