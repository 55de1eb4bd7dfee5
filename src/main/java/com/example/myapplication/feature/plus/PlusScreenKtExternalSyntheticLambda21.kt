/*
 * Wraps a PlusViewModel in a no-argument action that runs one of two view-model operations, picked
 * by classId at construction.
 */
package com.example.myapplication.feature.plus

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda21 public constructor(private val model: PlusViewModel, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (classId) {
        // Only 0 selects the first operation, and any other id, not just 1, runs the second.
        0 -> viewModelActionFirst(model)
        else -> viewModelActionSecond(model)
    }
}
