/*
 * Keeps each gem's avatar as an emoji saved in shared preferences with an "emoji:" prefix, or as a
 * JPEG named after the id under filesDir. Reads go through of, which loads an id from disk once
 * and then serves it from a Compose state map, so UI that reads it recomposes when it changes. The
 * setters and clear write to disk first, then mark the id loaded and update the cache, so of never
 * rereads it.
 */
package com.example.myapplication.feature.gems

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateMapOf
import com.example.myapplication.feature.tools.Media
import java.io.File

/**
 * Per-gem personalisation — an emoji or a photo.
 * Stored as an emoji string in prefs, or a photo file under filesDir.
 */
object GemAvatars {
    sealed interface Avatar {
        /**
         * version is the file's last-modified time or the time it was set, so a new photo at the
         * same path still makes an unequal value.
         */
        data class Photo(val path: String, val version: Long) : Avatar
        data class Emoji(val emoji: String) : Avatar
    }

    val EMOJIS = listOf(
        "✨", "💡", "📖", "🙏", "🎓", "🧠", "🎨", "🎵", "⚽", "🍳",
        "💼", "🌏", "🐾", "🌱", "🚀", "❤️", "😀", "🦉", "☕", "🛠️",
    )

    private val cache = mutableStateMapOf<String, Avatar?>()
    /**
     * An id here is never read from disk again, even when its cached value is null.
     */
    private val loaded = LinkedHashSet<String>()

    private fun prefs(context: Context) =
        context.getSharedPreferences("gem_avatars", Context.MODE_PRIVATE)

    private fun file(context: Context, id: String) =
        File(context.filesDir, "gem_avatars/$id.jpg")

    fun of(context: Context, id: String): Avatar? {
        if (loaded.add(id)) {
            val pref = prefs(context).getString(id, null)
            val value = when {
                // An emoji pref wins over any file; other stored values, such as "photo", fall
                // through to the file check.
                pref?.startsWith("emoji:") == true ->
                    Avatar.Emoji(prefs(context).getString(id, "")!!.removePrefix("emoji:"))
                file(context, id).exists() ->
                    Avatar.Photo(file(context, id).absolutePath, file(context, id).lastModified())
                else -> null
            }
            cache[id] = value
        }
        return cache[id]
    }

    fun setEmoji(context: Context, id: String, emoji: String) {
        file(context, id).delete() // a chosen emoji replaces any photo
        prefs(context).edit().putString(id, "emoji:$emoji").apply()
        loaded.add(id)
        cache[id] = Avatar.Emoji(emoji)
    }

    fun setPhoto(context: Context, id: String, uri: Uri): Boolean {
        // If the import yields null, this returns false and the current avatar stays untouched.
        val small = Media.importPhoto(context, uri, 512) ?: return false
        val dest = file(context, id)
        dest.parentFile?.mkdirs()
        small.copyTo(dest, overwrite = true)
        small.delete()
        prefs(context).edit().putString(id, "photo").apply()
        loaded.add(id)
        cache[id] = Avatar.Photo(dest.absolutePath, System.currentTimeMillis())
        return true
    }

    fun clear(context: Context, id: String) {
        file(context, id).delete()
        prefs(context).edit().remove(id).apply()
        loaded.add(id)
        cache[id] = null
    }
}
