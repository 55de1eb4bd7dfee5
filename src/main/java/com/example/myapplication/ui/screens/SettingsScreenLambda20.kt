/*
 * Forms a no-argument callback that forwards a captured callback, state and text to one of four
 * handlers selected by classId.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState

import com.example.myapplication.feature.studio.interpreterLambda20
import com.example.myapplication.ui.screens.settings.accountPrivacyLambda20

internal class SettingsScreenLambda20(
    private val onChange: Function1<*, *>,
    private val text: String,
    private val state: MutableState<*>,
    private val classId: Int
) : Function0<Any?> {
    /**
     * Every target receives (onChange, state, text), which differs from the constructor's
     * (onChange, text, state) order.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> settingsLambda20(onChange, state, text)
        1 -> interpreterLambda20(onChange, state, text)
        2 -> socialRecapLambda20(onChange, state, text)
        else -> accountPrivacyLambda20(onChange, state, text)
    }
}
