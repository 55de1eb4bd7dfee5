/*
 * Captures a title, a list, two states, an Android Context and two callbacks, then on each
 * composition call hands all seven, plus the Composer and change mask, to settingsLambda13 when
 * classId is 0 and to settingsLambda13Default otherwise.
 */
package com.example.myapplication.ui.screens

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class SettingsScreenLambda13(
    private val title: String,
    private val list: List<*>,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val context: Context,
    private val onClick: Function0<*>,
    private val onChange: Function1<*, *>,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Both targets take the captured values in constructor order, with the Composer and change
     * mask last.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda13(
            title,
            list,
            firstState,
            secondState,
            context,
            onClick,
            onChange,
            composer as Composer,
            changed as Int
        )
        else -> settingsLambda13Default(
            title,
            list,
            firstState,
            secondState,
            context,
            onClick,
            onChange,
            composer as Composer,
            changed as Int
        )
    }
}
