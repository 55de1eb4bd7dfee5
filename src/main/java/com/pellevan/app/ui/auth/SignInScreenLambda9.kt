/*
 * Wraps one captured MutableState into a Function1 that, when called with a value, hands the state
 * and the value to one of many lambda bodies chosen by classId. The same class serves unrelated
 * screens, so the classId integer is the only link between a construction site and its target.
 * Nothing is checked at construction: the state's content type and the argument's type are cast
 * only when invoke runs.
 */
package com.pellevan.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.example.myapplication.feature.discover.`$r8$lambda$QYC9mEBX_5lTlGyoyYW9DNNFhXk`
import com.example.myapplication.feature.gems.`$r8$lambda$hiv4Bmbx_tOwWqawSwRv6OTFOvk`
import com.example.myapplication.feature.gems.`$r8$lambda$g5FyhKp7RHkl0Xeeyv5WWGaNr_I`
import com.example.myapplication.feature.gems.`$r8$lambda$RIPrxMuzZZGv94qi65vA8BEiNUQ`
import com.example.myapplication.feature.library.`$r8$lambda$eZGSkgNJ86E7LuVol_2kcS4FJPU`
import com.example.myapplication.feature.lock.`$r8$lambda$Sy95hzEufjLjCN8NKzH3sZNj_4I`
import com.example.myapplication.feature.profile.`$r8$lambda$Imf43DaFiZMCLY4_HZ_osCcR_ks`
import com.example.myapplication.feature.profile.`$r8$lambda$u6UYvWJ100g14a9jPt46j_x_X_U`
import com.example.myapplication.feature.projects.`$r8$lambda$RqWniBsS7hkfKQkpXd_FJ1hAs3U`
import com.example.myapplication.feature.projects.`$r8$lambda$UzYXdIfyCVNWCMO4FDP2nf7zHOw`
import com.example.myapplication.ui.`$r8$lambda$GlqmRWg_zuEfO7LyPuWbITF2Y2E`
import com.example.myapplication.ui.glass.`$r8$lambda$lLA0nuNVgvzLQsybUM1leCP2CPc`
import com.example.myapplication.ui.screens.chat.`$r8$lambda$geoe_btd9IBw16AaUGAM8H1Jb_4`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$2pp0N5gHy67gTNUvmXJtGUWm3LE`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$Rx9GyqCOlmpafzjQTcIJgdC02fc`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$_JiPaH0bK_c1RDwcFyn4EVb77hk`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$0r7PTycNElpLvJxfiGglEk3c2GM`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$NsqwnCR6si3_Kh93jXWc0FgdNSM`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$zBBLAERbY_fOx9xFlm2jqBUMPOU`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$u5xgGQq4CRoKqiS3wZ8LxZ0fwu8`
import kotlin.jvm.functions.Function1

/**
 * Used as an untyped Function1, and the return value is whatever the chosen body returns.
 */
class SignInScreenLambda9 : Function1<Any?, Any?> {
    val classId: Int
    /**
     * The content type of this state varies by classId: String for most ids, Int for ids 1 and 5,
     * Boolean for id 6 and IntSize for id 12.
     */
    val f0: MutableState<*>

    /**
     * classId comes first. Values 0 to 24 select a listed branch, and every other value, negative
     * or above 24, falls to the else branch.
     */
    public constructor(i: Int, mutableState: MutableState<*>) {
        this.classId = i
        this.f0 = mutableState
    }

    // classId selects which lambda body receives the argument together with the captured state.
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(obj: Any?): Any? {
        // Each MutableState cast checks only that f0 is a MutableState, because the type argument
        // is erased. A state of the wrong content type therefore passes here and fails only where
        // the target reads or writes it. The argument casts are real checks, and a null obj fails
        // them because every target type is non-null.
        when(this.classId) {
            0 -> return `$r8$lambda$vkmSTPCMvBwvzOAMnFU0EDZ253Q`(this.f0 as MutableState<String>, obj as String)
            // Ids 1 and 5 pass the argument before the state, the reverse of every other branch.
            // Their argument is an Int, so calling a String id such as 0 with an Int fails the
            // String cast on obj.
            1 -> return `$r8$lambda$QYC9mEBX_5lTlGyoyYW9DNNFhXk`(obj as Int, this.f0 as MutableState<Int>)
            2 -> return `$r8$lambda$hiv4Bmbx_tOwWqawSwRv6OTFOvk`(this.f0 as MutableState<String>, obj as String)
            3 -> return `$r8$lambda$g5FyhKp7RHkl0Xeeyv5WWGaNr_I`(this.f0 as MutableState<String>, obj as String)
            4 -> return `$r8$lambda$RIPrxMuzZZGv94qi65vA8BEiNUQ`(this.f0 as MutableState<String>, obj as String)
            5 -> return `$r8$lambda$eZGSkgNJ86E7LuVol_2kcS4FJPU`(obj as Int, this.f0 as MutableState<Int>)
            // Id 6 is the only Boolean branch, and obj must be a non-null Boolean.
            6 -> return `$r8$lambda$Sy95hzEufjLjCN8NKzH3sZNj_4I`(this.f0 as MutableState<Boolean>, obj as Boolean)
            7 -> return `$r8$lambda$Imf43DaFiZMCLY4_HZ_osCcR_ks`(this.f0 as MutableState<String>, obj as String)
            8 -> return `$r8$lambda$u6UYvWJ100g14a9jPt46j_x_X_U`(this.f0 as MutableState<String>, obj as String)
            9 -> return `$r8$lambda$RqWniBsS7hkfKQkpXd_FJ1hAs3U`(this.f0 as MutableState<String>, obj as String)
            10 -> return `$r8$lambda$UzYXdIfyCVNWCMO4FDP2nf7zHOw`(this.f0 as MutableState<String>, obj as String)
            11 -> return `$r8$lambda$GlqmRWg_zuEfO7LyPuWbITF2Y2E`(this.f0 as MutableState<String>, obj as String)
            // Id 12 takes an IntSize, which must be non-null like every other argument.
            12 -> return `$r8$lambda$lLA0nuNVgvzLQsybUM1leCP2CPc`(this.f0 as MutableState<IntSize>, obj as IntSize)
            13 -> return `$r8$lambda$geoe_btd9IBw16AaUGAM8H1Jb_4`(this.f0 as MutableState<String>, obj as String)
            14 -> return `$r8$lambda$2pp0N5gHy67gTNUvmXJtGUWm3LE`(this.f0 as MutableState<String>, obj as String)
            15 -> return `$r8$lambda$Rx9GyqCOlmpafzjQTcIJgdC02fc`(this.f0 as MutableState<String>, obj as String)
            16 -> return `$r8$lambda$_JiPaH0bK_c1RDwcFyn4EVb77hk`(this.f0 as MutableState<String>, obj as String)
            17 -> return `$r8$lambda$0r7PTycNElpLvJxfiGglEk3c2GM`(this.f0 as MutableState<String>, obj as String)
            18 -> return `$r8$lambda$NsqwnCR6si3_Kh93jXWc0FgdNSM`(this.f0 as MutableState<String>, obj as String)
            19 -> return `$r8$lambda$zBBLAERbY_fOx9xFlm2jqBUMPOU`(this.f0 as MutableState<String>, obj as String)
            20 -> return `$r8$lambda$u5xgGQq4CRoKqiS3wZ8LxZ0fwu8`(this.f0 as MutableState<String>, obj as String)
            21 -> return `$r8$lambda$PvEOL6tMiZ_4z7vQWcrHkDaT14A`(this.f0 as MutableState<String>, obj as String)
            22 -> return `$r8$lambda$rocxdVRFZ7iupvHAzFOoHTG2bQ0`(this.f0 as MutableState<String>, obj as String)
            23 -> return `$r8$lambda$Xy_D1OqavuOCo3JIMo5oVx_MBa0`(this.f0 as MutableState<String>, obj as String)
            24 -> return `$r8$lambda$BLloy5bDKWSZefdlzRF2WiHz_kc`(this.f0 as MutableState<String>, obj as String)
            else -> return `$r8$lambda$lA6upw51tQe5VRS8nvLMxXvQScE`(this.f0 as MutableState<String>, obj as String)
        }
    }
}
