/*
 * Passes a captured time in milliseconds, a Context and a flag, together with the
 * DisposableEffectScope it is invoked with, to settingsLambda47, reordering them as context, flag,
 * millis.
 */
package com.example.myapplication.ui.screens

import android.content.Context

import androidx.compose.runtime.DisposableEffectScope

internal class SettingsScreenLambda47(
    private val millis: Long,
    private val context: Context,
    private val flag: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = settingsLambda47(
        context,
        flag,
        millis,
        scope as DisposableEffectScope
    )
}
