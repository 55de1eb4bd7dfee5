/*
 * Holds one untyped captured value and forwards it, with the three call arguments, to one of two
 * SettingsPagesKt members.
 */
package com.example.myapplication.feature.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import com.example.myapplication.brand.ChatTint
import kotlin.jvm.functions.Function3

// Dispatches to the composable lambda body selected by $r8$classId.
class `SettingsPagesKt$$ExternalSyntheticLambda17` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: Any?

    constructor(o: Any?, i: Int) {
        `$r8$classId` = i
        `f$0` = o
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val i = `$r8$classId`
        val o3 = `f$0`
        return when (i) {
            // f$0 is cast here, not in the constructor: id 0 needs a Context and a ColumnScope,
            // and every other id needs a ChatTint and a FlowRowScope, so a wrong pairing fails
            // only when invoked.
            0 -> SettingsPagesKt.`$r8$lambda$zERTYWNxs4rB5kKPUqtjZo0HgOk`(o3 as Context, o as ColumnScope,
                o1 as Composer, o2 as Int)
            else -> SettingsPagesKt.`$r8$lambda$mCtY0mROM0VePJc3_PvMqIt5i3E`(o3 as ChatTint, o as FlowRowScope,
                o1 as Composer, o2 as Int)
        }
    }
}
