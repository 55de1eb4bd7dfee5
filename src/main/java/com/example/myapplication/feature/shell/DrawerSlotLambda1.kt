/*
 * Adapts two text-capturing drawer composables to one three-argument function, picking the target
 * by classId and casting each untyped argument, so a mismatched argument throws ClassCastException
 * when invoked.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Dispatches by [classId] to two of the drawer's composable lambdas that capture a text. */
class DrawerSlotLambda1(private val label: String, private val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
      0 -> drawerTextDecoration(label, p1 as Function2<*, *, *>, p2 as Composer, p3 as Int)
      else -> drawerTextItem(label, p1 as LazyItemScope, p2 as Composer, p3 as Int)
    }
}
