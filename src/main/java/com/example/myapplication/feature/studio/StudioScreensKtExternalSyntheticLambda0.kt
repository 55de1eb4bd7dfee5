/*
 * Packs two captured Compose states and an integer selector into one Function1 object, so one
 * class can serve as three different callbacks. When called, it casts its single argument to the
 * type the chosen body expects and forwards both states to that body, f$0 first.
 */
package com.example.myapplication.feature.studio

import androidx.compose.runtime.MutableState
import com.example.myapplication.ui.screens.chat.VoiceConversationSheetKt

// Shared one-argument lambda; `$r8$classId` selects which lambda body is invoked.
class `StudioScreensKt$$ExternalSyntheticLambda0` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: MutableState<*>?
    @JvmField
    val `f$1`: MutableState<*>?

    constructor(state: MutableState<*>?, otherState: MutableState<*>?, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = state
        this.`f$1` = otherState
    }

    override fun invoke(p1: Any?): Any? {
        // An id of 0 reads the argument as a nullable String, 1 as an InterpTurn, and any other id
        // as a non-null Boolean. A null argument in that last case fails at the cast.
        return when (`$r8$classId`) {
            0 -> {
                val state = `f$1`
                val s = p1 as String?
                StudioScreensKt.`$r8$lambda$CCX3srOUF4_CvlDPsc3UZkPiCNg`(`f$0`, state, s)
            }
            1 -> {
                val state = `f$1`
                val turn = p1 as InterpTurn?
                InterpreterScreenKt.`$r8$lambda$uSRoURRq4rknnZYpftPQ0wS2ghI`(`f$0`, state, turn)
            }
            else -> {
                val booleanValue = p1 as Boolean
                VoiceConversationSheetKt.`$r8$lambda$DVQBMf7_bUg0AXRfEg9fWkBgZDI`(`f$0`, `f$1`, booleanValue)
            }
        }
    }
}
