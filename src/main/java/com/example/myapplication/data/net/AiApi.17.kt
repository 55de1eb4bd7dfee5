/*
 * Wraps backend endpoints as suspend functions: each one encodes its request with the shared Json
 * instance, runs OkHttp's blocking execute on Dispatchers.IO, and closes the response through use.
 * A non-success status is thrown as whatever errorOf builds from the response. The body is then
 * decoded into the method's result type; some methods read a blank body as "{}", while others need
 * a non-null body.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Клиент API приложения на OkHttp (без Retrofit).
 */
class AiApi(
    val json: Json,
    @JvmField val client: OkHttpClient,
) {
    /** Меняет роль участника команды и возвращает обновлённую команду. */
    suspend fun setTeamRole(teamId: String, userId: String, role: String): ApiTeam {
        // Only teamId goes into the path, through enc; userId and role travel in the JSON body.
        val path = "/api/teams/${enc(teamId)}/role"
        val body = json.encodeToString(ApiTeamRole(userId, role))
        // The blocking call runs on the IO dispatcher, and .team is read from the decoded wrapper
        // after the context switch returns.
        return withContext(Dispatchers.IO) {
            val response = client.newCall(request(path).post(body.jsonRequestBody()).build()).execute()
            response.use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                // A missing body becomes an empty string, so null and empty replies both end up
                // being decoded from "{}".
                val raw = r.body?.string() ?: ""
                // пустой ответ разбирается как пустой объект
                json.decodeFromString<ApiTeamOne>(raw.ifBlank { "{}" })
            }
        }.team
    }

    suspend fun shareGem(shareGem: ApiShareGem): ApiStoreOne {
        val body = json.encodeToString(shareGem)
        return withContext(Dispatchers.IO) {
            // Posts to the same /api/store path that store reads with GET.
            val response = client.newCall(request("/api/store").post(body.jsonRequestBody()).build()).execute()
            response.use { r ->
                if (!r.isSuccessful) throw errorOf(r)
                val raw = r.body?.string() ?: ""
                json.decodeFromString<ApiStoreOne>(raw.ifBlank { "{}" })
            }
        }
    }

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

    /** Стартует сборку APK. */
    suspend fun startApk(text: String, title: String): ApkStart =
        withContext(Dispatchers.IO) {
            val req = client.newCall(post("/api/apk", json.encodeToString(ApkRequest(text, title))))
            req.execute().use { raw ->
                if (!raw.isSuccessful) throw errorOf(raw)
                json.decodeFromString<ApkStart>(raw.body!!.string())
            }
        }

    /** Магазин ИИ-приложений: список позиций с сортировкой, категорией и поиском. */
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

}
