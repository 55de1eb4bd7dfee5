/*
 * Decides whether a message mentions the user's own @tag and, if so, supplies a copy of the
 * profile photo to go with it. handle builds the tag from Profile, mentioned checks the photo and
 * the per-device toggle before matching, and copyForMessage writes a fresh file on each call.
 */
package com.example.myapplication.feature.profile

import android.content.Context
import java.io.File
import java.util.regex.Pattern

/**
 * @mentioning your own tag attaches your profile photo to the message.
 * The setting is stored per device and is on by default.
 */
object MyAvatar {

    private fun prefs(context: Context) =
        context.getSharedPreferences("my_avatar", Context.MODE_PRIVATE)

    /**
     * A missing key reads as true, so the feature stays on until setEnabled(false) is called.
     */
    fun enabled(context: Context): Boolean = prefs(context).getBoolean("use", true)

    fun setEnabled(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean("use", value).apply()
    }

    /** The @tag people use for you: email local part (or display name), lowercase letters, digits, underscore and dot. */
    fun handle(): String {
        // A blank local part, such as when there is no email, falls back to the display name.
        val base = Profile.email().substringBefore('@').ifBlank { Profile.displayName() }
        val clean = base.lowercase().filter { it.isLetterOrDigit() || it == '_' || it == '.' }
        return clean.ifBlank { "me" }
    }

    /** Whether the message @-mentions this account's own tag (or "me"). */
    fun mentioned(context: Context, text: String): Boolean {
        if (Profile.photo() == null || !enabled(context)) return false
        // Quoting keeps a '.' in the tag literal, so it cannot match any character.
        val tag = Pattern.quote(handle())
        // The tag must start the text or follow whitespace, so "x@ana" does not match; \b stops
        // "@ana" matching inside "@anabel". "@me" always counts.
        val pattern =
            Pattern.compile("(^|\\s)@($tag|me)\\b", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
        return pattern.matcher(text).find()
    }

    /** Copies the profile photo into app storage for a message; returns its path, or null on failure. */
    fun copyForMessage(context: Context): String? {
        val src: File = Profile.photo() ?: return null
        val dir = File(context.filesDir, "images").apply { mkdirs() }
        // The timestamp name plus overwrite=false means a clash throws, and the catch returns
        // null.
        val out = File(dir, "avatar-${System.currentTimeMillis()}.jpg")
        return try {
            src.copyTo(out, overwrite = false)
            out.absolutePath
        } catch (_: Throwable) {
            null
        }
    }
}
