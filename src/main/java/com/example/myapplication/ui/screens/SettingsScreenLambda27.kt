/*
 * Lets one three-argument function drive two different bodies: a settings item given a click
 * callback and a state, and a subscription row given an offer and a plan, with the constructor
 * used deciding which.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.example.myapplication.data.billing.PlanOffer

// subject/extra hold a callback and state for classId 0, an offer and plan for classId 1.
internal class SettingsScreenLambda27 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The subscription branch expects a RowScope rather than a lazy item scope and passes flag
     * before subject.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda27(
            subject as Function0<*>,
            flag,
            extra as MutableState<*>,
            scope as LazyItemScope,
            composer as Composer,
            changed as Int
        )
        else -> subscriptionLambda27(
            flag,
            subject as PlanOffer,
            extra as V2Plan,
            scope as RowScope,
            composer as Composer,
            changed as Int
        )
    }
    /**
     * Fixed by the constructor, 0 for the callback form and 1 for the offer form; subject and
     * extra are cast back according to it.
     */
    private val classId: Int
private val subject: Any?
private val flag: Boolean
private val extra: Any?
    
        constructor(onClick: Function0<*>, flag: Boolean, state: MutableState<*>) {
        this.classId = 0
        this.subject = onClick
        this.flag = flag
        this.extra = state
    }

    constructor(flag: Boolean, offer: PlanOffer, plan: V2Plan) {
        this.flag = flag
        this.classId = 1
        this.subject = offer
        this.extra = plan
    }
}
