/*
 * Chooses which Room database file to open for the signed-in identity and decides when a change of
 * identity means the app must be relaunched. nameFor records the identity in openedFor,
 * needsRestart compares a newly signed-in id against it, and restart relaunches the process so
 * nameFor runs again for the new id.
 */
package com.example.myapplication.data.db

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.security.MessageDigest

/**
 * Per-account database file names. Every signed-in user gets their own Room database
 * (zolai_gpt_<hash of the user id>.db), and when no-one is signed in a separate guest
 * database is used.
 *
 * The first account to sign in on this install keeps the original "zolai_gpt.db", so its
 * existing data stays in place. Any other account gets its own file.
 */
object AccountDb {
    private const val LEGACY = "zolai_gpt.db"

    /** The identity the database was last opened for, or null if not yet opened. */
    @Volatile var openedFor: String? = null
        private set

    private fun hash(s: String) =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }.take(16)

    /** Database file name for a user id; null/blank user → the separate guest DB. */
    fun nameFor(context: Context, userId: String?): String {
        // Recorded before the blank check, so a guest open stores "" and any later non-blank
        // sign-in makes needsRestart return true.
        openedFor = userId ?: ""
        if (userId.isNullOrBlank()) return "zolai_gpt_guest.db"
        val prefs = context.getSharedPreferences("account_db", Context.MODE_PRIVATE)
        // The first non-blank id ever passed here claims the LEGACY file; the claim is never
        // changed afterwards.
        val legacyOwner = prefs.getString("legacy_owner", null) ?: run {
            // commit() writes synchronously, so the claim is on disk before the file name is
            // returned.
            prefs.edit().putString("legacy_owner", userId).commit()
            userId
        }
        // The very first account on this install keeps the original DB (their existing data).
        return if (legacyOwner == userId) LEGACY else "zolai_gpt_${hash(userId)}.db"
    }

    /**
     * True when the database was already opened and a different, non-blank identity is now
     * signed in, i.e. the database has to be reopened for the new account.
     */
    fun needsRestart(newUserId: String?): Boolean {
        val opened = openedFor ?: return false            // not opened yet
        if (newUserId.isNullOrBlank()) return false       // signing out → no restart
        if (opened == newUserId) return false             // already opened for this identity
        return true
    }

    /**
     * Relaunch the app in a cleared task (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK),
     * finish the current task and exit the process so the database is reopened for the new
     * identity.
     */
    fun restart(activity: Activity) {
        // With no launch intent the method returns and the process keeps running on the old
        // database.
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(launch)
        activity.finishAffinity()
        // Stopping the process drops openedFor and the open database, so the next launch calls
        // nameFor from a clean state.
        Runtime.getRuntime().exit(0)
    }
}
