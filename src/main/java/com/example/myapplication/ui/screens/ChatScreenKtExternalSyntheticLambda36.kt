/*
 * Binds a ChatSession and two MutableStates to a no-argument action. Id 0 calls one ChatScreenKt
 * function and any other id calls another; both receive the same three values in the same order.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.models.ChatSession

public final class `ChatScreenKt$$ExternalSyntheticLambda36` : Function0<Any?> {
    @JvmField public val `$r8$classId`: Int
    @JvmField public val `f$0`: ChatSession
    @JvmField public val `f$1`: MutableState<*>
    @JvmField public val `f$2`: MutableState<*>

    public constructor(chatSession: ChatSession, mutableState: MutableState<*>, mutableState2: MutableState<*>, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = chatSession
        this.`f$1` = mutableState
        this.`f$2` = mutableState2
    }

    /**
     * Only the id separates the two actions: changing it changes which function runs, while the
     * stored values stay identical.
     */
    final override fun invoke(): Any? {
        return when (this.`$r8$classId`) {
            0 -> ChatScreenKt.`$r8$lambda$t_BrHKOydBy56330iHslmL0KKtk`(this.`f$0`, this.`f$1`, this.`f$2`)
            else -> ChatScreenKt.`$r8$lambda$H1kPaBCkF_S_sM8W7aO_U1AnjxQ`(this.`f$0`, this.`f$1`, this.`f$2`)
        }
    }
}
