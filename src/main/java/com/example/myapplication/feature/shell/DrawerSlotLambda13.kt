/*
 * Holds a MutableState and a State and forwards them, with a column or lazy item scope, a Composer
 * and an Int, to one of three targets chosen by classId.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.example.myapplication.feature.health.appHealthSlot
import com.example.myapplication.feature.settings.settingsSlot

/** Dispatches by [classId] to lambdas of the drawer, the app health screen and the settings screen. */
class DrawerSlotLambda13(private val f0: MutableState<*>, private val f1: State<*>, private val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Takes the two states in the opposite order and always fixes classId at 1, so this path can
     * only reach appHealthSlot.
     */
    constructor(f0: State<*>, f1: MutableState<*>) : this(f1, f0, 1) // swap-ctor

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
      0 -> drawerStateItem(f0, f1, p1 as LazyItemScope, p2 as Composer, p3 as Int)
      1 -> appHealthSlot(f0, f1, p1 as ColumnScope, p2 as Composer, p3 as Int)
      else -> settingsSlot(f0, f1, p1 as ColumnScope, p2 as Composer, p3 as Int)
    }
}
