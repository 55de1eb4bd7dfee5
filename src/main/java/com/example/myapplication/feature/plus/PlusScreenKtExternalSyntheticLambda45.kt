/*
 * Bundles the whole state of the Plus screen into one Composer-and-Int function, so the main
 * content composable can be rerun with the same theme, scroll position, states, callbacks and
 * data. Unlike the other classes here, it has a single body and no classId.
 */
package com.example.myapplication.feature.plus

import android.content.Context

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.example.myapplication.data.net.ApiCredits
import com.example.myapplication.data.net.ApiPromo
import com.example.myapplication.data.net.ApiReferral
import com.example.myapplication.feature.plus.season.SeasonTheme

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

/**
 * The twenty-two captures are passed to plusScreenContent in declaration order. Swapping two
 * parameters of the same type compiles without error but shifts arguments. Examples are the two
 * Boolean flags, the two MutableState<Boolean> states or the two Function0<Unit> actions. promo,
 * choice and referral may be null, and every other capture is non-null.
 */
class PlusScreenKtExternalSyntheticLambda45 public constructor(private val theme: SeasonTheme, private val flag: Boolean, private val scrollState: ScrollState, private val textState: MutableState<String?>, private val onAction: Function0<Unit>, private val credits: ApiCredits, private val promo: ApiPromo?, private val items: ArrayList<String?>, private val flagState: MutableState<Boolean>, private val text: String, private val onPlanSelected: Function1<com.example.myapplication.data.net.ApiPlan, Unit>, private val choice: Choice?, private val otherFlag: Boolean, private val otherFlagState: MutableState<Boolean>, private val onOtherAction: Function0<Unit>, private val model: PlusViewModel, private val referral: ApiReferral?, private val context: Context, private val packState: MutableState<com.example.myapplication.data.net.ApiPack?>, private val onPackSelected: Function1<com.example.myapplication.data.net.ApiPack?, Unit>, private val observedFlag: State<Boolean>, private val scope: CoroutineScope) : Function2<Any?, Any?, Any?> {
    /**
     * Only the Composer and the Int change per call, and every other argument is the value
     * captured at construction.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = plusScreenContent(theme, flag, scrollState, textState, onAction, credits, promo, items, flagState, text, onPlanSelected, choice, otherFlag, otherFlagState, onOtherAction, model, referral, context, packState, onPackSelected, observedFlag, scope, p1 as Composer, p2 as Int)
}
