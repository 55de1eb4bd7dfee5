/*
 * Keeps the user's editable names and profile photo on the device and merges them with the
 * signed-in Firebase account for display. load must run first, because it sets appContext, which
 * save, setPhoto and removePhoto all use; photo() checks for it. name, callName and photoVersion
 * are Compose state, so readers recompose when they change. photoVersion also records whether a
 * stored photo exists.
 */
package com.example.myapplication.feature.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.io.File

object Profile {

    private const val PREFS = "profile"
    private lateinit var appContext: Context

    var name by mutableStateOf("")
        private set
    var callName by mutableStateOf("")
        private set
    var photoVersion by mutableStateOf(0L)
        private set

    /**
     * This is read again on every access, so sign-in changes show up without calling load.
     */
    private val account: FirebaseUser? get() = FirebaseAuth.getInstance().getCurrentUser()

    private fun photoFile(): File = File(appContext.filesDir, "profile/photo.jpg")

    fun load(context: Context) {
        appContext = context.applicationContext
        val p = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        name = p.getString("name", "") ?: ""
        callName = p.getString("call_name", "") ?: ""
        // Uses the file's modification time, or 0 when there is no file.
        photoVersion = if (photoFile().exists()) photoFile().lastModified() else 0L
    }

    fun displayName(): String {
        if (name.isNotBlank()) return name
        // The order is: saved name, then the account's non-blank display name, then the email's
        // local part, then an empty string.
        return account?.displayName?.takeIf { it.isNotBlank() }
            ?: account?.email?.substringBefore('@')
            ?: ""
    }

    fun email(): String = account?.email ?: ""

    /** The name the assistant uses: call-name, else display name. */
    fun aiName(): String = callName.ifBlank { displayName() }

    /**
     * Example: callName "  ana maria" is trimmed, split, and gives "Ana". A blank name splits to
     * [""], which gives "".
     */
    fun firstName(): String =
        aiName().trim().split(' ').firstOrNull()
            ?.replaceFirstChar { it.uppercase() } ?: ""

    fun googlePhoto(): String? {
        val uri = account?.photoUrl ?: return null
        return uri.toString()
    }

    /**
     * A photoVersion of 0 means no photo, even if the file is still on disk.
     */
    fun photo(): File? =
        if (::appContext.isInitialized && photoVersion != 0L) photoFile() else null

    fun save(name: String, callName: String) {
        this.name = name.trim()
        this.callName = callName.trim()
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("name", this.name)
            .putString("call_name", this.callName)
            .apply()
    }

    /** Center-crops the chosen image to a 512px square JPEG; false on any failure. */
    fun setPhoto(uri: Uri): Boolean {
        try {
            val resolver = appContext.contentResolver
            // The bounds-only pass reads the size without allocating pixels. The stream is opened
            // again below because this one is used up.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }

            var sample = 1
            // Example: 4000x3000 has a smaller side of 3000; 3000 > 1024 gives sample 2, 1500 >
            // 1024 gives 4, and 750 stops the loop. A failed bounds read leaves negative sizes, so
            // sample stays 1.
            while (minOf(bounds.outWidth, bounds.outHeight) / sample > 1024) sample *= 2

            val bitmap = resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply {
                    inSampleSize = sample
                })
            } ?: return false

            // Example: 1000x750 gives side 750, cropped from x 125, y 0.
            val side = minOf(bitmap.width, bitmap.height)
            val crop = Bitmap.createBitmap(
                bitmap,
                (bitmap.width - side) / 2,
                (bitmap.height - side) / 2,
                side,
                side,
            )
            val scaled = Bitmap.createScaledBitmap(crop, 512, 512, true)
            val file = photoFile()
            file.parentFile?.mkdirs()
            file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The value is never below the current clock, so a new save gets a larger version than
            // earlier ones, even when the file's timestamp is coarse.
            photoVersion = file.lastModified().coerceAtLeast(System.currentTimeMillis())
            return true
        } catch (_: Throwable) {
            return false
        }
    }

    fun removePhoto() {
        photoFile().delete()
        // Resetting to 0 makes photo() return null whatever the result of delete.
        photoVersion = 0L
    }
}
