/*
 * A view model that frees and measures local storage, checks the server for a newer app version,
 * runs a health checklist and posts bug reports. Each public action launches a coroutine in
 * viewModelScope, does its disk, network or permission work, and publishes the outcome through the
 * state flows the screen observes. Every cleanup action goes through clean, which deletes on the
 * IO dispatcher and then calls refreshStorage, so the shown sizes always follow a deletion.
 * Storage is first measured when the view model is created.
 */
package com.example.myapplication.feature.health

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.StatFs
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiLatest
import com.example.myapplication.data.net.ApiReport
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.feature.profile.Profile
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the app clean, checks that everything works, sends a bug report,
 * and shows the version.
 */
class AppHealthViewModel(
    private val context: Context,
    private val api: AiApi,
    private val chats: ChatRepository,
    private val settings: SettingsStore
) : ViewModel() {

    /**
     * Stays null until checkUpdate succeeds, and a later failed check leaves the previous result
     * in place.
     */
    private val _latest = MutableStateFlow<ApiLatest?>(null)
    val latest: MutableStateFlow<ApiLatest?> = _latest
    private val _updateStatus = MutableStateFlow<String?>(null)
    val updateStatus: MutableStateFlow<String?> = _updateStatus
    private val _checks = MutableStateFlow<List<Check>>(emptyList())
    val checks: MutableStateFlow<List<Check>> = _checks
    private val _checking = MutableStateFlow(false)
    val checking: MutableStateFlow<Boolean> = _checking
    private val _storage = MutableStateFlow(Storage())
    val storage: StateFlow<Storage> = _storage
    private val _reportStatus = MutableStateFlow<String?>(null)
    val reportStatus: MutableStateFlow<String?> = _reportStatus

    /**
     * versionCode is compared with the server's versionCode in checkUpdate, and both values are
     * sent together as the report's appVersion.
     */
    val versionName = "4.5.3"
    val versionCode = 35

    /**
     * Measures storage right away so the screen has sizes before the user does anything.
     */
    init { refreshStorage() }

    // ---- Clean up ----
    private fun clean(block: suspend () -> Unit) = viewModelScope.launch {
        // The deletion runs first on IO, and the refresh is launched only after block returns, so
        // sizes are measured after the files are gone.
        withContext(Dispatchers.IO) { block() }
        refreshStorage()
    }

    /**
     * listFiles returns null when the directory cannot be listed, in which case nothing is
     * deleted; the cache directory itself is kept.
     */
    fun clearCache() = clean { context.cacheDir.listFiles()?.forEach { it.deleteRecursively() } }
    /**
     * Removing chats also removes the images, generated and docs folders, so pictures and files go
     * along with the chats.
     */
    fun deleteChats() = clean {
        chats.deleteEverything()
        listOf("images", "generated", "docs")
            .forEach { File(context.filesDir, it).deleteRecursively() }
    }
    /**
     * Leaves chats and pictures in place and removes only the generated and docs folders.
     */
    fun deleteFiles() = clean {
        File(context.filesDir, "generated").deleteRecursively()
        File(context.filesDir, "docs").deleteRecursively()
    }
    fun deletePictures() = clean { File(context.filesDir, "images").deleteRecursively() }

    /** Start over: wipe local chats, saved files, cache, settings and profile. */
    fun resetApp(then: () -> Unit) = viewModelScope.launch {
        // File work runs on IO; settings and profile are cleared afterwards. then() runs only if
        // every earlier step finished without throwing.
        withContext(Dispatchers.IO) {
            chats.deleteEverything()
            listOf("images", "generated", "docs")
                .forEach { File(context.filesDir, it).deleteRecursively() }
            context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }
        // Replaces the stored settings with a fresh default AppSettings instance.
        settings.update { AppSettings() }
        Profile.save("", "")
        Profile.removePhoto()
        then()
    }

    /**
     * A missing path counts as 0, and a single file counts its own length. A folder sums only the
     * regular files inside it, at any depth.
     */
    private fun sizeOf(file: File): Long = when {
        !file.exists() -> 0L
        file.isFile -> file.length()
        else -> file.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
    }

    fun refreshStorage() = viewModelScope.launch {
        _storage.value = withContext(Dispatchers.IO) {
            val base = context.filesDir
            // The database size also counts its -wal and -shm companion files; File.length returns
            // 0 for a file that does not exist.
            val db = context.getDatabasePath("zolai_gpt.db")
            val dbSize = listOf(db, File(db.path + "-wal"), File(db.path + "-shm"))
                .sumOf { it.length() }
            Storage(
                chats = dbSize,
                pictures = sizeOf(File(base, "images")),
                files = sizeOf(File(base, "generated")) + sizeOf(File(base, "docs")),
                cache = sizeOf(context.cacheDir),
                free = StatFs(base.path).availableBytes
            )
        }
    }

    // ---- Update ----
    fun checkUpdate() = viewModelScope.launch {
        // Shown only while latestApp is in flight, then replaced by the result or the error text.
        _updateStatus.value = "Checking…"
        _updateStatus.value = try {
            val info = api.latestApp()
            _latest.value = info
            // For example, a server versionCode of 36 against 35 offers the update; 35 or lower
            // reports the newest version.
            if (info.versionCode > versionCode)
                "Version ${info.versionName} is available" else "You have the newest version"
        } catch (e: Exception) {
            "Could not check: ${e.message ?: "no connection"}"
        }
    }

    // ---- Health check ----
    fun runChecks() = viewModelScope.launch {
        // The checklist is built locally and published in one step, so the screen never sees a
        // half-filled list.
        _checking.value = true
        val list = mutableListOf<Check>()
        // When the server answers, its health text becomes the detail. Any exception marks the
        // check as failed, with the exception message or a fallback.
        list += try { Check("Zolai GPT server", true, api.health()) }
                catch (e: Exception) { Check("Zolai GPT server", false, e.message ?: "Not reachable") }

        val user = FirebaseAuth.getInstance().currentUser
        list += Check("Signed in", user != null, user?.email ?: "Not signed in")

        val mic = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
        list += Check("Microphone", mic,
            if (mic) "Allowed" else "Not allowed yet (asked when you use Live or voice typing)")

        val cam = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        list += Check("Camera", cam,
            if (cam) "Allowed" else "Not allowed yet (asked when you take a photo)")

        val free = withContext(Dispatchers.IO) { StatFs(context.filesDir.path).availableBytes }
        // The threshold is 200 × 1024 × 1024 = 209,715,200 bytes, so 150 MB free fails this check.
        list += Check("Free space", free > 200L * 1024 * 1024, "${size(free)} free")

        _checks.value = list
        _checking.value = false
    }

    // ---- Bug report ----
    fun sendReport(message: String, includeErrors: Boolean) = viewModelScope.launch {
        _reportStatus.value = "Sending…"
        // Errors are fetched from chats only when includeErrors is set, and the message is trimmed
        // before sending.
        _reportStatus.value = try {
            val report = ApiReport(
                message = message.trim(),
                version = "$versionName ($versionCode)",
                device = "${Build.MANUFACTURER} ${Build.MODEL}",
                android = "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
                errors = if (includeErrors) chats.recentErrors() else emptyList()
            )
            // The thank-you text is set only if report returns without throwing.
            api.report(report)
            "Sent. Thank you!"
        } catch (e: Exception) {
            "Could not send: ${e.message ?: "no connection"}"
        }
    }

    companion object {
        /**
         * Uses 1024-based units. For example, 1,572,864 bytes gives "1.5 MB", while 1,536 bytes
         * gives "1 KB", because KB uses whole-number division.
         */
        fun size(bytes: Long): String = when {
            bytes >= 1024L * 1024 * 1024 -> "%.1f GB".format(bytes / 1024.0 / 1024 / 1024)
            bytes >= 1024L * 1024 -> "%.1f MB".format(bytes / 1024.0 / 1024)
            bytes >= 1024L -> "${bytes / 1024} KB"
            else -> "$bytes B"
        }
    }
}
