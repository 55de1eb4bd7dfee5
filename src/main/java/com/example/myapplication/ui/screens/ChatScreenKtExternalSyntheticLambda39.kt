/*
 * Pairs a SharedPreferences with a MutableState as a no-argument action for the chat screen. Id 0
 * picks one ChatScreenKt function and every other id picks a second; each receives the preferences
 * first and the state second, and its result is returned as is.
 */
package com.example.myapplication.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

public final class `ChatScreenKt$$ExternalSyntheticLambda39` : Function0<Any?> {
    @JvmField public val `$r8$classId`: Int
    @JvmField public val `f$0`: SharedPreferences
    @JvmField public val `f$1`: MutableState<*>

    public constructor(sharedPreferences: SharedPreferences, mutableState: MutableState<*>, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = sharedPreferences
        this.`f$1` = mutableState
    }

    final override fun invoke(): Any? {
        return when (this.`$r8$classId`) {
            0 -> ChatScreenKt.`$r8$lambda$k_hCC_zEgMbzKARX0F_mnc3jHYA`(this.`f$0`, this.`f$1`)
            else -> ChatScreenKt.`$r8$lambda$LISjqD67MouZva3SWKOfOzZG3J4`(this.`f$0`, this.`f$1`)
        }
    }
}
