/*
 * Holds a provider preset, two no-argument callbacks, the chat view model, a session, shared
 * preferences, a string and eleven states. It hands them to the provider preset content composable
 * when called with a Composer and an Int.
 */
package com.example.myapplication.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.ProviderPreset
import com.example.myapplication.ui.viewmodels.ChatViewModel

/** Replays the captured provider preset state onto its composable content. */
class ChatScreenLambda26(
    private val arg0: ProviderPreset,
    private val arg1: Function0<Any>,
    private val arg2: ChatViewModel,
    private val arg3: Function0<Any>,
    private val arg4: ChatSession,
    private val arg5: SharedPreferences,
    private val arg6: String,
    private val arg7: MutableState<*>,
    private val arg8: MutableState<*>,
    private val arg9: MutableState<*>,
    private val arg10: MutableState<*>,
    private val arg11: MutableState<*>,
    private val arg12: MutableState<*>,
    private val arg13: MutableState<*>,
    private val arg14: MutableState<*>,
    private val arg15: MutableState<*>,
    private val arg16: MutableState<*>,
    private val arg17: MutableState<*>,
) : Function2<Any?, Any?, Any> {
    /**
     * Fields go out in declaration order, followed by the two call parameters. A null or wrongly
     * typed parameter throws at its cast before the content runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = chatScreenProviderPresetContent(
        arg0, arg1, arg2, arg3, arg4, arg5, arg6,
        arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17,
        p1 as Composer, p2 as Int,
    )
}
