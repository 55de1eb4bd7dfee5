/*
 * Binds a no-argument function and, when called with a ColumnScope, a Composer and an Int,
 * forwards them to one of two SettingsScreenKt members.
 */
package com.example.myapplication.feature.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

// Dispatches to the composable lambda body selected by $r8$classId.
class `SettingsScreenKt$$ExternalSyntheticLambda7` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: Function0<*>

    constructor(i: Int, function: Function0<*>) {
        `$r8$classId` = i
        `f$0` = function
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val i = `$r8$classId`
        val scope = o as ColumnScope
        val composer = o1 as Composer
        val intValue = o2 as Int
        val function = `f$0`
        return when (i) {
            // The targets take the scope first, then the captured function, then the Composer and
            // the Int. Id 0 selects the first member, and any other id selects the second.
            0 -> SettingsScreenKt.`$r8$lambda$Zy4KEioPXM664qSK8Vz4R4bJ2jk`(scope, function, composer, intValue)
            else -> SettingsScreenKt.`$r8$lambda$RMWENrAO94LIwX0VyGa_N4H9G4M`(scope, function, composer, intValue)
        }
    }
}
