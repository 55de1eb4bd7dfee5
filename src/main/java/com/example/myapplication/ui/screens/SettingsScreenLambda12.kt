/*
 * Holds two strings, a list, a callback and an index, and when called with a Composer and change
 * mask passes them unchanged to settingsLambda12 for classId 0 or to accountPrivacyLambda12 for
 * any other id.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.Composer

import com.example.myapplication.ui.screens.settings.accountPrivacyLambda12

internal class SettingsScreenLambda12(
    private val name: String,
    private val label: String,
    private val items: List<*>,
    private val callback: Function1<*, *>,
    private val index: Int,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * composer must be a Composer and changed an Int, or the casts throw.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda12(
            name,
            label,
            items,
            callback,
            index,
            composer as Composer,
            changed as Int
        )
        else -> accountPrivacyLambda12(
            name,
            label,
            items,
            callback,
            index,
            composer as Composer,
            changed as Int
        )
    }
}
