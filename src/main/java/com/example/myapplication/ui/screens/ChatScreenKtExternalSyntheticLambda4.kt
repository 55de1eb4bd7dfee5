/*
 * Turns three MutableStates into a Function2 that takes a Composer and an Int. Id 0 forwards to
 * ChatScreenKt and any other id to GemEditorKt, with the three states always passed in stored
 * order.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.gems.GemEditorKt

public final class `ChatScreenKt$$ExternalSyntheticLambda4` : Function2<Any?, Any?, Any?> {
    @JvmField public val `$r8$classId`: Int
    @JvmField public val `f$0`: MutableState<*>
    @JvmField public val `f$1`: MutableState<*>
    @JvmField public val `f$2`: MutableState<*>

    public constructor(mutableState: MutableState<*>, mutableState2: MutableState<*>, mutableState3: MutableState<*>, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = mutableState
        this.`f$1` = mutableState2
        this.`f$2` = mutableState3
    }

    /**
     * Both casts run before the branch, so a wrong Composer or a null Int throws whichever target
     * the id names.
     */
    final override fun invoke(obj: Any?, obj2: Any?): Any? {
        val i = this.`$r8$classId`
        val composer = obj as Composer
        val intValue = obj2 as Int
        return when (i) {
            0 -> ChatScreenKt.`$r8$lambda$MYbMaBYFI5thARSFXKFeMZtBIXI`(this.`f$0`, this.`f$1`, this.`f$2`, composer, intValue)
            else -> GemEditorKt.`$r8$lambda$u5wdAsdQt3HVvS3wdKoNRgA_4XE`(this.`f$0`, this.`f$1`, this.`f$2`, composer, intValue)
        }
    }
}
