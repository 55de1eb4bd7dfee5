/*
 * Binds an Int and a Compose state into a no-argument callback that hands both, unchanged and in
 * that order, to one of two bodies chosen by the id.
 */
package com.example.myapplication.feature.studio

import androidx.compose.runtime.MutableState
import com.example.myapplication.feature.platform.PlatformScreensKt

// Shared no-argument lambda capturing an int and a state; `$r8$classId` selects the body.
class `StudioScreensKt$$ExternalSyntheticLambda19` : Function0<Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Int
    @JvmField
    val `f$1`: MutableState<*>?

    constructor(value: Int, state: MutableState<*>?, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = value
        this.`f$1` = state
    }

    override fun invoke(): Any? {
        // Id 0 runs the StudioScreensKt body. Any other id runs the PlatformScreensKt one, so ids
        // above 1 behave exactly like 1.
        return when (`$r8$classId`) {
            0 -> StudioScreensKt.`$r8$lambda$A18Ddd1zo7lfvEAfy30N_6NSXeY`(`f$0`, `f$1`)
            else -> PlatformScreensKt.`$r8$lambda$zbrwJFy2CuXeLlMGgUcf2Qa6zCA`(`f$0`, `f$1`)
        }
    }
}
