/*
 * Binds a SettingsViewModel and a state holder; when called with a ColumnScope, a Composer and an
 * Int, it forwards all five values to one of six SettingsPagesKt members chosen by $r8$classId.
 */
package com.example.myapplication.feature.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.functions.Function3

// Dispatches to the composable lambda body selected by $r8$classId.
class `SettingsPagesKt$$ExternalSyntheticLambda16` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: SettingsViewModel

    /**
     * Kept as a read-only State even though the constructor requires a MutableState; only the
     * stored reference is passed on.
     */
    @JvmField
    val `f$1`: State<*>

    constructor(model: SettingsViewModel, state: MutableState<*>, i: Int) {
        `$r8$classId` = i
        `f$0` = model
        `f$1` = state
    }

    /**
     * All three arguments are cast before dispatch, so every id needs the same argument types; ids
     * 5 and up, and negatives, fall to the last branch.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val i = `$r8$classId`
        val scope = o as ColumnScope
        val composer = o1 as Composer
        val intValue = o2 as Int
        return when (i) {
            0 -> SettingsPagesKt.`$r8$lambda$ydPahaMGOmDrVHHLczoZ9GIBHP4`(`f$0`, `f$1`, scope, composer, intValue)
            1 -> SettingsPagesKt.`$r8$lambda$VfQFwwXDdna5OeJ1gD_ePHUXclU`(`f$0`, `f$1`, scope, composer, intValue)
            2 -> SettingsPagesKt.`$r8$lambda$0w_YiJ_hTxrUvYkjYagy7jc9MdU`(`f$0`, `f$1`, scope, composer, intValue)
            3 -> SettingsPagesKt.`$r8$lambda$b1Mry0nS_nRDcgtYYzvg9VA4XaE`(`f$0`, `f$1`, scope, composer, intValue)
            4 -> SettingsPagesKt.`$r8$lambda$8ZS0l88IaKFNuxz8SYQVQuC_asc`(`f$0`, `f$1`, scope, composer, intValue)
            else -> SettingsPagesKt.`$r8$lambda$RehgWkJOoUFQ6e_CwJuE61v8Bsk`(`f$0`, `f$1`, scope, composer, intValue)
        }
    }
}
