/*
 * Keeps one capture typed Any and casts it per branch: a State for drawerStatusItem when classId
 * is 0, and otherwise a three-argument function for surfaceColumnContent.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** Dispatches by [classId] to a drawer item lambda or a surfaces column lambda. */
class DrawerSlotLambda5(private val f0: Any, private val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
      // A capture of the wrong type fails only here, when invoked, not at construction.
      0 -> drawerStatusItem(f0 as State<*>, p1 as LazyItemScope, p2 as Composer, p3 as Int)
      else -> surfaceColumnContent(f0 as Function3<*, *, *, *>, p1 as ColumnScope, p2 as Composer, p3 as Int)
    }
}
