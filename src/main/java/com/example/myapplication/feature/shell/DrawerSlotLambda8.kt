/*
 * Forwards one click callback, with a lazy item scope, Composer and Int, to a drawer item: classId
 * 0 and 1 pick the first two, and any other value picks the footer item; classId comes first in
 * the constructor.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Dispatches by [classId] to one of three drawer items that capture a click callback. */
class DrawerSlotLambda8(private val classId: Int, private val function: Function0<*>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
      0 -> drawerActionItem(function, p1 as LazyItemScope, p2 as Composer, p3 as Int)
      1 -> drawerSecondaryActionItem(function, p1 as LazyItemScope, p2 as Composer, p3 as Int)
      else -> drawerFooterActionItem(function, p1 as LazyItemScope, p2 as Composer, p3 as Int)
    }
}
