/*
 * The device's avatar choices: which character talks (a Characters id, "photo" or "orb"), the
 * user's own photo for the Live avatar, the bot style, the avatar size and whether the avatar
 * shows in chat and moves. Kept in prefs "avatars" and filesDir/avatar/photo.jpg; the values are
 * Compose state, so every avatar recomposes when one changes. load reads them once per process.
 */
package com.example.myapplication.feature.avatar

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File

object Avatars {
    private const val PREFS = "avatars"
    private var appContext: Context? = null

    var character by mutableStateOf<String?>(null)
        private set
    var photo by mutableStateOf<File?>(null)
        private set
    /** Grows each time the photo changes, so views keyed to it reload the picture. */
    var version by mutableIntStateOf(0)
        private set
    var animated by mutableStateOf(true)
        private set
    var botStyle by mutableStateOf(BotStyle.ROBOT)
        private set
    var size by mutableStateOf(AvatarSize.MEDIUM)
        private set
    var inChat by mutableStateOf(true)
        private set

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private fun photoFile(context: Context) = File(context.filesDir, "avatar/photo.jpg")

    fun load(context: Context) {
        if (appContext != null) return
        val app = context.applicationContext
        appContext = app
        val p = prefs(app)
        character = p.getString("character", null)
        photo = photoFile(app).takeIf { it.exists() }
        animated = p.getBoolean("animated", true)
        botStyle = runCatching { BotStyle.valueOf(p.getString("style", null)!!) }.getOrDefault(BotStyle.ROBOT)
        size = runCatching { AvatarSize.valueOf(p.getString("size", null)!!) }.getOrDefault(AvatarSize.MEDIUM)
        inChat = p.getBoolean("in_chat", true)
    }

    fun setCharacter(context: Context, id: String) {
        character = id
        prefs(context).edit().putString("character", id).apply()
    }

    /** Saves a taken or picked picture as the avatar photo; false when it can't be stored. */
    fun setPhoto(context: Context, bitmap: Bitmap): Boolean = runCatching {
        val file = photoFile(context)
        file.parentFile?.mkdirs()
        // Kept at most 768 px on the long side, like the other stored photos.
        val scale = 768f / maxOf(bitmap.width, bitmap.height)
        val small = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        file.outputStream().use { small.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        photo = file
        version++
        true
    }.getOrDefault(false)

    fun removePhoto(context: Context) {
        photoFile(context).delete()
        photo = null
        version++
        if (character == "photo") setCharacter(context, "orb")
    }

    fun setStyle(context: Context, style: BotStyle) {
        botStyle = style
        prefs(context).edit().putString("style", style.name).apply()
    }

    fun setSize(context: Context, value: AvatarSize) {
        size = value
        prefs(context).edit().putString("size", value.name).apply()
    }

    fun setInChat(context: Context, on: Boolean) {
        inChat = on
        prefs(context).edit().putBoolean("in_chat", on).apply()
    }

    fun setAnimated(context: Context, on: Boolean) {
        animated = on
        prefs(context).edit().putBoolean("animated", on).apply()
    }
}
