package com.example.myapplication.feature.update

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiLatest
import com.example.myapplication.feature.chat.GeneratedFiles

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Self-update. Asks [AiApi.latestApp] for the newest build; when its versionCode beats the
 * installed one (35) we offer an update, download the APK (progress shown) and hand it to
 * the system installer. If the download fails we fall back to opening the download url in
 * a browser.
 */
class UpdateViewModel(private val api: AiApi, private val context: Context) : ViewModel() {
    /** Non-null = an update the user hasn't dismissed. */
    val offer = MutableStateFlow<ApiLatest?>(null)
    /** Download progress 0..1 while fetching, null otherwise. */
    val progress = MutableStateFlow<Float?>(null)
    /** The last APK download failed. */
    val failed = MutableStateFlow(false)
    private var checked = false

    // "Later" snooze memory: which versionCode was dismissed and when. Same update
    // stays quiet for 12 hours; a NEWER build (different code) still shows at once.
    private val prefs: SharedPreferences =
        context.getSharedPreferences("app_update", Context.MODE_PRIVATE)

    /** An update is forced when the installed build (35) is below its minimum version. */
    val ApiLatest.forced: Boolean
        get() = 35 < minVersionCode

    /** Open [url] in the system browser (the download fallback). */
    private fun openUrl(url: String) = runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Fetch the APK from the server into the app's files dir; null if it isn't a usable APK. */
    private suspend fun downloadAndInstall(latest: ApiLatest): File? = withContext(Dispatchers.IO) {
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS).followRedirects(true).build()
        val resp = client.newCall(Request.Builder().url(latest.url).build()).execute()
        resp.use { r ->
            val body = r.body
            // Don't install an HTML error page saved as .apk (broken/404 download).
            if (!r.isSuccessful || body == null || body.contentType()?.toString().orEmpty()
                    .startsWith("text/")) return@withContext null
            // ONE update file, by design: clear any previous build's APK so the folder only
            // ever holds the file about to be installed (otherwise each new version would
            // stack another APK in generated/update).
            val dir = File(context.filesDir, "generated/update").apply {
                deleteRecursively(); mkdirs()
            }
            val out = File(dir, "ZolaiGPT-${latest.versionName}.apk")
            val total = body.contentLength().takeIf { it > 0 }
            var read = 0L
            body.source().inputStream().use { source ->
                out.outputStream().use { sink ->
                    val buf = ByteArray(64 * 1024)
                    while (true) {
                        val n = source.read(buf)
                        if (n < 0) break
                        sink.write(buf, 0, n)
                        read += n
                        if (total != null) progress.value = (read.toFloat() / total).coerceIn(0f, 1f)
                    }
                }
            }
            // Validate it's really an APK (ZIP magic "PK"), else open-as-APK explodes on a
            // truncated/HTML file. Also sanity-check a minimum size.
            val head = ByteArray(2)
            out.inputStream().use { it.read(head) }
            if (read < 1_000_000 || head[0] != 'P'.code.toByte() || head[1] != 'K'.code.toByte()) return@withContext null
            out
        }
    }

    fun check() {
        if (checked) return
        checked = true
        viewModelScope.launch {
            val l = runCatching { api.latestApp() }.getOrNull() ?: return@launch
            // 35 is the installed build's versionCode.
            if (l.versionCode <= 35 || l.url.isBlank()) return@launch
            // Snoozed this exact build? Stay quiet for the cooldown.
            val snoozedCode = prefs.getInt("snoozed_code", 0)
            val snoozedAt = prefs.getLong("snoozed_at", 0L)
            val snoozed = snoozedCode == l.versionCode &&
                System.currentTimeMillis() - snoozedAt < SNOOZE_MS
            // A force-update always shows (and can't be dismissed via snooze).
            if (l.forced || !snoozed) offer.value = l
        }
    }

    /** Dismiss -- snooze this build for 12 hours (a forced update can't be dismissed). */
    fun later() {
        val l = offer.value ?: return
        if (l.forced) return
        prefs.edit()
            .putInt("snoozed_code", l.versionCode)
            .putLong("snoozed_at", System.currentTimeMillis())
            .apply()
        offer.value = null
    }

    /**
     * Download + install. Ignores a re-tap mid-download, resets the failure flag per
     * attempt. On failure the offer stays intact and the download url opens in a browser.
     */
    fun update() {
        val latest = offer.value ?: return
        if (progress.value != null) return // already downloading
        failed.value = false
        progress.value = 0f
        viewModelScope.launch {
            val apk = runCatching { downloadAndInstall(latest) }.getOrNull()
            progress.value = null
            if (apk != null) {
                GeneratedFiles.open(context, apk.absolutePath, "application/vnd.android.package-archive")
                // Installer launched; keep the offer only for a force-update so the user
                // can re-tap Update if they dismiss the installer.
                if (!latest.forced) offer.value = null
            } else {
                failed.value = true // offer stays; fall back to the browser
                openUrl(latest.url)
            }
        }
    }

    private companion object {
        const val SNOOZE_MS = 12L * 60 * 60 * 1000 // 12 hours
    }
}
