/*
 * Holds two untyped captures whose meaning depends on classId: a referral and its text state for
 * id 0, or a lifecycle owner and a view model for any other id.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

import com.example.myapplication.data.net.ApiReferral

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda35 public constructor(private val classId: Int, private val first: Any?, private val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (classId) {
        // first and second are typed only here, so an instance built with id 0 must capture an
        // ApiReferral and then a MutableState<String>, in that order.
        0 -> onReferralText(first as ApiReferral, second as MutableState<String>, p1 as String)
        else -> lifecycleEffect(first as LifecycleOwner, second as PlusViewModel, p1 as DisposableEffectScope)
    }
}
