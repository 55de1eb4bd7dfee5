/*
 * Holds a PlusViewModel and several states behind a no-argument action. Two constructors fill the
 * same fields in different orders and set classId to 0 or 1. The field extra carries a fourth
 * MutableState for id 0 or an ApiReferral for id 1, and invoke casts it back to match.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.example.myapplication.data.net.ApiReferral

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda60 : Function0<Any?> {
    private var model: PlusViewModel? = null

    private var firstState: MutableState<*>? = null

    private var secondState: MutableState<*>? = null

    /**
     * This field is typed as read-only State, yet both constructors store a MutableState here,
     * which lets id 0 cast it back to MutableState.
     */
    private var thirdState: State<*>? = null

    private var extra: Any? = null

    private var classId: Int? = null

    /**
     * Sets classId to 0 and stores fourthState in extra.
     */
    public constructor(model: PlusViewModel, firstState: MutableState<*>, secondState: MutableState<*>, thirdState: MutableState<*>, fourthState: MutableState<*>) {
        classId = 0
        this.model = model
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        extra = fourthState
    }

    /**
     * Parameters arrive as thirdState, firstState, referral and secondState, and invoke passes
     * them to referralStatesAction in that same order.
     */
    public constructor(model: PlusViewModel, thirdState: MutableState<*>, firstState: MutableState<*>, referral: ApiReferral, secondState: MutableState<*>) {
        classId = 1
        this.model = model
        this.thirdState = thirdState
        this.firstState = firstState
        extra = referral
        this.secondState = secondState
    }

    override fun invoke(): Any? = when (classId) {
        // Every field this branch reads is assigned by the id-0 constructor, so the !! unwraps and
        // the casts succeed for instances built that way.
        0 -> viewModelStatesAction(model!!, firstState!!, secondState!!, thirdState as MutableState<*>, extra as MutableState<*>)
        else -> referralStatesAction(model!!, thirdState!!, firstState!!, extra as ApiReferral, secondState!!)
    }
}
