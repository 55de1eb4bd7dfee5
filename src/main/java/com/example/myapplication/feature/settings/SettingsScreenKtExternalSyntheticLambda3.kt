/*
 * Binds a single MutableState and, on each no-argument call, hands it to one of thirteen
 * SettingsScreenKt members picked by the id, returning that member's result as is.
 */
package com.example.myapplication.feature.settings

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

// Dispatches to the state-capturing lambda body selected by $r8$classId.
class `SettingsScreenKt$$ExternalSyntheticLambda3` : Function0<Any?> {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: MutableState<*>

    /**
     * The id comes first and the state second here, unlike most classes in this package; because
     * the two types differ, swapping them at a call site would not compile.
     */
    constructor(i: Int, state: MutableState<*>) {
        `$r8$classId` = i
        `f$0` = state
    }

    override fun invoke(): Any? {
        val i = `$r8$classId`
        val state = `f$0`
        // Ids 0 through 11 each map to their own member; 12, any larger value and negatives all
        // reach the last one.
        return when (i) {
            0 -> SettingsScreenKt.`$r8$lambda$OCwLnd4BPT3LnCnj9AO1f2Wkb0I`(state)
            1 -> SettingsScreenKt.`$r8$lambda$RmjQRyO_Q_boKu5z1FTftu_Jfnk`(state)
            2 -> SettingsScreenKt.`$r8$lambda$PE1JvkLAzqsLKyZc7Lqp_FLTHLE`(state)
            3 -> SettingsScreenKt.`$r8$lambda$2RuQ16on1XoBMMc_rOnXKWnZ2sI`(state)
            4 -> SettingsScreenKt.`$r8$lambda$jyz1KXYAsalXisjswtrOveK_Who`(state)
            5 -> SettingsScreenKt.`$r8$lambda$yybQg5WRcvmrTNsgUrteJ_bBM3U`(state)
            6 -> SettingsScreenKt.`$r8$lambda$rtQr0__kvSs2JG7yZ37Dx2NPxY8`(state)
            7 -> SettingsScreenKt.`$r8$lambda$DKJVl1fnQav157bZe4FhhTUTpnc`(state)
            8 -> SettingsScreenKt.`$r8$lambda$UZS81BA7oPsu_zdKluVUKBNUSmw`(state)
            9 -> SettingsScreenKt.`$r8$lambda$UcodbrCPpDOSJTIAzQZzTgVuUjk`(state)
            10 -> SettingsScreenKt.`$r8$lambda$lIQ6i2WZcDAc_DCiuV_kcK5bfV0`(state)
            11 -> SettingsScreenKt.`$r8$lambda$B5_YYNt4x5mVFUlQd3OE_pp_aDg`(state)
            else -> SettingsScreenKt.`$r8$lambda$huJ04CURI_nfP44L_c3f0joxSPM`(state)
        }
    }
}
