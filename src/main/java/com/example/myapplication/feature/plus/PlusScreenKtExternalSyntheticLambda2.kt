/*
 * Binds a Context to a one-argument callback that forwards the received Boolean or String to one
 * of three Context handlers, chosen by classId.
 */
package com.example.myapplication.feature.plus

import android.content.Context

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda2 public constructor(private val context: Context, private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> onContextToggle(context, p1 as Boolean)
        // Ids 1 and 2 both take a String, and any id other than 0 or 1 reaches the second text
        // handler.
        1 -> onContextTextFirst(context, p1 as String)
        else -> onContextTextSecond(context, p1 as String)
    }
}
