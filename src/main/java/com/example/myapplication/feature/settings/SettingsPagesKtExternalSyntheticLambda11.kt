/*
 * Wraps one captured value as a no-argument function and sends each call to one of two
 * SettingsPagesKt members, chosen by the id fixed at construction.
 */
package com.example.myapplication.feature.settings

import androidx.compose.runtime.State
import com.example.myapplication.brand.ChatTint
import kotlin.jvm.functions.Function0

// Dispatches to the captured lambda body selected by $r8$classId.
class `SettingsPagesKt$$ExternalSyntheticLambda11` : Function0<Any?> {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: Any?

    constructor(o: Any?, i: Int) {
        `$r8$classId` = i
        `f$0` = o
    }

    override fun invoke(): Any? {
        val i = `$r8$classId`
        val o = `f$0`
        // Id 0 treats f$0 as a ChatTint, and any other id, such as 1 or 7, treats it as a State,
        // so a capture of the wrong type fails only when invoked.
        return when (i) {
            0 -> SettingsPagesKt.`$r8$lambda$9U7cD_UNZgrOTuVfBHOZBffoj00`(o as ChatTint)
            else -> SettingsPagesKt.`$r8$lambda$27mbPZsy4EvptDp_NZPk4bLvFbk`(o as State<*>)
        }
    }
}
