/*
 * Produces a function of a Composer and an Int that reruns one of two composables with the
 * captured PlusViewModel and the captured changed value.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.Composer

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda3 public constructor(private val model: PlusViewModel, private val changed: Int, private val classId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        // changed is fixed at construction, while the Int received on each call is passed after
        // it. Both reach the target unchanged.
        0 -> recomposeWithViewModelFirst(model, changed, p1 as Composer, p2 as Int)
        else -> recomposeWithViewModelSecond(model, changed, p1 as Composer, p2 as Int)
    }
}
