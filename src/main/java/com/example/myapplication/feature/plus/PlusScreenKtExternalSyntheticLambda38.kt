/*
 * Captures the full argument set of a composable that takes two flags, an action and a content
 * slot, so it can be called again with a fresh Composer and Int.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.Composer

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda38 public constructor(private val flag: Boolean, private val onAction: Function0<*>, private val otherFlag: Boolean, private val content: Function2<*, *, *>, private val changed: Int, private val defaults: Int, private val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * changed and defaults are kept as given and passed ahead of the per-call Composer and Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        // onAction and content are stored with wildcard types and cast back to Function0<Unit> and
        // Function2<Composer, Int, Unit>. These casts are unchecked, so a wrong signature fails
        // only when the function is used.
        0 -> recomposeWithSlotFirst(flag, onAction as Function0<Unit>, otherFlag, content as Function2<Composer, Int, Unit>, changed, defaults, p1 as Composer, p2 as Int)
        else -> recomposeWithSlotSecond(flag, onAction as Function0<Unit>, otherFlag, content as Function2<Composer, Int, Unit>, changed, defaults, p1 as Composer, p2 as Int)
    }
}
