/*
 * Starts regenerating a reply for one chat message by passing that message and the whole chat
 * context to premiumChatScreenContentRegenerateMessage. The context covers the generation and
 * processing flags, the message list, the send lock, the view model and scope, input and edit
 * state, the voice state and the job holder. It does no work of its own. The only change is where
 * the message goes: it is the first parameter here and the last argument in the call.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Every state holder is passed by reference, so anything the callee writes into them, such as
 * currentGenerationJob or generating, lands in the caller's own state.
 */
fun premiumRegenerate(
    message: ChatMessage,
    generating: MutableState<Boolean>,
    processing: MutableState<Boolean>,
    persistentMessages: State<List<ChatMessage>>,
    memoryEnabled: MutableState<Boolean>,
    sendLock: AtomicBoolean,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    currentSessionId: State<Long?>,
    followBottom: MutableState<Boolean>,
    requestStatus: MutableState<String?>,
    input: MutableState<String>,
    attachment: MutableState<Any?>,
    editingMessage: MutableState<ChatMessage?>,
    generationEpoch: MutableIntState,
    userSettings: UserSettings,
    appContext: Context,
    repository: ChatHistoryRepository,
    snackbarHostState: SnackbarHostState,
    aiProvider: NetworkAiProvider,
    voiceModeOpen: MutableState<Boolean>,
    voiceReplyPending: MutableState<Boolean>,
    voiceReplySerial: MutableLongState,
    voiceReply: MutableState<String?>,
    deepThinkingEnabled: MutableState<Boolean>,
    voiceError: MutableState<String?>,
    currentGenerationJob: MutableState<Job?>,
) {
    // Arguments are positional, and several adjacent ones share a type: generating, processing and
    // memoryEnabled are all MutableState<Boolean>. The order here must therefore follow the
    // callee's signature exactly.
    premiumChatScreenContentRegenerateMessage(
        generating,
        processing,
        persistentMessages,
        memoryEnabled,
        sendLock,
        viewModel,
        scope,
        currentSessionId,
        followBottom,
        requestStatus,
        input,
        attachment,
        editingMessage,
        generationEpoch,
        userSettings,
        appContext,
        repository,
        snackbarHostState,
        aiProvider,
        voiceModeOpen,
        voiceReplyPending,
        voiceReplySerial,
        voiceReply,
        deepThinkingEnabled,
        voiceError,
        currentGenerationJob,
        message,
    )
}
