/*
 * Captures user settings, a title, three callbacks, a Modifier and two integers, then on each call
 * with a Composer and change mask passes them to settingsLambda48 for classId 0 or
 * settingsLambda48Default otherwise.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.example.myapplication.data.models.UserSettings

internal class SettingsScreenLambda48(
    private val settings: UserSettings,
    private val title: String,
    private val onFirst: Function1<*, *>,
    private val onSecond: Function0<*>,
    private val modifier: Modifier,
    private val onThird: Function0<*>,
    private val first: Int,
    private val second: Int,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The integers first and second are passed through untouched just before the Composer and
     * change mask; neither branch reads them here.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda48(
            settings,
            title,
            onFirst,
            onSecond,
            modifier,
            onThird,
            first,
            second,
            composer as Composer,
            changed as Int
        )
        else -> settingsLambda48Default(
            settings,
            title,
            onFirst,
            onSecond,
            modifier,
            onThird,
            first,
            second,
            composer as Composer,
            changed as Int
        )
    }
}
