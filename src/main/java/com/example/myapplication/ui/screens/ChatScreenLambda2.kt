/*
 * Captures the chat screen's dependencies for the scaffold content and forwards them when the
 * scaffold calls back: state holders, the list scroll state, an atomic flag, the view model, the
 * coroutine scope, settings, context, the network provider, the history repository and the color
 * scheme. The fields are passed in declaration order without reordering, so their order must match
 * the content function's parameters. The three callback parameters arrive untyped and are cast, in
 * order, to the padding values, the Composer and an Int.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/** Replays the captured chat screen state onto the scaffold content, together with its padding. */
class ChatScreenLambda2(
    private val arg0: MutableState<*>,
    private val arg1: MutableState<*>,
    private val arg2: MutableState<*>,
    private val arg3: LazyListState,
    private val arg4: AtomicBoolean,
    private val arg5: MutableState<*>,
    private val arg6: ChatViewModel,
    private val arg7: CoroutineScope,
    private val arg8: UserSettings,
    private val arg9: Context,
    private val arg10: NetworkAiProvider,
    private val arg11: ChatHistoryRepository,
    private val arg12: ColorScheme,
    private val arg13: MutableState<*>,
    private val arg14: MutableState<*>,
    private val arg15: MutableState<*>,
    private val arg16: MutableState<*>,
    private val arg17: MutableState<*>,
    private val arg18: MutableState<*>,
    private val arg19: MutableIntState,
    private val arg20: SnackbarHostState,
    private val arg21: MutableState<*>,
    private val arg22: MutableState<*>,
    private val arg23: MutableLongState,
    private val arg24: MutableState<*>,
    private val arg25: MutableState<*>,
    private val arg26: MutableState<*>,
    private val arg27: MutableState<*>,
    private val arg28: State<*>,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * The Int is passed through unchanged as the final argument and nothing here reads it. A null
     * or wrongly typed parameter throws at its cast before the content function runs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = chatScreenScaffoldContent(
        arg0, arg1, arg2,
        arg3, arg4, arg5, arg6,
        arg7, arg8, arg9, arg10, arg11,
        arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19,
        arg20, arg21, arg22, arg23, arg24, arg25, arg26, arg27, arg28,
        p1 as PaddingValues, p2 as Composer, p3 as Int,
    )
}
