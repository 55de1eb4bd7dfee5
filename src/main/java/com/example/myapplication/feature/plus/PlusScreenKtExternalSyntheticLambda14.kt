/*
 * Wraps one captured value in a three-argument function that forwards to one of two composable
 * content bodies. Each untyped argument is cast to the type that body expects.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer

import com.example.myapplication.data.net.ApiCosts

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda14 public constructor(private val captured: Any, private val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only id 0 selects the Triple branch, and every other id runs the ApiCosts branch. A captured
     * value of the wrong type throws ClassCastException when the function is invoked, not when it
     * is built.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
        0 -> tripleBoxContent(captured as Triple<String, String, String>, p1 as BoxScope, p2 as Composer, p3 as Int)
        else -> costsFlowRowContent(captured as ApiCosts, p1 as FlowRowScope, p2 as Composer, p3 as Int)
    }
}
