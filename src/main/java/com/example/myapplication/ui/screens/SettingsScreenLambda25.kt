/*
 * Forwards a flag and a state, with the caller's scope, Composer and change mask, to a lazy-item
 * body when classId is 0 and a column body otherwise.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class SettingsScreenLambda25(
    private val flag: Boolean,
    private val classId: Int,
    private val state: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * classId sits between flag and state in the constructor but is not passed on to either body.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda25(
            flag,
            state,
            scope as LazyItemScope,
            composer as Composer,
            changed as Int
        )
        else -> settingsLambda25Column(
            flag,
            state,
            scope as ColumnScope,
            composer as Composer,
            changed as Int
        )
    }
}
