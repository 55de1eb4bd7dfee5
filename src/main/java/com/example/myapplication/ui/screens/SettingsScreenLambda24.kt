/*
 * Captures five states, two flags, a change callback, the user settings and a color scheme, and
 * forwards all ten with the caller's scope, Composer and change mask to a lazy-item body for
 * classId 0 or a column body otherwise.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.example.myapplication.data.models.UserSettings

/**
 * classId is set at construction and never changes, so each instance takes the same branch on
 * every call.
 */
internal class SettingsScreenLambda24(
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val flagA: Boolean,
    private val onChange: Function1<*, *>,
    private val thirdState: MutableState<*>,
    private val settings: UserSettings,
    private val flagB: Boolean,
    private val colors: ColorScheme,
    private val fourthState: MutableState<*>,
    private val fifthState: MutableState<*>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Both branches pass the captured values in constructor order, so adding a parameter means
     * updating the constructor and both calls together; only the scope cast differs between them.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda24(
            firstState,
            secondState,
            flagA,
            onChange,
            thirdState,
            settings,
            flagB,
            colors,
            fourthState,
            fifthState,
            scope as LazyItemScope,
            composer as Composer,
            changed as Int
        )
        else -> settingsLambda24Column(
            firstState,
            secondState,
            flagA,
            onChange,
            thirdState,
            settings,
            flagB,
            colors,
            fourthState,
            fifthState,
            scope as ColumnScope,
            composer as Composer,
            changed as Int
        )
    }
}
