/*
 * Wraps the process-wide uncaught-exception handler so that each crash is saved as a JSON file in
 * a small queue under app storage before the previous handler runs. sendPending later reads that
 * queue oldest first and uploads each report through the api, deleting files as they succeed.
 * install must run before any crash it should catch.
 */
package com.example.myapplication.feature.health

import android.content.Context
import android.os.Build
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiCrash
import kotlinx.serialization.json.Json
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Local-first crash reporting: crashes are written to a small queue in app
 * storage and delivered later by [sendPending].
 *
 * Never throws into the crash path (swallow all).
 */
object CrashReporter {

    private val json = Json { ignoreUnknownKeys = true }
    private fun dir(context: Context) = File(context.filesDir, "crashes")

    /** Install the default-exception-handler wrapper. Call once, early. */
    fun install(context: Context) {
        // The handler outlives any screen, so it holds only the application context.
        val appCtx = context.applicationContext
        // Saved before replacing it, so it can be chained afterwards.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                val sw = StringWriter()
                throwable.printStackTrace(PrintWriter(sw))
                val crash = ApiCrash(
                    at = System.currentTimeMillis(),
                    version = "4.5.3",
                    versionCode = 35,
                    device = "${Build.MANUFACTURER} ${Build.MODEL}".take(80),
                    android = Build.VERSION.RELEASE ?: "",
                    thread = thread.name.take(60),
                    stack = sw.toString().take(8000),
                )
                val d = dir(appCtx)
                d.mkdirs()
                // Keep at most the newest nine older reports.
                d.listFiles()?.sortedBy { it.name }?.dropLast(9)?.forEach { it.delete() }
                // File names are millisecond timestamps, so name order is time order while their
                // digit counts match.
                File(d, "${crash.at}.json").writeText(
                    json.encodeToString(ApiCrash.serializer(), crash)
                )
            } catch (_: Throwable) { /* never crash the crash handler */ }
            // Runs even when saving failed, so the platform's usual crash handling still happens.
            previous?.uncaughtException(thread, throwable)
        }
    }

    /** Best-effort delivery of queued crashes; stops at the first failed upload. */
    suspend fun sendPending(context: Context, api: AiApi) {
        val d = dir(context)
        // A missing directory makes listFiles return null, so the method returns with nothing
        // sent.
        val files = d.listFiles()?.filter { it.name.endsWith(".json") }
            ?.sortedBy { it.name } ?: return
        for (f in files) {
            val crash = runCatching {
                json.decodeFromString(ApiCrash.serializer(), f.readText())
            }.getOrNull()
            // A file that cannot be decoded is deleted, so it cannot block the queue.
            if (crash == null) { f.delete(); continue }
            // A failed upload returns at once and keeps that file and all newer ones for the next
            // call, oldest first.
            runCatching { api.crash(crash) }.fold(
                onSuccess = { f.delete() },
                onFailure = { return },
            )
        }
    }
}
