/*
 * Bundles the chat send context into one String callback: a send lock, many state holders, the
 * view model, the coroutine scope, settings, the Android context, the repository, the snackbar
 * host, the AI provider and counters. When it is called with the entered text, it passes every
 * captured value in a fixed order, then the text, to chatScreenSubmitInput, so the caller only has
 * to supply the text. The captured holders are references to the screen's own instances, so any
 * write the submit function makes through them reaches that screen's state.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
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

// Receives the entered text and hands it, with the captured chat state, to the chat screen.
class ChatScreenLambda7(
    val `$sendLock`: AtomicBoolean,
    val `$state`: MutableState<Any>,
    val `$state2`: MutableState<Any>,
    val `$state3`: MutableState<Any>,
    val `$state4`: MutableState<Any>,
    val `$state5`: MutableState<Any>,
    val `$currentSessionId`: State<Any>,
    val `$followBottom`: MutableState<Any>,
    val `$viewModel`: ChatViewModel,
    val `$scope`: CoroutineScope,
    val `$persistentMessages`: State<Any>,
    val `$state6`: MutableState<Any>,
    val `$state7`: MutableState<Any>,
    val `$state8`: MutableState<Any>,
    val `$state9`: MutableState<Any>,
    val `$state10`: MutableState<Any>,
    val `$generationEpoch`: MutableIntState,
    val `$userSettings`: UserSettings,
    val `$context`: Context,
    val `$repository`: ChatHistoryRepository,
    val `$snackbarHostState`: SnackbarHostState,
    val `$aiProvider`: NetworkAiProvider,
    val `$state11`: MutableState<Any>,
    val `$voiceReplySerial`: MutableLongState,
    val `$state12`: MutableState<Any>,
    val `$state13`: MutableState<Any>,
) : Function1<String, Any?> {
    /**
     * The argument order must match chatScreenSubmitInput's parameter list exactly, because many
     * neighbouring parameters share the type MutableState<Any>. Swapping two of them would still
     * compile but would give values the wrong roles.
     */
    override fun invoke(p1: String): Any? = chatScreenSubmitInput(`$sendLock`, `$state`, `$state2`, `$state3`, `$state4`, `$state5`, `$currentSessionId`, `$followBottom`, `$viewModel`, `$scope`, `$persistentMessages`, `$state6`, `$state7`, `$state8`, `$state9`, `$state10`, `$generationEpoch`, `$userSettings`, `$context`, `$repository`, `$snackbarHostState`, `$aiProvider`, `$state11`, `$voiceReplySerial`, `$state12`, `$state13`, p1)
}
