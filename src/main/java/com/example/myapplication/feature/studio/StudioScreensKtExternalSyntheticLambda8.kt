/*
 * Wraps one Compose state in a no-argument callback and runs one of eight bodies on it, picked by
 * the id.
 */
package com.example.myapplication.feature.studio

import androidx.compose.runtime.MutableState

// Shared no-argument lambda capturing a single state; `$r8$classId` selects the body.
class `StudioScreensKt$$ExternalSyntheticLambda8` : Function0<Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: MutableState<*>?

    constructor(classId: Int, state: MutableState<*>?) {
        // Unlike the sibling classes, this constructor takes the id before the captured state.
        this.`$r8$classId` = classId
        this.`f$0` = state
    }

    override fun invoke(): Any? {
        val i = `$r8$classId`
        val state = `f$0`
        // Ids 0, 5, 6 and anything above 6 go to StudioScreensKt bodies, 1 to 3 go to
        // InterpreterScreenKt, and 4 goes to PodcastScreenKt. A negative id also lands on the
        // final StudioScreensKt body.
        return when (i) {
            0 -> StudioScreensKt.`$r8$lambda$nbERZ_IGt0_VNsvRyPkj8BZz92M`(state)
            1 -> InterpreterScreenKt.`$r8$lambda$UCCEfOMUlPqzv28jhd4VmzfBw7g`(state)
            2 -> InterpreterScreenKt.`$r8$lambda$bgqcZ924z8gmgGhKyYQD3mpD0nI`(state)
            3 -> InterpreterScreenKt.`$r8$lambda$iKtJ2TwkmUDbL_MyB7SliZQYaXE`(state)
            4 -> PodcastScreenKt.`$r8$lambda$0lBlbu_dV3JdInt3pBhfdgiLQ38`(state)
            5 -> StudioScreensKt.`$r8$lambda$ZNWph6HKE09E8jWf3pAjqmskecc`(state)
            6 -> StudioScreensKt.`$r8$lambda$uvwA66CjACXGA4_xwpOHojexP7c`(state)
            else -> StudioScreensKt.`$r8$lambda$YkBLeWkKUBBSj0FiIPzYgjVsLaM`(state)
        }
    }
}
