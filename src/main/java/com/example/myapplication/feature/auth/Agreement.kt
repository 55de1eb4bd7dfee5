/*
 * Stores the accepted agreement version in private preferences; accept writes VERSION and a
 * timestamp, and accepted compares the stored value against VERSION.
 */
package com.example.myapplication.feature.auth

import android.content.Context
import android.content.SharedPreferences

/** 用户协议。版本号变更时旧版本同意失效。 */
object Agreement {
    const val VERSION = 1

    private fun prefs(context: Context) =
        context.getSharedPreferences("agreement", Context.MODE_PRIVATE)

    /**
     * A missing key reads as 0, so this returns false until accept runs.
     */
    fun accepted(context: Context): Boolean = prefs(context).getInt("version", 0) >= VERSION

    fun accept(context: Context) {
        prefs(context).edit().putInt("version", VERSION).putLong("at", System.currentTimeMillis()).apply()
    }
}
