/*
 * Bundles a flag and two states into one three-argument function and, on each call, forwards them
 * with the caller's scope, Composer and change mask to a column body when classId is 0 or a
 * lazy-item body otherwise.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class SettingsScreenLambda1(
    private val enabled: Boolean,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The casts throw if the scope does not match the branch that classId selects.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsColumnLambda1(
            enabled,
            firstState,
            secondState,
            scope as ColumnScope,
            composer as Composer,
            changed as Int
        )
        else -> settingsLazyLambda1(
            enabled,
            firstState,
            secondState,
            scope as LazyItemScope,
            composer as Composer,
            changed as Int
        )
    }
}
